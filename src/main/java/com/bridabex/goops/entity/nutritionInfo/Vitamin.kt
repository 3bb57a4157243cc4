/*
 * Same seven properties as NutritionFact but a separate type, so instances of the two never
 * compare equal.
 */
package com.bridabex.goops.entity.nutritionInfo

data class Vitamin(
        var name: String? = null,
        var uom: String? = null,
        var value: Float? = null,
        var percentage: Float? = null,
        var order: Int? = 0,
        var level: Int? = 0,
        var style: String? = null
)
