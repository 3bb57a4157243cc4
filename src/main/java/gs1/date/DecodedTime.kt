/*
 * Text holds only the hour and minute, as four digits.
 */
package gs1.date

import decode.NameProvider

data class DecodedTime(private val hour: Int, private val minute: Int, private var second: Int = 0) : NameProvider {
    /** hhmm **/
    override fun getText() = String.format("%02d%02d", hour, minute)
}
