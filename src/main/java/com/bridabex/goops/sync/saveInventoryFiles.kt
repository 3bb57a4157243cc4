/*
 * Passes synced inventory files to DatabaseSyncer's store call and returns its result unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.InventoryFile
import com.bridabex.goops.manager.DatabaseSyncer

internal fun saveInventoryFiles(syncDataManager: DatabaseSyncer, result: ArrayList<InventoryFile>) = syncDataManager.storeInventoryFiles(result)
