/*
 * Persists the portal settings response from the shared SyncState through a SettingsDataManager,
 * keyed by state.primaryId, and reports the outcome on that state.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.SettingsDataManager
import kotlinx.coroutines.CoroutineScope

class SavePortalSettingsSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
): SyncOperation(context, fullResponse, coroutineScope, true) {
    override suspend fun executeOperation() {
        AppDatabase.getAppDatabase(context).apply {
            val appDataProvider = SettingsDataManager(context, this)

            // Both flags take the save result only when portalResponse is non-null; a false result
            // leaves the operation unsuccessful and unfinished.
            state.portalResponse?.let {
                val saveResult = appDataProvider.saveSettingsData(it, state.primaryId)
                state.successful = saveResult
                state.finished = saveResult
            }
        }
    }
}
