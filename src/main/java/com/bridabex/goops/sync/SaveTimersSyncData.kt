/*
 * Sync step that saves the timers portal response held in the shared state, with its timers sync
 * key, through a TimersDataManager on the app database, then copies the returned flag into both
 * successful and finished.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.TimersDataManager
import kotlinx.coroutines.CoroutineScope

class SaveTimersSyncData(
    context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope
) : SyncOperation(
    context,
    fullResponse,
    coroutineScope,
) {

    override suspend fun executeOperation() {
        val timersDataManager = TimersDataManager(context, AppDatabase.getAppDatabase(context))
        // With no timers response nothing is saved and both flags keep their earlier values.
        fullResponse.timersPortalResponse?.let {
            val ret = timersDataManager.saveTimersData(
                it, fullResponse.timersSyncKey
            )
            // The result is true when the save failed; it goes to both flags.
            fullResponse.successful = ret
            fullResponse.finished = ret
        }
    }
}
