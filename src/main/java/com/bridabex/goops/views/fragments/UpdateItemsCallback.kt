/*
 * Rebuilds the fragment's per-item partial-allowed flags and print count data from its current
 * thawing items. It then refreshes the item list, drops the category adapter and reapplies the
 * view mode.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingProductsManager

class UpdateItemsCallback(private val fragment: PreppingFragment, private val context: Context, private val preppingItemDataList: List<PreppingThawingItem>): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Each thawing item in itemsBySubCategory is paired with its resolved configuration, and
        // both derived maps below reuse that pairing.
        val tempThawingItemsMap = fragment.itemsBySubCategory.values.associateWith { thawingItem ->
            fragment.resolveConfiguration(thawingItem)
        }
        val tempCategoryMTAllowPartials = tempThawingItemsMap.entries.associate { (thawingItem, config) ->
            thawingItem to fragment.isPartialAllowed(
                fragment.mode,
                fragment.preppingItemDataMap[thawingItem.inventoryKey],
                config,
                fragment.allowPartial
            )
        }

        val tempCountItemByProduct = tempThawingItemsMap.entries.associate { (thawingItem, config) ->
            val preppingItemData = fragment.preppingItemDataMap[thawingItem.inventoryKey]
            thawingItem to PreppingProductsManager.getPrintCountData(preppingItemData, config)
        }

        // Results are rekeyed by inventoryKey, with null becoming the empty string, and a later
        // item overwrites an earlier one with the same key. itemsByCategory ends up holding the
        // partial-allowed flags and itemsByProduct the print count data.
        val tempItemsByCategory = tempCategoryMTAllowPartials.mapKeys { (thawingItem, _) ->
            thawingItem.inventoryKey.orEmpty()
        }
        fragment.itemsByCategory = tempItemsByCategory.toMutableMap()

        val tempItemsByProduct = tempCountItemByProduct.mapKeys { (thawingItem, _) ->
            thawingItem.inventoryKey.orEmpty()
        }
        fragment.itemsByProduct = tempItemsByProduct.toMutableMap()

        // Both maps are replaced before refreshItems, the adapter reset and refreshViewMode run.
        fragment.refreshItems(context, preppingItemDataList)

        // The category adapter is cleared after refreshItems, so refreshViewMode runs with no
        // category adapter set.
        fragment.categoryAdapter = null

        fragment.refreshViewMode()

    }
}
