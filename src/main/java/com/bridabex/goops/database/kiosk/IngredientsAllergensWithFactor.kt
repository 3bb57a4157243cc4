/*
 * Pairs an ingredients and allergens text with a gross net weight.
 */
package com.bridabex.goops.database.kiosk

data class IngredientsAllergensWithFactor(

    var ingredientsAllergens: String?,

    var grossNetWeight: Float?
)
