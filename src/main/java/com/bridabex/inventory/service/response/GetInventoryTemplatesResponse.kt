/*
 * Template response that wraps one InventoryTemplateDto, read from the JSON field "data".
 */
package com.bridabex.inventory.service.response

import com.bridabex.inventory.service.dto.InventoryTemplateDto
import com.google.gson.annotations.SerializedName

data class GetInventoryTemplatesResponse(
    @SerializedName("data") val data: InventoryTemplateDto
)
