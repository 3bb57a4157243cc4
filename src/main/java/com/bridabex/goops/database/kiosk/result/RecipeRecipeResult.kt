/*
 * Data record that extends RecipeItem with one recipe's display names, association and basic
 * factors, unit and display order, all nullable and defaulting to null.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeRecipe

data class RecipeRecipeResult(
    var recipe: NomeRecipe? = null,
    var recipeDisplayName: String? = null,
    var recipeSecDisplayName: String? = null,
    var recipeAssocFactor: Float? = null,
    var recipeAssocFactorUom: String? = null,
    var recipeBasicFactor: Float? = null,
    var recipeDisplayOrder: Int? = null
) : RecipeItem()
