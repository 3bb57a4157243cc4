/*
 * Returns MainDao's unsynced printing-dates list unchanged, suspending until the query finishes.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PrintingDates
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedPrintingDates(
    mainDao: MainDao,
): List<PrintingDates> = mainDao.fetchUnsyncedPrintingDates()
