package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingThawingItem

/**
 * The label preview's print button: hands the item to the fragment's print click when invoked.
 */
class ReprintAction(
    private val fragment: PreppingFragment,
    private val data: PreppingItemData,
    private val thawingItem: PreppingThawingItem?
): () -> Unit {
    override fun invoke() {
        fragment.handlePrintClick(data, thawingItem)
    }
}
