/*
 * Orders items by ascending updatedDateLong, so sorting puts the smallest value first.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import kotlin.comparisons.compareValues

class PreppingThawingItemUpdatedDateComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        // Both arguments must be non-null PreppingThawingItem instances, or the casts throw.
        return compareValues((o1 as PreppingThawingItem).updatedDateLong, (o2 as PreppingThawingItem).updatedDateLong)
    }
}
