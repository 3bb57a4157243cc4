/*
 * Runs the timers step of the sync: a TimersDataManager backed by the app database syncs with
 * SyncType.Timers. The returned ETag, portal response, failure flag and error details are then
 * copied straight into the shared sync state, with the ETag kept as timersSyncKey.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.TimersDataManager
import kotlinx.coroutines.CoroutineScope

class GetTimersSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(context, fullResponse, coroutineScope, true, true) {

    override suspend fun executeOperation() {
        val dataManager = TimersDataManager(context, AppDatabase.getAppDatabase(context))
        val result =  dataManager.sync(PortalDataManager.SyncType.Timers)
        state.timersSyncKey = result.eTag
        state.timersPortalResponse = result.response
        state.successful = result.failed
        state.errorMessage = result.errorMessage
        state.errorCode = result.errorCode
    }
}
