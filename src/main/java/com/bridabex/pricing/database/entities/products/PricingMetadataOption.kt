/*
 * Describes one selectable option of a custom field, read from JSON by Gson.
 */
package com.bridabex.pricing.database.entities.products

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "link" fills imageLink, and isRemoved is the only var, so it alone can change after
 * parsing.
 */
data class PricingMetadataOption(
    @SerializedName("id")
    val id: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("link")
    val imageLink: String?,
    @SerializedName("isRemoved")
    var isRemoved: Boolean?
)
