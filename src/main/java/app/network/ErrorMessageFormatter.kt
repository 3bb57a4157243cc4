/*
 * Turns optional text and an optional pair of numbers into display text. When either number is
 * present, "first / second" is appended with no separator. Unless the text then holds a dash, " -
 * " and the date from getDateMediaUpdated follow. For example, "Saved" with 2 and 5 gives "Saved2
 * / 5 - " plus that date.
 */
package app.network

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatDateTimeWithLog
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

class ErrorMessageFormatter(
    private val text: String?,
    private val first: Int?,
    private val second: Int?,
    val extra: Int?,
) {
    fun toDisplayString(): String {
        val description = text?.let { StringBuilder(text) }
        if((first != null || second != null) && description != null){
            description.append("$first / $second")
        }
        description?.run {
            // append the date only when the text has no dash yet
            StringBuilder().apply {
                // Collects only the dash characters, so a length of zero means the text has no
                // dash.
                this@run.forEach { c -> if(c == '-') append(c) }
            }.also {
                if(it.length < 1) {
                    append(" - ${AppSharedPreferences[SubWayApplication.getAppContext()].getDateMediaUpdated()
                        .let { ms -> "${formatDateTimeWithLog(Date(ms))}" }}")
                }
            }
        }
        // When text is null, description is null and this returns the string "null".
        return description.toString()
    }
}
