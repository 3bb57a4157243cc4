/*
 * Passes unscheduled prepping records to the given DatabaseSyncer's storeUnscheduledPreppings,
 * suspending until it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncUnscheduledPreppingArray(syncDataManager: DatabaseSyncer, items: ArrayList<UnscheduledPrepping>){
    // The second argument is always true here; what it switches is decided inside
    // storeUnscheduledPreppings.
    syncDataManager.storeUnscheduledPreppings(items, true)
}
