/*
 * Holds the selected category id (empty by default), an optional menu id, and inventory items.
 */
package com.bridabex.goops.labelling.viewmodels

data class SearchableMenuData(
                        var selectedCategoryId: String = "",
                        var selectedMenuId: String? = null,
                        val allItems : ArrayList<InventoryItem> = ArrayList()
)
