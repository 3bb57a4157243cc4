/*
 * Orders count-screen items by item name; a null name counts as empty and sorts before any
 * non-empty name.
 */
package com.bridabex.goops.adapters

import com.bridabex.goops.entity.PreppingItemDataForCounts

class CountsItemNameComparator : Comparator<PreppingItemDataForCounts> {
    override fun compare(o1: PreppingItemDataForCounts, o2: PreppingItemDataForCounts): Int {
        return compareValues(o1.itemName ?: "", o2.itemName ?: "")
    }
}
