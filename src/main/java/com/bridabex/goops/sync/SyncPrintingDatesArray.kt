/*
 * Passes printing date records unchanged to the given DatabaseSyncer's storePrintingDates,
 * suspending until it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PrintingDates
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncPrintingDatesArray(syncDataManager: DatabaseSyncer, items: ArrayList<PrintingDates>){
    syncDataManager.storePrintingDates(items)
}
