/*
 * Passes synced prepping thawing schedules to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.manager.DatabaseSyncer

internal fun savePreppingThawingSchedules(syncDataManager: DatabaseSyncer, result: ArrayList<PreppingThawingSchedule>) = syncDataManager.storePreppingThawingSchedules(result)
