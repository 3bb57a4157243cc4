/*
 * Inventory list response; the inventories list is nullable, so callers must handle null.
 */
package com.bridabex.inventory.service.response

import com.bridabex.inventory.service.dto.InventoryInfoDto
import com.google.gson.annotations.SerializedName

data class GetInventoryListResponse(
    @SerializedName("inventories") val inventories: List<InventoryInfoDto>?
)
