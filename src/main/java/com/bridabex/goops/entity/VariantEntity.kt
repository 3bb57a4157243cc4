/*
 * Holds one variant of an item: name and price come from the constructor, while a separate price
 * field, item name and code, category, media, nutrition and shelf-life details default to null or
 * zero.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.nutritionInfo.NutritionPanel

class VariantEntity(variantsName: String?, variantsPrice: String?) {
    var variantsName = variantsName
    var variantsPrice = variantsPrice
    var labelTemplate: String? = null
    var file: String? = null
    var picture: String? = null
    var video: String? = null
    var caption: String? = null
    var categoryId: Int? = 0
    var ingredients: String? = null
    var nutritionPanel: NutritionPanel? = null
    var shelfLifeHours: Float? = 0f
    var netWeight: String? = null

    var price: String? = null
    var itemName: String? = null
    var itemCode: String? = null
    var assignedCategory: String? = null
}
