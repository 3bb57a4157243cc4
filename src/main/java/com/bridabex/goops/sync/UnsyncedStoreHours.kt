/*
 * Suspends on MainDao's unsynced store-hours fetch and returns that list unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.StoreHours
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedStoreHours(
    mainDao: MainDao,
): List<StoreHours> = mainDao.fetchUnsyncedStoreHours()
