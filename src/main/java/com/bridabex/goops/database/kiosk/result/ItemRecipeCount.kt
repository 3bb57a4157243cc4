package com.bridabex.goops.database.kiosk.result

/**
 * ItemRecipeCount object contains "number of recipe assigned to item"
 */
data class ItemRecipeCount(
    val itemId: String,
    val count: Int
) {
}
