/*
 * Runs the workflows step of the sync: a WorkflowDataManager backed by the app database syncs with
 * SyncType.Workflows. Its portal response, failure flag and error details are copied into the
 * shared sync state, and the returned ETag is stored as sessionId.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.WorkflowDataManager
import kotlinx.coroutines.CoroutineScope

class GetWorkflowSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
)  : SyncOperation(context, fullResponse, coroutineScope, false, true) {

    override suspend fun executeOperation() {
        val dataManager = WorkflowDataManager(context, AppDatabase.getAppDatabase(context))
        val result =  dataManager.sync(PortalDataManager.SyncType.Workflows)
        state.lastPortalResponse = result.response
        state.sessionId = result.eTag
        state.successful = result.failed
        state.errorMessage = result.errorMessage
        state.errorCode = result.errorCode
    }
}
