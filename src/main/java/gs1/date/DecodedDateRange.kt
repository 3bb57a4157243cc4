/*
 * Joins two dates into a twelve-digit range text, start first.
 */
package gs1.date

import decode.NameProvider

data class DecodedDateRange(private val start: Date, private val end: Date) : NameProvider {
    override fun getText() = "${start.getText()}${end.getText()}"
}
