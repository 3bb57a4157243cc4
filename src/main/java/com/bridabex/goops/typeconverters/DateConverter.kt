/*
 * Room maps both java.sql.Date and java.util.Date to epoch milliseconds and back; each converter
 * passes null through unchanged, so a missing date stays a null column.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import java.sql.Date
import kotlin.jvm.JvmStatic

object DateConverter{
    @TypeConverter
    fun toCreatedDate(value: Long?) = value?.let { Date(it) }

    @TypeConverter
    fun toLong(value: Date?) = value?.time


    @JvmStatic
    @TypeConverter
    fun dateToLong(value: java.util.Date?): Long? = value?.time

    @JvmStatic
    @TypeConverter
    fun longToDate(value: Long?): java.util.Date? = value?.let { java.util.Date(it) }

}
