/*
 * Suspends on MainDao's unsynced settings fetch and returns that list unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedSettings(
    mainDao: MainDao,
): List<SettingsEntity> = mainDao.fetchUnsyncedSettings()
