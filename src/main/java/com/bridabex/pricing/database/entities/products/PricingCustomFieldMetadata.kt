/*
 * Holds a custom field's selectable options and the id of its default option.
 */
package com.bridabex.pricing.database.entities.products

import com.google.gson.annotations.SerializedName

/**
 * defaultOptionId has no default, so Gson builds this without the constructor and a missing
 * options key leaves options null.
 */
data class PricingCustomFieldMetadata(
    @SerializedName("options")
    val options: MutableList<PricingMetadataOption>? = mutableListOf(),
    @SerializedName("defaultOptionId")
    val defaultOptionId: String?
)
