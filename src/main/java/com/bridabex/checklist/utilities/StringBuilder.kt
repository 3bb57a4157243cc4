/*
 * Wraps a Java StringBuilder and adds printf-style appending and merging of another wrapper's
 * contents.
 */
package com.bridabex.checklist.utilities

class StringBuilder {

    var builder = java.lang.StringBuilder()

    fun append(stringBuilder: StringBuilder) {
        builder.append(stringBuilder.builder)
    }

    fun appendFormat(format: String, vararg arguments: Any?) {
        // Formats with the default locale, so numbers follow the device settings.
        val str = String.format(format, *arguments)
        builder.append(str)
    }

    fun appendString(string: String?) {
        // A null argument appends the text null.
        builder.append(string)
    }

    override fun toString(): String = builder.toString()
}
