/*
 * Refreshes workflow template versions: executeOperation logs its entry, then a
 * WorkflowTemplateDataManager built with the app database and the manual-sync flag fetches them.
 * Nothing is written to the shared sync state here.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.WorkflowTemplateDataManager
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetWorkflows(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private var isManualSync: Boolean
) : SyncOperation(context, fullResponse, coroutineScope, false, true, false) {


    override suspend fun executeOperation() {
        AppLogger.logMessage("getWorkflows: in function executeOperation")
        val dataManager = WorkflowTemplateDataManager(context, AppDatabase.getAppDatabase(context), isManualSync)
        dataManager.getWorkflowVersions()
    }
}
