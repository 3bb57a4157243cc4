package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.SettingsDataManager
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import kotlinx.coroutines.CoroutineScope

class SaveHardcodedPrinterSettings(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, true) {
    protected override suspend fun executeOperation() {
        val dataManager = SettingsDataManager(context, AppDatabase.getAppDatabase(context))
        // Settings come from a file bundled in the app assets, not from the server. A null read
        // leaves the stored settings untouched.
        val portalSettingsString = JsonFileManager.readAssetFile("hardcoded_printers_settings.json", context)
        if (portalSettingsString != null) {
            val settingsData = Utilities.parsePortalSettingsData(portalSettingsString)
            dataManager.saveSettingsData(settingsData)
        }
    }
}
