package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * Failures are logged and stored in exception, never rethrown, so one bad batch does not stop the
 * caller.
 */
suspend fun saveChecklists(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle) {
    try {
        val entities = updateServerData(storeId, ArrayList(syncWrapper.checklistArray))
        // A null checklistDao skips the insert silently.
        checklistDaoBundle.checklistDao?.insertAll(entities.map { entity -> entity as Checklist })
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [checklistArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
    }
}
