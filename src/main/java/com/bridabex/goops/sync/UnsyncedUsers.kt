/*
 * Suspends on MainDao's unsynced user fetch and returns its list unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.User
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedUsers(
    mainDao: MainDao,
): List<User> = mainDao.fetchUnsyncedUsers()
