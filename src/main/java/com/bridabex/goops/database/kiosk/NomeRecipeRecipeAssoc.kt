/*
 * Links a recipe to an assigned recipe for Gson JSON mapping.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

/**
 * Gson maps factor and factorUom to the JSON keys "value" and "uom"; displayOrder defaults to 0,
 * not null.
 */
data class NomeRecipeRecipeAssoc (
    var recipeId: String,
    var assignedRecipeId: String,
    @SerializedName(value = "value")
    var factor: Float? = null,
    var displayName: String? = null,
    var secDisplayName: String? = null,
    @SerializedName(value = "uom")
    var factorUom: String? = null,
    var displayOrder: Int? = 0
) : BaseEntity() {

}
