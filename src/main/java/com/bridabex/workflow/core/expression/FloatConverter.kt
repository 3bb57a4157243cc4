package com.bridabex.workflow.core.expression

/**
 * Converts a string into a [Float]
 */
internal class FloatConverter : ValueConverter<Float> {
    /**
     * Unparsable text throws NumberFormatException; values beyond Float range become infinity.
     */
    override fun convert(source: String): Float = source.toFloat()
}
