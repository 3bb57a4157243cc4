/*
 * Passes synced custom label print reports to DatabaseSyncer's store call and returns its result
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport
import com.bridabex.goops.manager.DatabaseSyncer

internal fun saveCustomLabelPrintReports(syncDataManager: DatabaseSyncer, result: ArrayList<CustomLabelPrintReport>) = syncDataManager.storeCustomLabelPrintReports(result)
