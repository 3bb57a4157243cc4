/*
 * Passes timer entities unchanged to the given DatabaseSyncer's storeTimers, suspending until it
 * returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncTimerArray(syncDataManager: DatabaseSyncer, items: ArrayList<Timer>){
    syncDataManager.storeTimers(items)
}
