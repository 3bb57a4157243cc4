/*
 * Decides whether a prepping item passes the selected filter options, and can be passed directly
 * wherever a two-argument predicate is expected.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.entity.FilterOption
import com.bridabex.goops.utilities.canPrint

object FilterMatcher: (PreppingItemData, List<FilterOption>) -> Boolean {
    override fun invoke(p1: PreppingItemData, p2: List<FilterOption>): Boolean = matchesFilters(p1, p2)

    private fun matchesFilters(unFilteredItem: PreppingItemData, options: List<FilterOption>): Boolean {
        if(unFilteredItem == null)
            return false
        // Index 0 accepts every item. Otherwise the list needs at least three options: index 1
        // keeps printable items and index 2 keeps non-printable ones.
        if(options[0].isSelected)
            return true
        if(options[1].isSelected && unFilteredItem.canPrint())
            return true
        if(options[2].isSelected && !unFilteredItem.canPrint())
            return true

        return false
    }
}
