package app.format

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.datetime.Instant

class InstantFormatter(private val formatter: DateFormat) {

    /**
     * The formatting style for the date or time.
     */
    enum class FormatStyle {
        None,
        Short,
        Medium,
        Long;

        fun getDateFormatCode(): Int {
            return when (this) {
                // With both styles None, create builds a time-only formatter in the FULL style.
                None -> DateFormat.FULL  //only used when both styles are None
                Short -> DateFormat.SHORT
                Medium -> DateFormat.MEDIUM
                Long -> DateFormat.LONG
            }
        }
    }

    /**
     * Formats a [Instant] date value as a string using the formatter.
     *
     * @param instant the Instant value to format
     * @return the formatted date string.
     */
    fun format(instant: Instant): String {
        // Date holds whole milliseconds, so sub-millisecond precision is dropped. An Instant
        // 999_999 ns past a second formats as 999 ms past it.
        return formatter.format(Date(instant.toEpochMilliseconds()))
    }

    companion object {

        /**
         * Create an instance of [InstantFormatter] with the date and/or time styles specified.
         *
         * If [dateStyle] is None only the time is formatted; otherwise, if [timeStyle] is None
         * only the date is formatted; else both are formatted.
         *
         * @param[dateStyle] the [FormatStyle] of the date value to include in the final result
         * @param[timeStyle] the [FormatStyle] of the time value to include in the final result
         * @return an [InstantFormatter] instance
         */
        fun create(dateStyle: FormatStyle, timeStyle: FormatStyle): InstantFormatter {
            // dateStyle is tested first, so (None, None) yields a time-only formatter rather than
            // a date-only one.
            val dateFormatter = if (dateStyle == FormatStyle.None) {
                DateFormat.getTimeInstance(
                    timeStyle.getDateFormatCode(),
                    Locale.getDefault()).apply {
                        // Locale and time zone are read once, here. Later changes to the device
                        // defaults do not affect an existing formatter.
                        timeZone = TimeZone.getDefault()
                }
            } else if (timeStyle == FormatStyle.None) {
                DateFormat.getDateInstance(
                    dateStyle.getDateFormatCode(),
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getDefault()
                }
            } else {
                DateFormat.getDateTimeInstance(
                    dateStyle.getDateFormatCode(),
                    timeStyle.getDateFormatCode(),
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getDefault()
                }
            }
            return InstantFormatter(dateFormatter)
        }
    }
}
