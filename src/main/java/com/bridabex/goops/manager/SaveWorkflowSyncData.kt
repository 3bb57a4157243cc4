package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.sync.SyncOperation
import com.bridabex.goops.sync.SyncState
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the workflows response that GetWorkflowSyncData put into the shared state, under its ETag.
 * A null response leaves the flags unchanged.
 */
class SaveWorkflowSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(context, fullResponse, coroutineScope, true) {
    override suspend fun executeOperation() {
        state.lastPortalResponse?.let {
            // Both flags take the save result, as the other portal saves set them.
            val saveResult = WorkflowDataManager(context, AppDatabase.getAppDatabase(context)).saveWorkflowData(it, state.sessionId)
            state.successful = saveResult
            state.finished = saveResult
        }
    }
}
