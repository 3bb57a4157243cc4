/*
 * Suspends on MainDao's fetchUnsyncStore call and returns its store list unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedStores(
    mainDao: MainDao,
): List<Store> = mainDao.fetchUnsyncStore()
