/*
 * Carries the provider icon nested in a delivery order, or null when absent.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOrderProviderSettingsModel(
    @Expose @SerializedName("icon") val icon: String?
)
