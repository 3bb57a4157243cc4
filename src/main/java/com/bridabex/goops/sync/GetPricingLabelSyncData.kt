/*
 * Syncs pricing label data from the portal through PricingDataManager. It then copies the fetch
 * result into the shared sync state: the portal response, its eTag kept as tertiaryId, and the
 * error message and code.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.PricingDataManager
import kotlinx.coroutines.CoroutineScope

class GetPricingLabelSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    ) : SyncOperation(context, fullResponse, coroutineScope, true, true) {
    override suspend fun executeOperation() {
        val database = AppDatabase.getAppDatabase(context)
        val dataManager = PricingDataManager(context, database)
        // SyncType.PricingLabels selects which portal data this sync fetches.
        val fetchResult = dataManager.sync(PortalDataManager.SyncType.PricingLabels)
        state.pendingPortalResponse = fetchResult.response
        state.tertiaryId = fetchResult.eTag
        state.successful = fetchResult.failed
        state.errorMessage = fetchResult.errorMessage
        state.errorCode = fetchResult.errorCode
    }
}
