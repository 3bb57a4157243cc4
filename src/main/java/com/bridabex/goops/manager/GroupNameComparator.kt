/*
 * Orders prepping item groups by ascending groupName, using compareValues on the two names.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.PreppingItemsGroup

class GroupNameComparator : Comparator<PreppingItemsGroup> {
    override fun compare(o1: PreppingItemsGroup, o2: PreppingItemsGroup): Int {
        return compareValues(o1.groupName, o2.groupName)
    }
}
