/*
 * Orders items inside a group by item name, with null names treated as empty so they come first.
 */
package com.bridabex.goops.adapters

import com.bridabex.goops.database.entity.PreppingItemData

class GroupItemNameComparator : Comparator<PreppingItemData> {
    override fun compare(o1: PreppingItemData, o2: PreppingItemData): Int {
        return compareValues(o1.itemName ?: "", o2.itemName ?: "")
    }
}
