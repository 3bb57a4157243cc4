/*
 * Orders item data by ascending itemName, using compareValues on the two names.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.PreppingItemData

class ItemNameComparator : Comparator<PreppingItemData> {
    override fun compare(o1: PreppingItemData, o2: PreppingItemData): Int {
        return compareValues(o1.itemName, o2.itemName)
    }
}
