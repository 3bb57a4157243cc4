/*
 * Inserts thawing items, then applies inventory file counts through the manager using the
 * fragment's DAOs, store number and product configuration.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingThawingManager

internal class ThawingItemsInsertAction(
    private val fragment: PreppingFragment,
    private val items: List<PreppingThawingItem>,
    private val predictionDate: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The insert runs before the count step within the same call.
        fragment.preppingThawingItemDao.insertPreppingThawingItems(items)
        // preppingThawingScheduleDao is force-unwrapped, so a null DAO throws NullPointerException
        // here after the insert has already happened.
        PreppingThawingManager.applyInventoryFileCounts(
            fragment.mainDao,
            fragment.preppingThawingItemDao,
            fragment.preppingThawingScheduleDao!!,
            fragment.storeNumber,
            predictionDate,
            context,
            fragment.productsConfiguration,
            fragment.configurationsByKey
        )
    }
}
