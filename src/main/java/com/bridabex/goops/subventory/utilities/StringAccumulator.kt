/*
 * Builds a string by appending raw or String.format-formatted pieces, and returns the whole text
 * from toString.
 */
package com.bridabex.goops.subventory.utilities

class StringAccumulator {
    private val buffer = StringBuilder()

    fun appendFormatted(format: String, vararg args: Any?) {
        // Formats with the default locale before appending.
        val t = String.format(format, *args)
        buffer.append(t)
    }

    fun append(value: String) {
        buffer.append(value)
    }

    override fun toString(): String {
        return buffer.toString()
    }
}
