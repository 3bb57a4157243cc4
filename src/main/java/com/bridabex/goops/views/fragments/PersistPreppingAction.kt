/*
 * Deferred action that, when invoked, hands the fragment's DAOs and store number, plus the region
 * code and product configurations, to PreppingThawingManager.applyInventoryFileCounts.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingThawingManager

class PersistPreppingAction(
    private val context: Context?,
    private val fragment: PreppingFragment,
    private val regionCode: String,
    private val configuration: PreppingProductsConfiguration?,
    private val map: Map<*, PreppingProductsConfiguration>
): () -> Unit {
    override fun invoke() {
        // With a null context nothing is applied. The fragment's schedule DAO must be set, because
        // the !! throws when it is null.
        context?.let {
            PreppingThawingManager.applyInventoryFileCounts(
                fragment.mainDao,
                fragment.preppingThawingItemDao,
                fragment.preppingThawingScheduleDao!!,
                fragment.storeNumber,
                regionCode,
                it,
                configuration,
                map
            )
        }

    }
}
