package com.bridabex.workflow.core.expression

/**
 * Converts a string into a [Double]
 */
internal class DoubleConverter : ValueConverter<Double> {
    /**
     * Unparsable text throws NumberFormatException instead of falling back to a default.
     */
    override fun convert(source: String): Double = source.toDouble()
}
