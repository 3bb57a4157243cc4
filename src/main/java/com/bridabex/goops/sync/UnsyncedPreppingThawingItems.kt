/*
 * Suspends on the thawing-item DAO's unsynced fetch and returns its list unchanged; callers need a
 * coroutine context.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao

internal suspend fun unsyncedPreppingThawingItems(
    preppingThawingItemDao: PreppingThawingItemDao
): List<PreppingThawingItem> = preppingThawingItemDao.fetchUnsyncedPreppingThawingItem()
