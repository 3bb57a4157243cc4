package com.bridabex.inventory.service.dto

import com.google.gson.annotations.SerializedName

/**
 * Inventory details payload (nomeitems + locationstatuses).
 */
data class InventoryDetailsDto(
    @SerializedName("nomeItems") val nomeItems: List<NomeInventoryItemDto>?,
    @SerializedName("locationStatuses") val locationStatuses: List<NomeLocationStatusDto>?
)
