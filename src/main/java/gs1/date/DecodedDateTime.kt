/*
 * Text is the six date digits followed by four time digits.
 */
package gs1.date

import decode.NameProvider

data class DecodedDateTime(private val date: Date, private val time: DecodedTime) : NameProvider {
    override fun getText() = "${date.getText()}${time.getText()}"
}
