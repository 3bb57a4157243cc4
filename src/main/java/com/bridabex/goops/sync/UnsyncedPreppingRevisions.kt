/*
 * Suspends on the prepping-revision DAO's unsynced fetch and returns its list as is, with no
 * filtering or mapping.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao

internal suspend fun unsyncedPreppingRevisions(
    preppingRevisionDao: PreppingRevisionDao
): List<PreppingSettingsRevision> = preppingRevisionDao.fetchUnsyncedPreppingSettingsRevision()
