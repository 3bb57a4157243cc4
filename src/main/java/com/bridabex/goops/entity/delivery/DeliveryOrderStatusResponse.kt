/*
 * Wraps a status reply: an overall code and message, plus one DeliveryOrderStatusDetails entry per
 * order under data.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOrderStatusResponse(
    @Expose @SerializedName("status") val status: Int,
    @Expose @SerializedName("statusMessage") val statusMessage: String,
    @Expose @SerializedName("data") val data: List<DeliveryOrderStatusDetails>
)
