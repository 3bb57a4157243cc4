package com.bridabex.pricing.database.converters

import com.google.gson.Gson

import fontsettings.AndroidSettings

import io.objectbox.converter.PropertyConverter

class FontSettingsConverter: PropertyConverter<AndroidSettings?, String?> {
    override fun convertToDatabaseValue(entityProperty: AndroidSettings?): String {
        // A null property is stored as the JSON text "null", which reads back as null.
        return Gson().toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): AndroidSettings? {
        if(databaseValue == null){
            return null
        }

        // Unreadable JSON returns null rather than throwing, so a bad row loads with no settings.
        try {
            val metadata = Gson().fromJson(databaseValue, AndroidSettings::class.java)

            return metadata
        } catch (e: Exception){
        }

        return null
    }
}
