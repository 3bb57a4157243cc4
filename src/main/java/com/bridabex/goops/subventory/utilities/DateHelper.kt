package com.bridabex.goops.subventory.utilities

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateHelper {
    /**
     * Locale used when parsing the date strings received from the service.
     */
    private val enUSPosixLocale = Locale("en", "US", "POSIX")

    /**
     * Adds seconds to a dateTime.
     * @param seconds int The number of seconds you want to add to the dateTime.
     * @param dateTime DateTime The date to which the seconds need to be added.
     * @return DateTime A dateTime that has had the appropriate number of seconds added.
     */
    @JvmStatic
    fun addSeconds(seconds: Int, dateTime: Date?): Date {
        // Negative seconds move the time back; adding 90 to 10:59:00 gives 11:00:30.
        val cal = Calendar.getInstance()
        cal.time = dateTime
        cal.add(Calendar.SECOND, seconds)
        return cal.time
    }

    /**
     * Parses a date formatted according to ISO 8601, falling back to a few other formats,
     * and returns a java date.
     * @param dateString the text to parse
     * @return the parsed date, or null if none of the formats matched or the text was null or empty
     */
    @JvmStatic
    fun parseIso8601(dateString: String?): Date? {
        var ret: Date? = null
        var formatString = "yyyy-MM-dd'T'HH:mm:ss"
        // Null or empty input returns null without logging anything.
        if (dateString == null || dateString == "") return null
        val f =
            DateFormat.getDateTimeInstance(
                DateFormat.LONG,
                DateFormat.LONG,
                enUSPosixLocale
            ) as SimpleDateFormat
        f.calendar = GregorianCalendar()
        // This first pattern takes a numeric offset after the seconds, such as +0100; when it is
        // present, the offset in the text overrides GMT. A failure here is not logged.
        f.timeZone = TimeZone.getTimeZone("GMT")
        formatString = "yyyy-MM-dd'T'HH:mm:ssZ"
        f.applyPattern(formatString)
        try {
            ret = f.parse(dateString)
        } catch (e: Exception) {
        }
        if (ret == null) {
            // Text containing "Z" anywhere gets only the literal-Z retry and never reaches the
            // space-separated or EEE patterns.
            if (dateString.contains("Z")) {
                // A trailing literal Z is read as GMT because the time zone is still GMT here.
                formatString = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                f.applyPattern(formatString)
                try {
                    ret = f.parse(dateString)
                } catch (e: Exception) {
                    AppLogger.logMessage("Error calling DateHelper.parseISO8601DateTime Method params: ${arrayOf(dateString).contentToString() + e}")
                }
            } else {
                formatString = "yyyy-MM-dd'T'HH:mm:ss"
                f.applyPattern(formatString)
                // Text with no zone is read in the device's default time zone.
                f.timeZone = TimeZone.getDefault()
                try {
                    ret = f.parse(dateString)
                } catch (e: Exception) {
                    AppLogger.logMessage("Error calling DateHelper.parseISO8601DateTime Method params: ${arrayOf(dateString).contentToString() + e}")
                }
                if (ret == null) {
                    // try yet another format
                    formatString = "yyyy-MM-dd HH:mm:ss"
                    f.applyPattern(formatString)
                    f.timeZone = TimeZone.getDefault()
                    try {
                        ret = f.parse(dateString)
                    } catch (e: Exception) {
                        AppLogger.logMessage("Error calling DateHelper.parseISO8601DateTime Method params: ${arrayOf(dateString).contentToString() + e}")
                    }
                }
                // Each fallback runs only when every earlier one failed, and each failed try logs
                // a line.
                if (ret == null) {
                    // try yet another format
                    formatString = "EEE MMM dd HH:mm:ss z yyyy"
                    f.applyPattern(formatString)
                    f.timeZone = TimeZone.getDefault()
                    try {
                        ret = f.parse(dateString)
                    } catch (e: Exception) {
                        AppLogger.logMessage("Error calling DateHelper.parseISO8601DateTime Method params: ${arrayOf(dateString).contentToString() + e}")
                    }
                }
            }
        }
        return ret
    }

    @JvmStatic
    fun formatIso8601(date: Date?): String {
        // Uses the device locale and time zone; the numeric offset output, such as +0530, matches
        // the first pattern in parseIso8601.
        val f = DateFormat.getDateTimeInstance() as SimpleDateFormat
        val formatString = "yyyy-MM-dd'T'HH:mm:ssZ"
        f.applyPattern(formatString)
        return f.format(date)
    }

    fun dayOfWeek(date: Date?): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        // Returns Calendar constants from 1 (SUNDAY) to 7 (SATURDAY), in the device time zone.
        return cal.get(Calendar.DAY_OF_WEEK)
    }
}
