/*
 * Describes one product attribute's display settings as read by Gson: its id and value, its
 * displayOrder position, and its removed and hidden flags.
 */
package com.bridabex.goops.database.entity.sync.pricing

import com.google.gson.annotations.SerializedName

data class PricingProductAttributeOrder(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "value")
    val value: String?,
    @SerializedName(value = "displayOrder")
    val displayOrder: Int?,
    @SerializedName(value = "isRemoved")
    val isRemoved: Boolean?,
    @SerializedName(value = "hidden")
    val hidden: Boolean?
)
