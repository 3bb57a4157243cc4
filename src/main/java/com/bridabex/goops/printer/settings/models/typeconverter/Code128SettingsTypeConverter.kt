/*
 * Turns PathfinderCode128Settings into a JSON string and back with Gson, so Room can store it in
 * one text column; with @ProvidedTypeConverter, Room uses an instance supplied when the database
 * is built.
 */
package com.bridabex.goops.printer.settings.models.typeconverter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.bridabex.goops.printer.settings.models.PathfinderCode128Settings

/** Converter to convert between the Plain Code128 object and its JSON representation */
@ProvidedTypeConverter
class Code128SettingsTypeConverter {
    @TypeConverter
    fun toCode128Settings(value: String?): PathfinderCode128Settings? {
        // A null column reads back as null settings, and a new Gson is created on each call.
        return if(value == null) {
            null
        } else {
            Gson().fromJson(value, PathfinderCode128Settings::class.java)
        }
    }

    @TypeConverter
    fun toString(settings: PathfinderCode128Settings): String {
        return Gson().toJson(settings)
    }
}
