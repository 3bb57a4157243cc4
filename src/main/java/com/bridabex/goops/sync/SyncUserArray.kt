/*
 * Passes user records unchanged to the given DatabaseSyncer's storeUsers, suspending until it
 * returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.User
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncUserArray(syncDataManager: DatabaseSyncer, items: ArrayList<User>){
    syncDataManager.storeUsers(items)
}
