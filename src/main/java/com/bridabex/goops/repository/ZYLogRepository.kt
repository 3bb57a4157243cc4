/*
 * Stores free-text log messages through ZYLogDao without blocking the caller. Each message gets a
 * random UUID as its id and is queued, then a background coroutine polls one queued entry and
 * inserts it.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.settings.ZYLog
import com.bridabex.goops.database.settings.ZYLogDao
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZYLogRepository(
    val zyLogDao: ZYLogDao) {
    val pendingLogs = ConcurrentLinkedQueue<ZYLog>()
    fun addLog(message: String) {
        val newId = UUID.randomUUID().toString()
            val log = ZYLog(newId, message)
            pendingLogs.add(log)
            CoroutineScope(Dispatchers.IO).launch {
                // The polled entry is the queue head, which may belong to another call.
                val log = pendingLogs.poll()
                if (log != null) {
                    zyLogDao.insert(log)
                }
            }
    }
}
