/*
 * Runs as a SyncOperation over the shared SyncState. executeOperation does nothing without a sync
 * wrapper; otherwise it passes each array of the wrapper to its helper, in a fixed order, with one
 * DatabaseSyncer shared by the helpers that take one. After all arrays, it records the store's
 * ETag and the requested date under the selected store's number.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.DatabaseSyncer
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Writes what GetSyncData put into the shared state: each array of the sync wrapper goes to the
 * database through its helper, then the server's ETag and the requested date are kept for the
 * store, so the next GetSyncData asks only for what changed since. A 304 leaves every array empty.
 */
class SaveSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private val requestedSyncDate: Date,
) : SyncOperation(context, fullResponse, coroutineScope) {
    override suspend fun executeOperation() {
        // Returning here also skips the ETag and date, so the values saved by an earlier sync stay
        // in place.
        val data = state.syncWrapper ?: return
        // One syncer instance serves every array helper that needs one.
        val syncDataManager = DatabaseSyncer(context)
        syncStoreArray(syncDataManager, data.storeArray)
        syncSettingArray(syncDataManager, data.settingArray)
        syncStatusArray(syncDataManager, data.statusArray)
        syncUserArray(syncDataManager, data.userArray)
        saveInventoryFiles(syncDataManager, data.inventoryFileArray)
        savePreppingThawingSchedules(syncDataManager, data.preppingScheduleArray)
        savePreppingThawingItems(syncDataManager, data.preppingItemArray)
        syncUnscheduledPreppingArray(syncDataManager, data.unscheduledPreppingArray)
        savePreppingSettingsRevisions(syncDataManager, data.preppingSettingsRevisionArray)
        savePreppingCalculationInfos(syncDataManager, data.preppingCalculationInfoArray)
        savePreppingProductsConfigurations(syncDataManager, data.preppingProductsConfigurationArray)
        saveCustomLabelTemplates(syncDataManager, data.customLabelTemplateArray)
        saveCustomLabelLists(syncDataManager, data.customLabelListArray)
        saveCustomLabelPrintReports(syncDataManager, data.customLabelPrintArray)
        syncPrintingDatesArray(syncDataManager, data.printingDatesArray)
        syncProductsArray(syncDataManager, data.productsArray)
        syncTimerTemplateArray(syncDataManager, data.timerTemplateArray)
        syncTimerArray(syncDataManager, data.timerArray)
        syncTimerFileArray(syncDataManager, data.timerFileArray)
        saveNomeUsers(syncDataManager, data.newUserArray)
        // The user roles helper takes the context besides the syncer; the two printer helpers take
        // only the context.
        storeUserRolesArray(context, syncDataManager, data.userRolesArray)
        syncPrintersArray(context, data.syncedPrintersArray)
        syncPrintersSettingsArray(context, data.syncedPrinterSettingsArray)

        // state.storeCode is the value stored as the ETag; when it is empty, neither it nor the
        // date is saved, leaving the previous pair in place.
        if (state.storeCode.isNotEmpty()) {
            // Both values are keyed by the number of the store held in AppPreferences, not by
            // storeCode.
            val storeKey = AppPreferences.getInstance(context).getStoreKey().number
            AppSharedPreferences.get(context).setEtagDictionary(state.storeCode, storeKey)
            // The date saved is the one given to the constructor for this request, not the moment
            // of saving.
            AppSharedPreferences.get(context).setSubopsLastCriteriaSyncDate(requestedSyncDate, storeKey)
        }
    }
}
