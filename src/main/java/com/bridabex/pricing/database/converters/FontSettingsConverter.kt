/*
 * Stores the AndroidFontSettings property of PricingLabelFont as Gson JSON text for ObjectBox. A
 * new Gson instance is built on every call in both directions.
 */
package com.bridabex.pricing.database.converters

import com.google.gson.Gson

import com.bridabex.goops.database.kiosk.AndroidFontSettings

import io.objectbox.converter.PropertyConverter

class FontSettingsConverter: PropertyConverter<AndroidFontSettings?, String?> {
    override fun convertToDatabaseValue(entityProperty: AndroidFontSettings?): String {
        return Gson().toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): AndroidFontSettings? {
        if(databaseValue == null){
            return null
        }

        // Parse failures are swallowed and return null, so bad text and a null column look the
        // same to the entity.
        try {
            val metadata = Gson().fromJson(databaseValue, AndroidFontSettings::class.java)

            return metadata
        } catch (e: Exception){
        }

        return null
    }
}
