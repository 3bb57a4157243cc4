/*
 * Passes synced custom label templates to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.manager.DatabaseSyncer

internal fun saveCustomLabelTemplates(syncDataManager: DatabaseSyncer, result: ArrayList<CustomLabelTemplate>) = syncDataManager.storeCustomLabelTemplates(result)
