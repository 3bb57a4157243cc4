/*
 * Runs the synced checklist meta exec array through updateServerData for the store, bulk-inserts
 * the result as ChecklistMetaExec rows and returns that list, or Unit if any step throws.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveChecklistMetaExecCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any =
    try {
        val metaExecList =
            updateServerData(storeId, ArrayList(syncWrapper.checklistMetaExecArray))
        // A null DAO skips the insert, yet the list is still returned as if it had been saved.
        checklistDaoBundle.checklistMetaExecDao?.insertAll(metaExecList.map { it as ChecklistMetaExec })
        metaExecList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [checklistMetaExecArray]",
            "[${e.message}]"
        )
        exception = isForeignKeyIssue(e.message)
        Unit
    }
