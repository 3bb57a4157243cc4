/*
 * Saves the cached kiosk response from the shared SyncState through a KioskDataManager, keyed by
 * state.secondaryId, and records the outcome on that state.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.KioskDataManager
import kotlinx.coroutines.CoroutineScope

class SaveNomeSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
) : SyncOperation(context, fullResponse, coroutineScope, true) {

    override suspend fun executeOperation() {
        val dataManager = KioskDataManager(context, AppDatabase.getAppDatabase(context))

        // With no cached response, successful and finished are left unchanged; otherwise both copy
        // the save result, so a failed save also marks the operation unfinished.
        state.cachedPortalResponse?.let {
            val saveResult = dataManager.saveKioskData(it, state.secondaryId)
            state.successful = saveResult
            state.finished = saveResult
        }
    }
}
