package com.bridabex.workflow.core.expression

/**
 * Converts a string value to the requested type. This is mostly used to evaluate literal expressions
 */
fun interface ValueConverter<out T> {
    /**
     * Converts a string to [T]
     * @param source The string to be converted
     * @return An instance of [T]
     */
    fun convert(source: String): T

    /**
     * Because T is out, this String converter also fits a ValueConverter<Any> slot, as
     * LiteralEvaluator's map needs.
     */
    companion object {
        /**
         * A value converter which identically returns the source
         */
        val identity = ValueConverter { it }
    }
}
