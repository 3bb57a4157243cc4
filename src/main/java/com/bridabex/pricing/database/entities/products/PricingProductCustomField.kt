/*
 * Stores one key/value custom field of a product as an ObjectBox entity, tied to its product only
 * by the productKey string; obId 0 lets ObjectBox assign the id.
 */
package com.bridabex.pricing.database.entities.products

import com.google.gson.annotations.SerializedName

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class PricingProductCustomField(
    @Id
    @SerializedName("obId") var obId: Long = 0,

    @SerializedName("productKey")
    var productKey: String,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("name")
    val name: String? = null
)
