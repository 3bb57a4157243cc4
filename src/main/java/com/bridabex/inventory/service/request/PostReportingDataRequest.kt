package com.bridabex.inventory.service.request

import com.bridabex.inventory.service.dto.SyncedBriroBexItemDto
import com.google.gson.annotations.SerializedName

/**
 * Body of the portal's sync/report call, carrying one chunk of daily production items.
 */
data class PostReportingDataRequest(
    @SerializedName("briroBexItems") val briroBexItems: List<SyncedBriroBexItemDto>
)
