/*
 * Holds the customer name parts and shipping method under an order's settings key, and any of them
 * may be null.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOrderSettingsModel(
    @Expose @SerializedName("customerFirstName") val customerFirstName: String?,
    @Expose @SerializedName("customerLastName") val customerLastName: String?,
    @Expose @SerializedName("shippingMethod") val shippingMethod: String?
)
