package com.bridabex.workflow.core.expression

/**
 * Converts a string into an [Int].
 */
internal class IntegerConverter : ValueConverter<Int> {
    /**
     * Throws NumberFormatException for decimals, blanks or values beyond Int range, e.g. "3.0".
     */
    override fun convert(source: String): Int = source.toInt()
}
