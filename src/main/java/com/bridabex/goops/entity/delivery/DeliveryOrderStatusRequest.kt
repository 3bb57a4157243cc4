/*
 * Request body with the employee name, sent under the key name, and all order ids in one string.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOrderStatusRequest(
    @Expose @SerializedName("name") val employeeName: String,
    @Expose @SerializedName("orderIds") val orderIds: String
)
