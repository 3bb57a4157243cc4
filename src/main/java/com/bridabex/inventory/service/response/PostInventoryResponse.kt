package com.bridabex.inventory.service.response

import com.google.gson.annotations.SerializedName

/**
 * Result of an inventory upload; status 0 means it was accepted.
 */
data class PostInventoryResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("statusMessage") val statusMessage: String?
)
