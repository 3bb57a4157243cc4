/*
 * Holds one delivery order as Gson maps it from JSON. Each key is named by @SerializedName, and
 * the settings and provider settings are nested objects. Every field is nullable, so a key missing
 * from the payload yields null.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Times and prices stay as strings, and nothing here parses them.
 */
data class DeliveryOrderModel(
    @Expose @SerializedName("orderId") val orderId: String?,
    @Expose @SerializedName("confirmationNumber") val confirmationNumber: String?,
    @Expose @SerializedName("pickupDeliveryTime") val pickupDeliveryTime: String?,
    @Expose @SerializedName("settings") val settings: DeliveryOrderSettingsModel?,
    @Expose @SerializedName("totalPrice") val totalPrice: String?,
    @Expose @SerializedName("orderNum") val orderNum: String?,
    @Expose @SerializedName("providerName") val providerName: String?,
    @Expose @SerializedName("htmlPath") val htmlPath: String?,
    @Expose @SerializedName("pdfPath") val pdfPath: String?,
    @Expose @SerializedName("providerSettings") val providerSettings: DeliveryOrderProviderSettingsModel?,
    @Expose @SerializedName("receivedTime") val receivedTime: String?
)
