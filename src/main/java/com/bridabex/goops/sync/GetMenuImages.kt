/*
 * Syncs menu images through a downloader built from the context, after logging the call.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.MenuImageDownloader
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetMenuImages(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope, private var isManualSync: Boolean) :
    SyncOperation(context, fullResponse, coroutineScope, false, true, false) {

    override suspend fun executeOperation() {
        AppLogger.logMessage("getMenuImages: in function executeOperation")
        // A new downloader is made on each run, and nothing is written to fullResponse.
        MenuImageDownloader(context).syncMenuImages()
    }
}
