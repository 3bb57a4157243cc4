/*
 * Each call builds a new SimpleDateFormat in the default locale, so no formatter is shared between
 * calls. The nullable variants give null or an empty string for a null date.
 */
package helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date texts of the label views in nutritionFacts/viewgroups; shelf-life offsets are in hours, as on those labels.
 */
object DateFormats {
    fun formatDate(date: Date?): String? = date?.let { SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault()).format(it) }

    fun formatDateTime(date: Date): String = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault()).format(date)

    /**
     * Calendar.add carries over into the day, and a negative offset moves back; for example, 01:00
     * with -2 gives 23:00 of the previous day.
     */
    fun addOffset(date: Date, hours: Int): Date? = Calendar.getInstance().apply { time = date; add(Calendar.HOUR, hours) }.time

    fun formatShortDate(date: Date?): String = date?.let { SimpleDateFormat("dd MMM yy", Locale.getDefault()).format(it) } ?: ""

    fun formatDayPart(date: Date?): String = date?.let { SimpleDateFormat("dd", Locale.getDefault()).format(it) } ?: ""

    fun formatMonthYear(date: Date?): String = date?.let { SimpleDateFormat("MMM yy", Locale.getDefault()).format(it) } ?: ""
}
