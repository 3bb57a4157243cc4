/*
 * Holds one menu-to-category link with an optional order and a removed flag.
 */
package com.bridabex.goops.database.kiosk

data class NomeMenuCategoryAssoc(
    var menuId: String,
    var categoryId: String,
    var order: Int? = null,
    var isRemoved: Boolean = false
)
