/*
 * Gives one order's status code and message inside a status response, with every field declared
 * non-null.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOrderStatusDetails(
    @Expose @SerializedName("orderId") val orderId: String,
    @Expose @SerializedName("status") val status: Int,
    @Expose @SerializedName("statusMessage") val statusMessage: String
)
