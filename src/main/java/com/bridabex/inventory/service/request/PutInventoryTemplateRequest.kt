/*
 * Request body that updates a template by id and version, replacing its details or marking it
 * deleted through isDeleted.
 */
package com.bridabex.inventory.service.request

import com.bridabex.inventory.service.dto.InventoryTemplateDto
import com.google.gson.annotations.SerializedName

data class PutInventoryTemplateRequest(
    @SerializedName("templateId") val templateId: String,
    @SerializedName("version") val version: Int,
    @SerializedName("details") val details: InventoryTemplateDto,
    @SerializedName("isDeleted") val isDeleted: Boolean
)
