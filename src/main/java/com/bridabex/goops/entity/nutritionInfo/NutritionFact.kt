/*
 * Mutable data record of name, uom, value, percentage, order, level and style; generated equality
 * compares all seven.
 */
package com.bridabex.goops.entity.nutritionInfo

data class NutritionFact(
        var name: String? = null,
        var uom: String? = null,
        var value: Float? = null,
        var percentage: Float? = null,
        var order: Int? = 0,
        var level: Int? = 0,
        var style: String? = null
)
