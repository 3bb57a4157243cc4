/*
 * Returns the unscheduled-prepping DAO's unsynced fetch unchanged. The list type is nullable, so
 * callers must handle null as well as an empty list.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao

internal suspend fun unsyncedUnscheduledPrepping(
    unscheduledPreppingDao: UnscheduledPreppingDao
): List<UnscheduledPrepping>? = unscheduledPreppingDao.fetchUnsyncedUnscheduledPrepping()
