package com.bridabex.inventory.service.request

import com.google.gson.annotations.SerializedName

/**
 * Body of getInventoryList: the sync window as ISO dates (no end date means up to now), the item
 * kind and the group of the inventories asked for.
 */
data class InventoryListRequest(
    @SerializedName("fromSyncDate") val fromSyncDate: String?,
    @SerializedName("lastSyncDate") val lastSyncDate: String?,
    @SerializedName("itemKind") val itemKind: String,
    @SerializedName("groupKey") val groupKey: String
)
