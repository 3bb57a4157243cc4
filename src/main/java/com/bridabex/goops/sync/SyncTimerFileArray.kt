/*
 * Passes timer file entities unchanged to the given DatabaseSyncer's storeTimerFiles, suspending
 * until it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncTimerFileArray(syncDataManager: DatabaseSyncer, items: ArrayList<TimerFile>){
    syncDataManager.storeTimerFiles(items)
}
