/*
 * Holds a dual flag that defaults to false, plus an optional factor and serving display name.
 */
package com.bridabex.goops.entity.nutritionInfo

data class DualNF(
    val isDual: Boolean = false,
    val factor: Int? = null,
    val servingDisplayName: String? = null
) {
}
