package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.PreppingItemData

/**
 * One filter of the prepping list: its title, its options and the rule that tells whether an
 * item passes with the options as they are selected.
 */
class FilterItem(
    var title: String,
    val filterCriteria: (PreppingItemData, List<FilterOption>) -> Boolean,
) {
    val items: ArrayList<FilterOption> = ArrayList()
    var allowMultiple: Boolean = false
    var allowAtLeastOneSelection: Boolean = true

    /** True while every option is selected as it was by default. */
    val isDefaultSelected: Boolean
        get() = items.all { it.isSelected == it.isDefault }
}

/** One option of a [FilterItem]; [isDefault] is the selection it starts with. */
open class FilterOption(
    var name: String,
    var isSelected: Boolean = false,
    val isDefault: Boolean = false,
)

/** An option that carries the value it matches, such as a shelf life in hours. */
class FilterOptionWithValue(name: String, val value: Any) : FilterOption(name)
