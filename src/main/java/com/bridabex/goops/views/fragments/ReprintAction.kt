package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingThawingItem

/**
 * Deferred action that reruns updateThawingItem for this item when invoked.
 */
class ReprintAction(
    private val fragment: PreppingFragment,
    private val data: PreppingItemData,
    private val thawingItem: PreppingThawingItem?
): () -> Unit {
    override fun invoke() {
        fragment.updateThawingItem(data, thawingItem)
    }
}
