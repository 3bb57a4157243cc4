/*
 * Collects prepping sharing events from the view model. A refresh event reloads the fragment's
 * thawing items and redraws both adapters, a sync event starts a data sync, and any other event is
 * ignored.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.viewmodel.PreppingCountsSharingViewModel
import kotlinx.coroutines.flow.FlowCollector

class SharingStateCollector(val fragment: PreppingFragment): FlowCollector<PreppingCountsSharingViewModel.PreppingEvent> {

    override suspend fun emit(value: PreppingCountsSharingViewModel.PreppingEvent) {
        handleSharingState(value)
    }

    suspend fun handleSharingState(sharingState: PreppingCountsSharingViewModel.PreppingEvent) {
        when (sharingState) {
            is PreppingCountsSharingViewModel.RefreshAdaptersEvent -> {
                // Without a context the whole refresh is abandoned, and a null region code or view
                // model leaves the loaded list null, which also ends the refresh.
                val (subventoryName, thawingList) = fragment.context?.let { context ->
                    val subventoryName = fragment.regionCode
                    val thawingList = subventoryName?.let { _subventoryName ->
                        fragment.preppingViewModel?.loadItems(_subventoryName, fragment.storeNumber)
                    }

                    Pair(subventoryName, thawingList)
                } ?: return

                // Early return if thawingList is null or preppingThawingList is null
                val preppingThawingList = thawingList?.preppingThawingList ?: return

                // The map is cleared and refilled keyed by inventoryKey, with a null key becoming
                // the empty string. When keys repeat, the later item wins.
                fragment.itemsBySubCategory.clear()
                fragment.itemsBySubCategory.putAll(preppingThawingList.associateBy { it.inventoryKey.orEmpty() })
                fragment.categoryAdapter?.notifyDataSetChanged()
                fragment.adapter?.notifyDataSetChanged()
            }

            is PreppingCountsSharingViewModel.SyncCountsEvent -> fragment.context?.let { fragment.syncData(it) }

            else -> { }
        }
    }
}
