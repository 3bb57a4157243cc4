/*
 * Pairs an optional prepping item with an optional thawing item; either or both may be null.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingThawingItem

data class PreppingPrintableData(
    val preppingItemData: PreppingItemData? = null,
    val preppingThawingItem: PreppingThawingItem? = null,
)
