/*
 * Lets ObjectBox keep a PricingCustomFieldMetadata property as JSON text: Gson writes the text on
 * save and parses it on load.
 */
package com.bridabex.pricing.database.converters

import com.google.gson.Gson
import com.bridabex.pricing.database.entities.products.PricingCustomFieldMetadata

import io.objectbox.converter.PropertyConverter

class CustomFieldMetadataConverter : PropertyConverter<PricingCustomFieldMetadata?, String?> {
    /**
     * A null property is written as the JSON text null, which Gson reads back as null.
     */
    override fun convertToDatabaseValue(entityProperty: PricingCustomFieldMetadata?): String{
        return Gson().toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): PricingCustomFieldMetadata? {
        if(databaseValue == null){
            return null
        }

        // Text Gson cannot parse is caught and yields null instead of an exception, so a corrupt
        // column reads as missing metadata.
        try {
            val metadata = Gson().fromJson(databaseValue, PricingCustomFieldMetadata::class.java)

            return metadata
        } catch (e: Exception){
        }

        return null
    }
}
