package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.PreppingItemData

/**
 * A named filter of the prepping list: its choices, and the rule that tells whether an item passes
 * under the choices selected. By default one choice is selected at a time and one always stays
 * selected.
 */
class FilterItem(
    val title: String,
    val filterCriteria: (PreppingItemData, List<FilterOption>) -> Boolean
) {
    val items: ArrayList<FilterOption> = ArrayList()
    var allowMultiple: Boolean = false
    var allowAtLeastOneSelection: Boolean = true

    // True while every choice stands as it started.
    val isDefaultSelected: Boolean
        get() = items.all { it.isSelected == it.isDefault }
}
