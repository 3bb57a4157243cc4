/*
 * Holds one custom field definition as a Gson-mapped ObjectBox entity, with the field's options
 * nested in its metadata.
 */
package com.bridabex.pricing.database.entities.products

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

/**
 * Every parameter has a default, so Gson fills absent JSON keys with these nulls and 0.
 */
@Entity
data class PricingCustomField(
    @SerializedName("obId")
    var obId: Long = 0,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("typeId")
    val typeId: Int? = null,
    @SerializedName("isRemoved")
    val isRemoved: Boolean? = null,
    @SerializedName("metadata")
    val metadata: PricingCustomFieldMetadata? = null
)
