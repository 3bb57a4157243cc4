/*
 * Data holder pairing a variant parent id with nullable item and recipe names, an optional
 * recipe-size association, and two counts.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc

data class FullBatchInfo(
    val variantParentId: String,
    val primaryName: String?,
    val secondaryName: String?,
    val recipeName: String?,
    val secRecipeName: String?,
    val isIngredient: Boolean?,
    val itemRecipeSizeAssoc: NomeItemRecipeSizeAssoc?,
    val itemRecipeCount: Int,
    val sizesCount: Int
) {

}
