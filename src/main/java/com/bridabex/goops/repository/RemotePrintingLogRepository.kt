/*
 * Records remote printing log entries and serves them back by date and page. addEntity queues the
 * entry, then on a background coroutine first purges logs older than the DAO's obsolete date and
 * only then inserts one queued entry, so cleanup runs on every add.
 */
package com.bridabex.goops.repository

import app.config.AppConstants
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLog
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLogDao
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.inventory.addDays
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemotePrintingLogRepository(val remotePrintingLogDao: RemotePrintingLogDao) {


    val pendingLogs = ConcurrentLinkedQueue<RemotePrintingLog>()
    fun addEntity(entity: RemotePrintingLog) {
        pendingLogs.add(entity)
        CoroutineScope(Dispatchers.IO).launch {
            //Delete all remote printing logs which are older than the obsolete date
            remotePrintingLogDao.getObsoleteDate()?.let { obsoleteDate ->
                try {
                    // Parses the obsolete date string in the app's year-month-day format with a
                    // fixed US locale. A parse failure is caught below and logged, and the insert
                    // still runs afterwards.
                    val dateFormat = SimpleDateFormat(AppConstants.DATE_FORMAT_YYYY_MM_DD, Locale.US)
                    dateFormat.parse(obsoleteDate)?.let { parsedObsoleteDate ->
                        addDays(parsedObsoleteDate, 1)
                        remotePrintingLogDao.deleteItemsOlderThanDate(parsedObsoleteDate.time)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.logMessage("Error while trying to delete old records of Remote Printing logs. Exception: ${e.message}")
                }
            }

            // Each add enqueues one entry and polls one, but the polled head may be an entry
            // queued by another call. The null check covers an empty queue.
            val log = pendingLogs.poll()
            if (log != null) {
                remotePrintingLogDao.insert(log)
            }
        }
    }

    fun getAllAvailableDates() = remotePrintingLogDao.getAllAvailableDates()
    /**
     * Pages within the selected date by offset and limit.
     */
    fun getItemsByDateAndOffset(selectedDate: String, offset: Int, limit: Int) =
        remotePrintingLogDao.getItemsByDateAndOffset(selectedDate, offset, limit)
}
