package com.bridabex.goops.utilities

import java.util.Calendar
import java.util.Date

/** Week bounds for the prepping predictions: days are Calendar.DAY_OF_WEEK values, dates start at midnight. */
object DateRangeHelper {

    /** True when date lies from `from` to `to`, both ends included. */
    fun isBetween(date: Date, from: Date, to: Date): Boolean = !date.before(from) && !date.after(to)

    /** The latest day on or before today that falls on dayOfWeek: on a Wednesday, Calendar.WEDNESDAY gives today. */
    fun getPreviousDayOfWeek(dayOfWeek: Int): Date = startOfToday().apply {
        while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) add(Calendar.DAY_OF_YEAR, -1)
    }.time

    /** The first day on or after today that falls on dayOfWeek: on a Tuesday, Calendar.TUESDAY gives today. */
    fun getNextDayOfWeek(dayOfWeek: Int): Date = startOfToday().apply {
        while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) add(Calendar.DAY_OF_YEAR, 1)
    }.time

    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
