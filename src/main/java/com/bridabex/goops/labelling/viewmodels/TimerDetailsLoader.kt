package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.NomeItem

/**
 * Loads the timer details of [item] from the repository into the view model's state.
 */
suspend fun LabellingViewModel.loadTimerDetails(item: NomeItem) {
    // Replaces the whole pending list; if the lookup throws, the previous value stays.
    pendingListState.value = timerDetailsRepository.getItemTimerDetails(item)
}
