/*
 * Formats dates in two ways: a fresh day-only SimpleDateFormat for each caller, and one shared UTC
 * formatter that turns epoch milliseconds into log timestamps.
 */
package com.bridabex.goops.subventory.utilities

import app.config.AppConstants
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormatter {
    private val enUSPosixLocale = Locale("en", "US", "POSIX")
    private val formatter = DateTimeFormatter.ofPattern(AppConstants.LOG_DATE_FORMAT).withZone(ZoneId.of("UTC"))

    @JvmStatic
    fun createDateFormat(): SimpleDateFormat {
        // Returns a new instance on each call, so callers never share SimpleDateFormat's mutable
        // parsing state.
        return SimpleDateFormat("yyyy-MM-dd", enUSPosixLocale)
    }

    fun formatTimestamp(timestamp: Long): String {
        val timestampInstant = Instant.ofEpochMilli(timestamp)
        // The formatter needs the UTC zone to render an Instant, and that zone makes the output
        // the same on every device; for example, 0 renders as the epoch in UTC.
        return formatter.format(timestampInstant)
    }
}
