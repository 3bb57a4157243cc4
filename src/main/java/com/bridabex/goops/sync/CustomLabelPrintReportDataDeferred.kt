/*
 * Suspends on one MainDao query, returning its custom label print report rows without filtering.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport
import com.bridabex.goops.database.interfaces.MainDao

suspend fun customLabelPrintReportDataDeferred(mainDao: MainDao): List<CustomLabelPrintReport> =
    mainDao.fetchUnsyncedCustomLabelPrintReport()
