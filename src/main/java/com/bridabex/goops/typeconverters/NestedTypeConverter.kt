/*
 * Room converter storing AndroidFontSettings as Gson JSON text in one column and parsing it back;
 * a null value stays null both ways.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.kiosk.AndroidFontSettings
import java.lang.reflect.Type

class NestedTypeConverter {
    @TypeConverter
    fun serialize(defaultFontSettings: AndroidFontSettings?): String? {
        return defaultFontSettings?.let { Gson().toJson(it) }
    }


    @TypeConverter
    fun deserialize(defaultFontSettings: String?): AndroidFontSettings? {
        return if (defaultFontSettings == null) {
            null
        } else {
            val defaultFontSettingsType: Type = object : TypeToken<AndroidFontSettings>() {}.type
            // Malformed JSON makes Gson throw JsonSyntaxException here rather than return null.
            Gson().fromJson(defaultFontSettings, defaultFontSettingsType)
        }
    }
}
