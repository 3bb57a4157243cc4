/*
 * Saves the pending pricing response from the shared SyncState through a PricingDataManager, keyed
 * by state.tertiaryId, and writes the outcome back to that state.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PricingDataManager
import kotlinx.coroutines.CoroutineScope

class SavePricingLabelSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
): SyncOperation(context, fullResponse, coroutineScope, true) {
    override suspend fun executeOperation() {
        AppDatabase.getAppDatabase(context).apply {
            val appDataProvider = PricingDataManager(context, this)

            // With no pending response, successful and finished are not touched; otherwise a
            // failed save sets both to false.
            state.pendingPortalResponse?.let {
                val saveResult = appDataProvider.savePricingData(it, state.tertiaryId)
                state.successful = saveResult
                state.finished = saveResult
            }
        }
    }
}
