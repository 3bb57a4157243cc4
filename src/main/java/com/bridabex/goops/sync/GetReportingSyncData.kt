/*
 * Fetches kiosk data for reporting and copies its success flag and error message into the sync
 * state. When neither isBriroBexEnabled nor hasRfidSupport is set in SettingsRepository, no fetch
 * is made and a default FetchResult is used instead.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.SettingsRepository
import kotlinx.coroutines.CoroutineScope

class GetReportingSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(context, fullResponse, coroutineScope) {

    override suspend fun executeOperation() {
        val database = AppDatabase.getAppDatabase(context)
        val dataManager = KioskDataManager(context, database)
        val fetchResult = if (!SettingsRepository.isBriroBexEnabled && !SettingsRepository.hasRfidSupport) {
            KioskDataManager.FetchResult()
        } else {
            dataManager.fetchKioskData(context, null)
        }
        // Both branches reach these assignments, so the skipped case writes the default
        // FetchResult's values.
        state.successful = fetchResult.successful
        state.errorMessage = fetchResult.errorMessage
    }
}
