/*
 * Passes synced prepping thawing items to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.DatabaseSyncer

internal fun savePreppingThawingItems(syncDataManager: DatabaseSyncer, result: ArrayList<PreppingThawingItem>) = syncDataManager.storePreppingThawingItems(result)
