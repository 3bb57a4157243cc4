/*
 * Passes synced prepping calculation infos to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.manager.DatabaseSyncer

internal fun savePreppingCalculationInfos(syncDataManager: DatabaseSyncer, result: ArrayList<PreppingCalculationInfo>) = syncDataManager.storePreppingCalculationInfos(result)
