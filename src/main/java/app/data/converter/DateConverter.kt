package app.data.converter

import java.util.Date

/**
 * The inventory tables' Date columns, stored as epoch milliseconds; null maps to null both ways.
 * The DAOs call each direction under two names.
 */
object DateConverter {
    @JvmStatic
    fun toTimestamp(date: Date?): Long? = date?.time

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    fun toDate(value: Long?): Date? = value?.let { Date(it) }
}
