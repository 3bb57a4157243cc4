/*
 * Stores PathfinderUpcEanSettings in Room as JSON text, using Gson in both directions;
 * @ProvidedTypeConverter means Room expects a supplied instance.
 */
package com.bridabex.goops.printer.settings.models.typeconverter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.bridabex.goops.printer.settings.models.PathfinderUpcEanSettings

/** Converter to convert between the PathfinderUpcEanSettings object and its JSON representation */
@ProvidedTypeConverter
class UpcEanSettingsTypeConverter {
    @TypeConverter
    fun toString(settings: PathfinderUpcEanSettings): String {
        return Gson().toJson(settings)
    }

    @TypeConverter
    fun toUpcEanSettings(value: String?): PathfinderUpcEanSettings? {
        return if(value == null) {
            null
        } else {
            Gson().fromJson(value, PathfinderUpcEanSettings::class.java)
        }
    }
}
