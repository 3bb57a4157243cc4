/*
 * Orders prepping items by itemName; compareValues puts null names before any non-null name.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemData

class ItemNameComparator : Comparator<PreppingItemData> {
    override fun compare(itemData: PreppingItemData, itemData1: PreppingItemData): Int {
        return compareValues(itemData.itemName, itemData1.itemName)
    }
}
