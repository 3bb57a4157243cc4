/*
 * Room converter turning RfidSettings into Gson JSON text and back, passing null through
 * unchanged.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.RfidSettings
import java.lang.reflect.Type

class RfidSettingsConverter {
    @TypeConverter
    fun serialize(rfidSettings: RfidSettings?): String? {
        return rfidSettings?.let { Gson().toJson(it) }
    }
    
    @TypeConverter
    fun deserialize(rfidSettingsJson: String?): RfidSettings? {
        // The type token is built even for null input; only non-null text is parsed.
        val type: Type = object : TypeToken<RfidSettings>() {}.type
        return rfidSettingsJson?.let { Gson().fromJson(it, type) }
    }
}
