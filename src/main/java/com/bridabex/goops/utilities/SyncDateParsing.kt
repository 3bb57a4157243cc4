package com.bridabex.goops.utilities

import com.bridabex.goops.parameters.Parameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A server date in the sync layout, read as UTC time; an empty string gives null.
 */
fun parseUtcTimestamp(date: String): Long? =
    if (date.isEmpty()) null
    else SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)?.time

/**
 * A server date in the sync layout as a Date, in the device's zone.
 */
fun String.parseDateRaw(): Date? =
    SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault()).parse(this)
