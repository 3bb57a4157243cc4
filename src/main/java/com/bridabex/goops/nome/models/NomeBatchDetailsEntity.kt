/*
 * Holds one item entry of a batch: the @Expose constructor properties are the fields meant for
 * JSON, with @SerializedName mapping two JSON keys onto different property names, while the body
 * properties carry display, recipe, label-size and printer details set separately.
 */
package com.bridabex.goops.nome.models

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.printer.OpsPrinterDevice

data class NomeBatchDetailsEntity(
    @Expose var id: String,
    @Expose var batchId: String? = null,
    @Expose var itemId: String? = null,
    @Expose var variantParentId: String? = null,
    @Expose var printQuantity: Int? = null,
    @Expose var isRemoved: Boolean? = null,
    @Expose @SerializedName("itemAssignedRecipeSizeKey") var itemRecipeSizeAssocId: String? = null,
    @Expose @SerializedName("displayOrder") var displayOrder: Int? = null
) {
    var primaryName: String? = null
    var secondaryName: String? = null
    var isIngredient: Boolean? = null
    var recipeName: String? = null
    var secondaryRecipeName: String? = null
    var displayName: String? = null
    var textColor: Int? = null
    var multipleLabelSizes: ArrayList<BatchItemMultipleLabelSizes>? = null
    var labelSize: String? = null
    var hasMultipleRecipe: Boolean? = null
    var hasMultipleRecipeSize: Boolean? = null
    var hasMultipleLabelSizes: Boolean? = null
    /**
     * These two flags start as false, while the other body flags start as null.
     */
    var containsFillAtPrintTime: Boolean? = false
    var containsEmployeeInfo: Boolean? = false

    var itemRecipeSizeAssoc: NomeItemRecipeSizeAssoc? = null
    var opsPrinterDevice: OpsPrinterDevice? = null

    fun deepCopy(): NomeBatchDetailsEntity {
        val jsonForm: String = Gson().toJson(this)
        return Gson().fromJson(jsonForm, NomeBatchDetailsEntity::class.java)
    }

}
