/*
 * Groups in one data class the values gathered for a label: nutrition facts, custom price,
 * ingredient and allergen text, recipe, size and price results, group tags and a template.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.database.kiosk.PriceValue

import java.util.ArrayList

/**
 * Only factValues has no default, so every caller must pass it, even as null. labelTemplate is the
 * one var, and since data-class equality and hashCode include it, reassigning it changes how
 * instances compare.
 */
data class LabellingViewModelValues (
    val factValues: NutritionalFacts?,
    val itemCustomPrice: PriceValue? = null,
    val customIngredients: String? = null,
    val customAllergens: String? = null,
    val itemRecipeResult: ItemRecipeResult? = null,
    val itemCustomNetWeight: String? = null,
    val allGroupTags: ArrayList<String>? = null,
    val filteredGroupTags: ArrayList<String>? = null,
    val recipeSizeResult: RecipeSizeResult? = null,
    val priceResult: PriceResult? = null,
    val printableRecipes: String? = null,
    val nomeItem: NomeItem? = null,
    var labelTemplate: NomeLabelTemplate? = null
)
