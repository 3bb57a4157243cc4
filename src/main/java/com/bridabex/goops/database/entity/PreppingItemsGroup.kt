/*
 * Groups prepping items under an optional name, built either from a ProductGroup or from a ready
 * list, and orders groups by name.
 */
package com.bridabex.goops.database.entity

import android.content.Context

class PreppingItemsGroup private constructor() : Comparable<PreppingItemsGroup> {
    var groupName: String? = null
    var items: ArrayList<PreppingItemData> = arrayListOf()
    var groupKey: String = ""

    override fun compareTo(other: PreppingItemsGroup): Int {
        return if(this.groupName != null && other.groupName != null) {
            groupName!!.compareTo(other.groupName!!)
        } else {
            (if (other.groupName == null) 1 else 0) - (if (groupName == null) 1 else 0)
        }
    }

    fun copy(): PreppingItemsGroup {
        // The list is new but holds the same item objects, and groupKey is not copied, so the
        // copy's key is the empty string.
        return PreppingItemsGroup().apply {
            groupName = this@PreppingItemsGroup.groupName
            items = ArrayList<PreppingItemData>().apply {
                addAll(this@PreppingItemsGroup.items)
            }
        }
    }

    constructor(group: ProductGroup, activity: String, context: Context) : this() {
        groupName = group.name
        items = arrayListOf<PreppingItemData>().apply {
            // A null item list on the ProductGroup leaves this group empty.
            group.items?.forEach {
                add(PreppingItemData(it, activity, context))
            }
        }
    }

    constructor(groupName: String?, items: ArrayList<PreppingItemData>) : this() {
        this.groupName = groupName
        this.items = items
    }
}
