/*
 * Records a thawing item as completed by stamping time, the fragment's current print count and
 * operator name, then re-runs unscheduled-prepping observation.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

internal class ThawingItemSaveAction(
private val item: PreppingThawingItem,
private val date: Date,
private val fragment: PreppingFragment,
private val context: Context,
private val predictionDate: String
) : () -> Unit {

    override fun invoke() {
        // Date.time is epoch milliseconds.
        item.completedTimeLong = date.time
        item.printedValue = fragment.currentPrintCount
        item.userKey = AppSharedPreferences.get(context).getOperatorName()
        PreppingThawingManager.observeUnscheduledPrepping(
            fragment,
            context,
            predictionDate
        )
        // Adapters are refreshed after the item fields change so visible rows pick up the new
        // values.
        fragment.categoryAdapter?.notifyDataSetChanged()
        fragment.adapter?.notifyDataSetChanged()
    }
}
