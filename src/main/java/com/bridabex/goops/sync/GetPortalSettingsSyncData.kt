/*
 * Runs a Settings portal sync through SettingsDataManager and copies its tag, response, restart
 * flag and error details into fullResponse.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.SettingsDataManager
import kotlinx.coroutines.CoroutineScope

/**
 * showCancelDialog is true, unlike the default that the other operations get.
 */
class GetPortalSettingsSyncData(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, retryable = true, showCancelDialog = true, oneShot = false) {

    override suspend fun executeOperation() {
        val dataManager = SettingsDataManager(context, AppDatabase.getAppDatabase(context))
        // Writes primaryId and portalResponse, the fields that the labeling sync leaves alone.
        val dataResponse = dataManager.sync(PortalDataManager.SyncType.Settings)
        fullResponse.primaryId = dataResponse.eTag
        fullResponse.portalResponse = dataResponse.response
        fullResponse.successful = dataResponse.failed
        // complete takes the response's shouldRestart flag, not a separate completion value.
        fullResponse.complete = dataResponse.shouldRestart
        fullResponse.errorMessage = dataResponse.errorMessage
        fullResponse.errorCode = dataResponse.errorCode
    }
}
