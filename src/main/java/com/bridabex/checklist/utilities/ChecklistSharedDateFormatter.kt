/*
 * Builds date formats that follow the device's day and month order, always with the year last.
 * getDateFormatOrder asks the platform for the order using the shared module's app context, and
 * localizedDateComponents reduces that order to either day-first or month-first.
 * localizePatternComponents places caller-supplied pattern pieces in that order, and
 * mediumDateFormatter joins them into a pattern. formatToMMDDYYYY does not use that ordering and
 * always formats with the fixed pattern field.
 */
package com.bridabex.checklist.utilities

import android.content.Context
import android.text.format.DateFormat
import com.bridabex.checklist.ChecklistModule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChecklistSharedDateFormatter {
    /**
     * formatToMMDDYYYY reads this each time it runs, and because it is a var, any reassignment
     * changes every later call.
     */
    var TIME_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"

    // Falls back to month, day, year when the system order is unavailable
    private fun getDateFormatOrder(): CharArray {
        try {
            try {
                val dateFormatOrder: CharArray? = DateFormat.getDateFormatOrder(ChecklistModule.instance?.appContext)
                if (dateFormatOrder != null) {
                    return dateFormatOrder
                }
            } catch (exception: Exception) {
                ChecklistModule.instance?.loggingProvider?.log("Unable to retrieve a correct date format order ${exception.message}")
            }
        } catch (throwable: Throwable) {
            // The inner catch handles only Exception, so this block sees only other Throwables
            // such as Errors, which are logged and then rethrown instead of falling back.
            ChecklistModule.instance?.loggingProvider?.log("+Using default date format order: mm, dd, yyyy")
            throw throwable
        }

        ChecklistModule.instance?.loggingProvider?.log("+Using default date format order: mm, dd, yyyy")
        // localizedDateComponents reads this fallback as month-first.
        return charArrayOf('M', 'd', 'y')
    }

    private enum class DateComponent {
        DateComponentDay,
        DateComponentMonth,
        DateComponentYear
    }

    private fun localizedDateComponents(): Array<DateComponent> {
        val order = getDateFormatOrder()

        // Consider the two letters at the beginning, ignore the third (year)
        var first = order[0]
        if (first == 'y') {
            first = order[1] // Year comes first: use the second component instead
        }

        val firstComponent: DateComponent
        val secondComponent: DateComponent

        // Any first letter other than 'd' counts as month-first. For example, ['d','M','y'] gives
        // Day, Month, Year, while ['y','M','d'] skips the year and gives Month, Day, Year.
        if (first == 'd') {
            firstComponent = DateComponent.DateComponentDay
            secondComponent = DateComponent.DateComponentMonth
        } else {
            firstComponent = DateComponent.DateComponentMonth
            secondComponent = DateComponent.DateComponentDay
        }

        return arrayOf(
            firstComponent, secondComponent, DateComponent.DateComponentYear
        )
    }

    fun formatToMMDDYYYY(date: Date): String {
        return SimpleDateFormat(TIME_FORMAT_MM_DD_YYYY, Locale.getDefault().usDefault()).format(date)
    }

    fun localizePatternComponents(month: String, day: String, year: String): Array<String>? {
        val components = localizedDateComponents()

        if (components != null) {
            val first = if (components[0] == DateComponent.DateComponentDay) day else month
            // Day and Month are always paired, so the second slot always takes whichever piece the
            // first slot did not.
            val second = if (components[1] == DateComponent.DateComponentMonth) month else day
            val third = year

            return arrayOf(first, second, third)
        } else {
            return null
        }
    }

    fun mediumDateFormatter(ctx: Context): SimpleDateFormat {
        val components = localizePatternComponents("MMM", "dd", "yyyy")

        // For a day-first order this gives "dd MMM, yyyy". For a month-first order it gives "MMM
        // dd, yyyy".
        val format = if (components != null) {
            "${components[0]} ${components[1]}, ${components[2]}"
        } else {
            null
        }

        // The no-argument constructor takes its month names from the default locale, and
        // applyPattern below replaces only the pattern.
        val formatter = SimpleDateFormat()

        if (format != null) {
            formatter.applyPattern(format)
        } else {
            formatter.applyPattern("MMM dd, yyyy")
        }

        return formatter
    }
}
