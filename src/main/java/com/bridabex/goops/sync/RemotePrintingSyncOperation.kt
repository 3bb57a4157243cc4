/*
 * Runs the remote printing step of a sync by logging entry and then passing the app context to
 * PrintServerSettings.syncServer. It reads nothing from the shared sync state.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope
import printserver.PrintServerSettings

class RemotePrintingSyncOperation(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, false, true, false) {
    protected override suspend fun executeOperation() {
        AppLogger.logMessage("RemotePrintingSyncOperation: in function executeOperation")
        PrintServerSettings.syncServer(context)
    }
}
