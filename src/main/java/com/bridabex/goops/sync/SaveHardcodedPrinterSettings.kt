/*
 * Loads printer settings from a bundled JSON asset, parses them with Gson and saves them through
 * SettingsDataManager. It reads no data from the shared sync state.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.SettingsDataManager
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.PrinterSettingsTypeToken
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class SaveHardcodedPrinterSettings(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, true) {
    protected override suspend fun executeOperation() {
        val dataManager = SettingsDataManager(context, AppDatabase.getAppDatabase(context))
        val portalSettingsString = JsonFileManager.readAssetFile("hardcoded_printers_settings.json", context)
        // When the asset read returns null, the step ends without saving anything.
        if (portalSettingsString != null) {
            // The type token gives Gson its target type. Malformed JSON makes fromJson throw,
            // which ends the step before anything is saved.
            val settingsData = Gson().fromJson<PortalSettingsData>(portalSettingsString, PrinterSettingsTypeToken().type)
            dataManager.saveHardcodedPrinterSettings(settingsData)
        }
    }
}
