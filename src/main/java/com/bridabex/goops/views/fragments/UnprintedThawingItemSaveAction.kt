/*
 * Marks a thawing item completed without printing by stamping time, a printedValue of -3 and the
 * operator name, then re-runs unscheduled-prepping observation and refreshes both adapters.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

internal class UnprintedThawingItemSaveAction(
private val item: PreppingThawingItem,
private val date: Date,
private val context: Context,
private val fragment: PreppingFragment,
private val predictionDate: String
) : () -> Unit {

    override fun invoke() {
        item.completedTimeLong = date.time
        // A fixed -3 replaces the fragment's print count that ThawingItemSaveAction stores.
        item.printedValue = -3
        item.userKey = AppSharedPreferences.get(context).getOperatorName()
        PreppingThawingManager.observeUnscheduledPrepping(
            fragment,
            context,
            predictionDate
        )
        fragment.categoryAdapter?.notifyDataSetChanged()
        fragment.adapter?.notifyDataSetChanged()
    }
}
