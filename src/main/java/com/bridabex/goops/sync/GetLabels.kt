/*
 * Downloads labels and then labeling logos through a data manager built on the app database. The
 * data manager is passed the manual-sync flag.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.NomeLabelDataManager
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetLabels(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope, private var isManualSync: Boolean) :
    SyncOperation(context, fullResponse, coroutineScope, false, true, false) {

    override suspend fun executeOperation() {
        AppLogger.logMessage("getLabels: in function executeOperation")
        // A new data manager is built on each run. The labels call finishes before the logos call
        // starts.
        val dataManager = NomeLabelDataManager(context, AppDatabase.getAppDatabase(context), isManualSync)
        dataManager.getLabels()
        dataManager.getLabelingLogos()
    }

}
