/*
 * Passes synced prepping settings revisions to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.manager.DatabaseSyncer

internal fun savePreppingSettingsRevisions(syncDataManager: DatabaseSyncer, result: ArrayList<PreppingSettingsRevision>) = syncDataManager.storePreppingSettingsRevisions(result)
