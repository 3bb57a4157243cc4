/*
 * Runs a Labeling portal sync through KioskDataManager and copies the result into fullResponse.
 * The copied values are the tag, the response and the error details.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.PortalDataManager
import kotlinx.coroutines.CoroutineScope

class GetNomeSyncData(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, retryable = true, showCancelDialog = true) {

    override suspend fun executeOperation() {
        val dataManager = KioskDataManager(context, AppDatabase.getAppDatabase(context))
        // The tag goes to secondaryId and the response to cachedPortalResponse. This keeps them
        // apart from primaryId and portalResponse, which the settings sync writes.
        val dataResponse = dataManager.sync(PortalDataManager.SyncType.Labeling)
        fullResponse.secondaryId = dataResponse.eTag
        fullResponse.cachedPortalResponse = dataResponse.response
        fullResponse.successful = dataResponse.failed
        fullResponse.errorMessage = dataResponse.errorMessage
        fullResponse.errorCode = dataResponse.errorCode
    }

}
