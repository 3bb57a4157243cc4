/*
 * Fetches day-of-week label data through the repository that the application object exposes, and
 * logs the call first.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetLabelsDows(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) :
    SyncOperation(context, fullResponse, coroutineScope, false, true, false) {
    override suspend fun executeOperation() {
        AppLogger.logMessage("GetLabelsDows in function executeOperation")
        // Nothing is written to fullResponse; any result stays inside the repository.
        SubWayApplication.getOpsDayOfWeekImagesRepository().getLabelsDow()
    }
}
