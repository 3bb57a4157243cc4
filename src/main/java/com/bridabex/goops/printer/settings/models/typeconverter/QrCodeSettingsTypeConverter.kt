/*
 * Gives Room a JSON text form of PathfinderQrCodeSettings by writing and reading it with Gson;
 * @ProvidedTypeConverter makes Room use an instance supplied at database build.
 */
package com.bridabex.goops.printer.settings.models.typeconverter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.bridabex.goops.printer.settings.models.PathfinderQrCodeSettings

/** Converter to convert between the PathfinderQrCodeSettings object and its JSON representation */
@ProvidedTypeConverter
class QrCodeSettingsTypeConverter {
    @TypeConverter
    fun toQrCodeSettings(value: String?): PathfinderQrCodeSettings? {
        // Null stays null; a fresh Gson parses every non-null value.
        return if(value == null) {
            null
        } else {
            Gson().fromJson(value, PathfinderQrCodeSettings::class.java)
        }
    }

    @TypeConverter
    fun toString(settings: PathfinderQrCodeSettings): String {
        return Gson().toJson(settings)
    }
}
