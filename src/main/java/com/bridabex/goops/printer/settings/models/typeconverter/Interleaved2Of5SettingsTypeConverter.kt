/*
 * Converts PathfinderInterleaved2Of5Settings to a Gson JSON string for Room to store and parses it
 * back on read; @ProvidedTypeConverter means Room receives a ready-made instance.
 */
package com.bridabex.goops.printer.settings.models.typeconverter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.bridabex.goops.printer.settings.models.PathfinderInterleaved2Of5Settings

/** Converter to convert between the Plain Interleaved 2 of 5 object and its JSON representation */
@ProvidedTypeConverter
class Interleaved2Of5SettingsTypeConverter {
    @TypeConverter
    fun toInterleaved2Of5Settings(value: String?): PathfinderInterleaved2Of5Settings? {
        // A null stored value maps straight to null, so Gson only parses non-null strings.
        return if(value == null) {
            null
        } else {
            Gson().fromJson(value, PathfinderInterleaved2Of5Settings::class.java)
        }
    }

    @TypeConverter
    fun toString(settings: PathfinderInterleaved2Of5Settings): String {
        return Gson().toJson(settings)
    }
}
