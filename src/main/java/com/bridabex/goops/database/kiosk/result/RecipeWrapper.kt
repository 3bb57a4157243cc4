package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeRecipe

/**
 * Equality and hashing cover both fields, so the same recipe with two orders is not equal.
 */
data class RecipeWrapper(
    var recipe: NomeRecipe,      // Das Rezept-Objekt
    var recipeDisplayOrder: Int? = null,   // Die Reihenfolge, optional falls nicht vorhanden
)
