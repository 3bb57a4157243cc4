/*
 * Suspends on the thawing-schedule DAO's unsynced fetch and returns the list unchanged, so its
 * contents and order come from that query.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao

internal suspend fun unsyncedPreppingThawingSchedules(
    preppingThawingScheduleDao: PreppingThawingScheduleDao
): List<PreppingThawingSchedule> = preppingThawingScheduleDao.fetchUnsyncedPreppingThawingSchedule()
