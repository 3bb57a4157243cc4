/*
 * Seeds count entries and redraws the prepping screen, then may open the counts dialog. It always
 * finishes by invoking the callback.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.utilities.isToday
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.toLocalDate2

class RefreshItemsAction(private val fragment: PreppingFragment, val callback: () -> Unit): () -> Unit  {
    override fun invoke() {
        fragment.getItemList.forEach { itemData ->
            val itemName = fragment.getItemName2(itemData)
            if (itemData.itemName != null && itemName != null)
                // Only missing keys get a 0, so existing counts survive, and items with a null
                // stored or resolved name are skipped.
                if (fragment.getThawingItemsByKey[itemName] == null)
                    fragment.getThawingItemsByKey.put(itemName, 0)
        }

        fragment.refreshView()

        if (AppSettings.enableWeekViewPrep && fragment.getDialogHelper != PreppingStatus.Skipped) {
            val thawingItems = fragment.getThawingItems.values
            // The dialog needs week-view prep on, a status other than Skipped, no completed or
            // counted item, hidden percentages, a prep date of today and no print availability. A
            // null countValue counts as 0.0.
            if (thawingItems.none { it.isCompleted() } && thawingItems.none { (it.countValue ?: 0.0) > 0.0 } && !fragment.canShowPercentage) {
                val enterDate = fragment.getPrepDate
                if (enterDate != null) {
                    val localDate = toLocalDate2(enterDate)
                    if (localDate != null && localDate.isToday() && !fragment.getIsPrintAvailable)
                        fragment.showCountsDialog(false)
                }
            }
        }

        callback()
    }
}
