/*
 * Mutable model of one item: identity, media, category, label, ingredient, price, nutrition,
 * shelf-life and weight fields default to null or zero, while the extras and variants lists must
 * be passed, though either may be null.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.nutritionInfo.NutritionPanel
import java.util.ArrayList

class ItemEntity(
    var itemName: String? = null,
    var itemCode: String? = null,
    var file: String? = null,
    var caption: String? = null,
    var categoryId: Int? = 0,
    var assignedCategory: String? = null,
    var labelTemplate: String? = null,
    var video: String? = null,
    var picture: String? = null,
    var ingredients: String? = null,
    var price: String? = null,
    var extras: ArrayList<ExtrasEntity>?,
    var variants: ArrayList<VariantEntity>?,
    var nutritionPanel: NutritionPanel? = null,
    var shelfLifeHours: Float? = 0f,
    var netWeight: String? = null
)
