/*
 * Orders thawing items by updatedDateLong through compareValues, so sorting with it puts earlier
 * update times first.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import java.util.Comparator

class PreppingThawingItemComparator : Comparator<PreppingThawingItem> {
    override fun compare(first: PreppingThawingItem, second: PreppingThawingItem): Int {
        return compareValues(first.updatedDateLong, second.updatedDateLong)
    }
}
