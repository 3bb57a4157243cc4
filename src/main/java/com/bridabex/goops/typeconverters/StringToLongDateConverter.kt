/*
 * Room turns sync-format timestamp text into epoch milliseconds and back, building a fresh
 * SimpleDateFormat on each call from Parameters.TIME_FORMAT_FOR_SYNC, so no formatter is shared
 * between calls.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.usDefault
import java.text.SimpleDateFormat
import java.util.Locale

class StringToLongDateConverter {
    @TypeConverter
    fun toLong(value: String?): Long? = value?.run {
        val sdf = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault())
        val date = sdf.parse(value)
        date.time
    } ?: 0L


    @TypeConverter
    fun toString(value: Long?): String? {
        val sdf = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault())
        return value?.let { sdf.format(it) }
    }

}
