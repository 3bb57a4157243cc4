/*
 * Room converter storing MeasureStatsWrapper as Gson JSON text and parsing it back; null passes
 * through as null in both directions.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.MeasureStatsWrapper
import java.lang.reflect.Type

class MeasureStatsConverter {
    @TypeConverter
    fun serialize(measureStatsWrapper: MeasureStatsWrapper?): String? {
        return measureStatsWrapper?.let { Gson().toJson(it) }
    }


    @TypeConverter
    fun deserialize(measureStatsWrapperString: String?): MeasureStatsWrapper? {
        return if (measureStatsWrapperString == null) {
            null
        } else {
            // The anonymous TypeToken subclass captures MeasureStatsWrapper as a reflected Type
            // for fromJson.
            val measureStatsWrapperType: Type = object : TypeToken<MeasureStatsWrapper>() {}.type
            // Malformed JSON makes Gson throw JsonSyntaxException here rather than return null.
            Gson().fromJson(measureStatsWrapperString, measureStatsWrapperType)
        }
    }
}
