/*
 * Suspends on MainDao's unsynced step fetch and returns its list unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.Step
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedSteps(
    mainDao: MainDao,
): List<Step> = mainDao.fetchUnsyncedSteps()
