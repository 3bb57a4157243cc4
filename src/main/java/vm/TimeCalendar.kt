package vm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A clock time such as "17:30" or "05:30 PM" as today's calendar at that time (seconds 0), or
 * null when the text is neither form.
 */
fun String.toTimeCalendar(): Calendar? {
    for (pattern in listOf("hh:mm a", "HH:mm")) {
        val time = try {
            SimpleDateFormat(pattern, Locale.US).parse(trim())
        } catch (e: ParseException) {
            null
        } ?: continue
        val parsed = Calendar.getInstance().apply { this.time = time }
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
    return null
}
