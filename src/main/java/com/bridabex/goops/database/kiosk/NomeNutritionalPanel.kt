/*
 * Mutable record of a nutritional panel; only id is required, and every text field defaults to
 * null.
 */
package com.bridabex.goops.database.kiosk

data class NomeNutritionalPanel(
    var id: String,
    var calories: String? = null,
    var servingPerContainer: String? = null,
    var servingSize: String? = null,
    var ingredients: String? = null,
    var allergens: String? = null,
    var factValues: String? = null,
    var isRemoved: Boolean = false
) {
    /**
     * Ignores factValues and isRemoved, so a panel holding only factValues still returns true.
     */
    fun isNullOrEmpty(): Boolean {
        return calories.isNullOrBlank() &&
                servingPerContainer.isNullOrBlank() &&
                servingSize.isNullOrBlank() &&
                ingredients.isNullOrBlank() &&
                allergens.isNullOrBlank()
    }
}
