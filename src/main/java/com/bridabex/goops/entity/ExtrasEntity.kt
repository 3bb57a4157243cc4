/*
 * Holds one add-on for an item: the name, code and price passed to the constructor, plus mutable
 * label, media, category, nutrition, shelf-life and copy-count fields that default to null or
 * zero.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.nutritionInfo.NutritionPanel

class ExtrasEntity(extrasName: String?, itemCode: String?, extrasPrice: String?) {
    var extrasName = extrasName
    var itemCode = itemCode
    var extrasPrice = extrasPrice
    var price: String? = null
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
    var nbCopies = 0

    var assignedCategory: String? = null
}
