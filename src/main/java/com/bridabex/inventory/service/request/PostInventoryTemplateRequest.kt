/*
 * Request body that uploads an inventory template: its id, version, product type and feature, with
 * the template under "details".
 */
package com.bridabex.inventory.service.request

import com.bridabex.inventory.service.dto.InventoryTemplateDto
import com.google.gson.annotations.SerializedName

data class PostInventoryTemplateRequest(
    @SerializedName("templateId") val templateId: String,
    @SerializedName("version") val version: Int,
    @SerializedName("productType") val productType: String,
    @SerializedName("feature") val feature: String,
    @SerializedName("details") val details: InventoryTemplateDto
)
