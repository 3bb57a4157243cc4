/*
 * Wraps one suspending prepping calculation info query; because the result is nullable, callers
 * must handle null as well as an empty list.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao

suspend fun preppingCalculationInfoDeferred(preppingCalculationInfoDao: PreppingCalculationInfoDao): List<PreppingCalculationInfo>? =
    preppingCalculationInfoDao.fetchUnsyncedPreppingCalculationInfoArray()
