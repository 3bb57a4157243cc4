/*
 * Passes store records unchanged to the given DatabaseSyncer's storeStoreRecords, suspending until
 * it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncStoreArray(syncDataManager: DatabaseSyncer, items: ArrayList<Store>){
    syncDataManager.storeStoreRecords(items)
}
