/*
 * Sorts prepping items by completion time, earliest first, treating a missing time as zero.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import java.util.Comparator

internal class CompletedTimeComparator : Comparator<PreppingThawingItem> {
    override fun compare(o1: PreppingThawingItem, o2: PreppingThawingItem): Int = compareValues(o1.completedTimeLong ?: 0L, o2.completedTimeLong ?: 0L)
}
