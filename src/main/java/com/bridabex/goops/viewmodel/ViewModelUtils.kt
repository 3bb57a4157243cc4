/*
 * Holds shared helpers for the view models: string keys and status labels, two Date extensions
 * that round a date down to midnight in the default time zone, and an Observer that forwards each
 * change to a lambda.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Date


internal const val EMPLOYEE = "employee"
internal const val TIMER_NAME = "timerName"
internal const val END_TIME = "endTime"
internal const val FILTER = "filter"
internal const val START_TIME = "startTime"
internal const val ORDER = "order"
internal const val ASCENDING = "ascending"
internal const val DESCENDING = "descending"
internal const val IN_PROGRESS = "Active"
internal const val REMAINING_TIME = "remainingTime"
internal const val TEMPLATE_NAME = "templateName"
internal const val CANCELLED = "Cancelled"
internal const val COMPLETED = "Completed"

/**
 * Clearing HOUR_OF_DAY alone is not enough, because Calendar can also rebuild the hour from HOUR
 * and AM_PM. With all time fields cleared, 14:35:10.250 on a date becomes 00:00:00.000 on that
 * same date.
 */
internal fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance().apply {
        time = this@startOfDay
        clear(Calendar.HOUR_OF_DAY)
        clear(Calendar.AM_PM)
        clear(Calendar.HOUR)
        clear(Calendar.MINUTE)
        clear(Calendar.SECOND)
        clear(Calendar.MILLISECOND)
    }
    return calendar.time
}

internal fun Date.startOfNextDay(): Date {
    val calendar = Calendar.getInstance().apply {
        time = this@startOfNextDay
        // The day is added before the time is cleared. DAY_OF_YEAR rolls over month and year, so
        // 31 December at 18:00 gives 1 January of the next year at 00:00.
        add(Calendar.DAY_OF_YEAR, 1)
        clear(Calendar.HOUR_OF_DAY)
        clear(Calendar.AM_PM)
        clear(Calendar.HOUR)
        clear(Calendar.MINUTE)
        clear(Calendar.SECOND)
        clear(Calendar.MILLISECOND)
    }
    return calendar.time
}

/**
 * Lets a plain lambda be passed wherever a LiveData Observer is needed.
 */
internal class FunctionObserver<T>(
        private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(result: T) { function(result) }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
            other is FunctionObserver<*> && function == other.function

    /**
     * This hash comes from the wrapped function, so two wrappers that are equal also hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
