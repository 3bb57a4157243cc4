package com.bridabex.goops.entity.nutritionInfo

import com.bridabex.goops.database.kiosk.NomeNutritionalFact

/**
 * One nutrition-facts panel as the label views draw it: the panel's serving texts, its fact
 * and vitamin rows and its ingredients and allergens texts, built by KioskDataManager.buildNutritionalPanel.
 */
data class NutritionPanel(
    var calories: String? = null,
    var servingPerContainer: String? = null,
    var servingSize: String? = null,
    var nutritionFacts: MutableList<NomeNutritionalFact>? = null,
    var vitamins: MutableList<NomeNutritionalFact>? = null,
    var ingredients: String? = null,
    var allergens: String? = null
)
