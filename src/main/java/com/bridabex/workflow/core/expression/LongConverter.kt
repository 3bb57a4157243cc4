package com.bridabex.workflow.core.expression

/**
 * Converts a string into a [Long]
 */
internal class LongConverter : ValueConverter<Long> {
    /**
     * Throws NumberFormatException on decimals, blanks or values outside Long range.
     */
    override fun convert(source: String): Long = source.toLong()
}
