/*
 * Suspends on MainDao's unsynced status fetch and returns its list unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.Status
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedStatuses(
    mainDao: MainDao,
): List<Status> = mainDao.fetchUnsyncedStatuses()
