package com.bridabex.inventory.service.request

import com.google.gson.annotations.SerializedName

/**
 * Body of getInventoryTemplates; a null list does not filter on that field.
 */
data class GetInventoryTemplatesRequest(
    @SerializedName("itemKinds") val itemKinds: List<String>?,
    @SerializedName("groupKeys") val groupKeys: List<String>?,
    @SerializedName("itemKeys") val itemKeys: List<String>?
)
