package com.bridabex.workflow.core.expression

/**
 * Converts a string into a [Boolean].
 */
internal class BooleanConverter : ValueConverter<Boolean> {
    /**
     * Ignores case and padding; any other text, even empty, yields false, never an error.
     */
    override fun convert(source: String): Boolean = when (source.trim().lowercase()) {
        "true", "yes", "y", "1" -> true
        else -> false
    }
}
