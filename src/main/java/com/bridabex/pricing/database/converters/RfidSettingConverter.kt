/*
 * Converts a PricingRfidSetting property to and from Gson JSON text for ObjectBox storage.
 */
package com.bridabex.pricing.database.converters

import com.google.gson.Gson
import com.bridabex.pricing.models.PricingRfidSetting

import io.objectbox.converter.PropertyConverter

class RfidSettingConverter : PropertyConverter<PricingRfidSetting?, String?> {
    /**
     * Never returns null: a null setting becomes the text null, which convertToEntityProperty
     * parses back to null.
     */
    override fun convertToDatabaseValue(entityProperty: PricingRfidSetting?): String{
        return Gson().toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): PricingRfidSetting? {
        if(databaseValue == null){
            return null
        }

        // Malformed text is caught and reported as null rather than thrown.
        try {
            val metadata = Gson().fromJson(databaseValue, PricingRfidSetting::class.java)

            return metadata
        } catch (e: Exception){
        }

        return null
    }
}
