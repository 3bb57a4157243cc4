/*
 * Passes synced custom label lists to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.manager.DatabaseSyncer

internal fun saveCustomLabelLists(syncDataManager: DatabaseSyncer, result: ArrayList<CustomLabelList>) = syncDataManager.storeCustomLabelLists(result)
