/*
 * Acts as the app-update step of the sync sequence. AppUpdateManager is initialized at most once,
 * with a console logger, a preference store, enabled = true and a device info provider built on
 * the application context. The step then asks the manager to check files that are already
 * downloaded. The base is configured with showCancelDialog = true and oneShot = false.
 */
package com.bridabex.goops.sync

import android.content.Context
import app.device.ConsoleLogger
import app.device.DeviceInfoProvider
import app.device.PreferenceStore
import com.bridabex.appupdate.AppUpdateManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class CheckAppUpdate(context: Context,
                     fullResponse: SyncState,
                     coroutineScope: CoroutineScope,
                     private var isManualSync: Boolean
) : SyncOperation(context, fullResponse, coroutineScope, false, showCancelDialog = true, oneShot = false) {

    override suspend fun executeOperation() {
        AppLogger.logMessage("check App Update : in function executeOperation")
        // initialize AppUpdateManager
        if (!AppUpdateManager.isInitialized()) {
            AppUpdateManager.initialize(
                context,
                ConsoleLogger(),
                PreferenceStore(),
                enabled = true,
                DeviceInfoProvider(SubWayApplication.getAppContext())
            )
        }
        // The check is skipped when getInstance() returns null.
        AppUpdateManager.getInstance()?.checkDownloadedFiles()
    }
}
