/*
 * Lets Room persist PathfinderGS1Settings as JSON text: Gson writes the object out and reads it
 * back. @ProvidedTypeConverter means Room uses an instance it is given.
 */
package com.bridabex.goops.printer.settings.models.typeconverter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.bridabex.goops.printer.settings.models.PathfinderGS1Settings

/** Converter to convert between the PathfinderGS1Settings object and its JSON representation */
@ProvidedTypeConverter
class Gs1SettingsTypeConverter {
    @TypeConverter
    fun toGs1Settings(value: String?): PathfinderGS1Settings? {
        // A null column gives null settings without calling Gson.
        return if(value == null) {
            null
        } else {
            Gson().fromJson(value, PathfinderGS1Settings::class.java)
        }
    }

    @TypeConverter
    fun toString(settings: PathfinderGS1Settings): String {
        return Gson().toJson(settings)
    }
}
