/*
 * Orders prepping groups by groupName; compareValues puts null names before any non-null name.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemsGroup

class GroupNameComparator : Comparator<PreppingItemsGroup> {
    override fun compare(group: PreppingItemsGroup, group1: PreppingItemsGroup): Int {
        return compareValues(group.groupName, group1.groupName)
    }
}
