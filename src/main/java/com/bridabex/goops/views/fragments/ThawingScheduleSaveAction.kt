/*
 * Saves one thawing item per fragment item that has an available key, then reloads product
 * configurations. If the sub-category map is empty, it also fills that map from the view model's
 * loaded list, keyed by inventory key.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.canPrint

internal class ThawingScheduleSaveAction(
    private val fragment: PreppingFragment,
    private val context: Context,
    private val predictionDate: String,
    private val schedule: PreppingThawingSchedule?
) : () -> Unit {
    override fun invoke() {
        for (m in fragment.allItems) {
            // Items with no key from findAvailableKey are skipped entirely.
            val n = fragment.findAvailableKey(m) ?: continue
            // With a prediction the inventory value stays 0; without one, the inventory value is used and the prediction is -1
            val predicted = fragment.countedValues[n]
            // Example: counted 5.0 gives d 0.0 and p 5.0; no count with available 3.0 gives d 3.0
            // and p -1.0; neither gives d 0.0 and p -1.0.
            val d = if (predicted != null) 0.0 else fragment.availableKeys[n] ?: 0.0
            val p = predicted ?: -1.0
            // num is 0 for printable items and -2 otherwise, and is passed to the manager as a
            // Double.
            val num = if (m.canPrint()) 0 else -2

            var measureName: String? = m.targetMeasureName
            // In Thawing mode the source measure name replaces the target one.
            if(fragment.mode == "Thawing") measureName = m.sourceMeasureName

            PreppingThawingManager.saveThawingItem(
                context,
                predictionDate,
                n,
                d,
                null,
                num.toDouble(),
                p,
                true,
                false,
                schedule == null,
                measureName,
                m,
                fragment.productsConfiguration
            )
        }
        // Reloading happens once, after every item has been saved.
        fragment.loadProductConfigurations(
            fragment.context,
            predictionDate,
            fragment.productsConfiguration,
            fragment.configurationsByKey
        )
        if (fragment.itemsBySubCategory.isEmpty()) {
            fragment.preppingViewModel?.loadItems(predictionDate, fragment.storeNumber)?.apply {
                // A null inventoryKey maps under an empty key, and a later entry with the same key
                // overwrites an earlier one.
                this.preppingThawingList?.let { list ->
                    fragment.itemsBySubCategory.putAll(
                        list.associateBy { it.inventoryKey ?: "" }
                    )
                }
            }
        }
    }
}
