/*
 * Predicate, usable as a lambda or through isEmptyGroup, that is true only when a prepping group
 * holds no items.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemsGroup

internal object EmptyGroupPredicate : (PreppingItemsGroup) -> Boolean {

    override fun invoke(group: PreppingItemsGroup): Boolean {
        return isEmptyGroup(group)
    }

    fun isEmptyGroup(group: PreppingItemsGroup): Boolean {
        return group.items.isEmpty()
    }
}
