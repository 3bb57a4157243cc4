/*
 * Passes status records unchanged to the given DatabaseSyncer's storeStatuses, suspending until it
 * returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.Status
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncStatusArray(syncDataManager: DatabaseSyncer, items: ArrayList<Status>){
    syncDataManager.storeStatuses(items)
}
