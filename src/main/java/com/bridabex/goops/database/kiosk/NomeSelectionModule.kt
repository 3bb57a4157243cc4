/*
 * Holds one selection record linking a quantity to parent, roll, recipe, ingredient and size ids,
 * for Gson mapping.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

/**
 * Only id is required and the rest default to null; Gson maps updateDate to the JSON key
 * "updatedDate".
 */
data class NomeSelectionModule (
    var id: String,
    var quantity: Int? = null,
    var parentId: String? = null,
    var path: String? = null,
    var rollId: String? = null,
    var recipeId: String? = null,
    var isRemoved: Boolean? = null,
    var syncStatus: Int? = null,
    var createdDate: Long? = null,
    @SerializedName(value = "updatedDate")
    var updateDate: Long? = null,
    var ingredientId: String? = null,
    var sizeId: String? = null
)
