/*
 * Orders prepping item groups by group name, and compareValues places a null name before any
 * non-null one.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemsGroup
import java.util.Comparator

class GroupNameComparator2: Comparator<PreppingItemsGroup> {
    override fun compare(o1: PreppingItemsGroup, o2: PreppingItemsGroup): Int {
        return compareValues(o1.groupName, o2.groupName)
    }
}
