/*
 * Converts date and time values to strings, and dates to epoch-millisecond longs, so Room can
 * store them in columns and read them back; each to/from pair mirrors the other and passes null
 * through as null.
 */
package com.bridabex.checklist.persistence.database

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@ProvidedTypeConverter
object Converters {
    /**
     * Keeps only hours and minutes, so a LocalTime of 08:30:45 is stored as "08:30" and reads back
     * as 08:30.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Stores whole seconds only; any fraction of a second is lost on a round trip.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    @JvmStatic @TypeConverter fun fromLocalTime(localTime: LocalTime?): String? = localTime?.format(timeFormatter)
    /**
     * A string that does not match the pattern makes parsing throw instead of returning null.
     */
    @JvmStatic @TypeConverter fun toLocalTime(value: String?): LocalTime? = value?.let { LocalTime.parse(value, timeFormatter) }
    /**
     * The ISO offset form records the offset but no region ID, so a value in a named zone reads
     * back with a fixed offset as its zone.
     */
    @JvmStatic @TypeConverter fun fromZonedDateTime(zonedDateTime: ZonedDateTime?): String? = zonedDateTime?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    @JvmStatic @TypeConverter fun toZonedDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
    @JvmStatic @TypeConverter fun fromDate(localDate: LocalDate?): String? = localDate?.format(DateTimeFormatter.ISO_LOCAL_DATE)
    @JvmStatic @TypeConverter fun toLocalDate(value: String?): LocalDate? = value?.let { LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE) }
    @JvmStatic @TypeConverter fun fromDateTime(dateTime: LocalDateTime?): String? = dateTime?.format(dateTimeFormatter)
    @JvmStatic @TypeConverter fun toDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(value, dateTimeFormatter) }
    /**
     * The long is epoch milliseconds, the same value dateToLong produces from Date.time.
     */
    @JvmStatic @TypeConverter fun longToDate(value: Long?): Date? = value?.let { Date(value) }
    @JvmStatic @TypeConverter fun dateToLong(value: Date?): Long? = value?.time
}
