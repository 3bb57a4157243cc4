@file:JvmName("DateUtils")

package com.bridabex.inventory

import android.os.Parcel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/*
 * Date helpers of the inventory module. A report date is the UTC midnight of its calendar day;
 * times shown to the user are local.
 */

private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

private fun isoFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = UTC }

/** ISO 8601 text in UTC, as the server reads it: 2024-03-01T13:05:00.000Z. */
fun formatIsoDate(date: Date): String = isoFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)

@JvmName("formatIsoDateOf")
fun Date.formatIsoDate(): String = formatIsoDate(this)

/** Reads ISO 8601 text with or without milliseconds, or a plain date; null when it is none of them or missing. */
fun parseIsoDate(text: String?): Date? {
    if (text == null) return null
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
        try {
            return isoFormat(pattern).parse(text) ?: continue
        } catch (e: ParseException) {
        }
    }
    return null
}

@JvmName("parseIsoDateOf")
fun String.parseIsoDate(): Date? = parseIsoDate(this)

/** Adds [amount] of the Calendar [field] in the device's zone. */
fun addTime(date: Date, field: Int, amount: Int): Date =
    Calendar.getInstance().apply { time = date; add(field, amount) }.time

@JvmName("addTimeTo")
fun Date.addTime(field: Int, amount: Int): Date = addTime(this, field, amount)

fun addDays(date: Date, days: Int): Date = addTime(date, Calendar.DAY_OF_MONTH, days)

@JvmName("addDaysTo")
fun Date.addDays(days: Int): Date = addDays(this, days)

/** Whole days from [other] to this date. */
fun Date.daysBetween(other: Date): Long = TimeUnit.MILLISECONDS.toDays(time - other.time)

/** Local midnight of this date's day. */
fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.time

@JvmName("startOfDayOf")
fun Date.startOfDay(): Date = startOfDay(this)

/** The last millisecond of this date's local day. */
fun Date.endOfDay(): Date = Date(startOfDay().addDays(1).time - 1)

/** UTC midnight of this instant's UTC day. */
fun Date.startOfUtcDay(): Date = Calendar.getInstance(UTC).apply {
    time = this@startOfUtcDay
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.time

/** The report date of this instant: UTC midnight of its local calendar day. */
fun Date.truncateToDate(): Date {
    val local = Calendar.getInstance().apply { time = this@truncateToDate }
    return Calendar.getInstance(UTC).apply {
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    }.time
}

/** Local midnight of the calendar day this UTC report date names. */
fun Date.toLocalDateFromUtc(): Date {
    val utc = Calendar.getInstance(UTC).apply { time = this@toLocalDateFromUtc }
    return Calendar.getInstance().apply {
        clear()
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }.time
}

fun Date.toLocalDate(): Date = toLocalDateFromUtc()

/** Local date for file names: 20240301. */
fun formatDate(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

/** Local date and time for file names: 20240301_130500. */
fun formatDateTime(date: Date): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date)

/** Writes a nullable date as its milliseconds, -1 for null. */
fun Parcel.writeDate(date: Date?) {
    writeLong(date?.time ?: -1L)
}

fun Parcel.readDate(): Date? = readLong().let { if (it == -1L) null else Date(it) }
