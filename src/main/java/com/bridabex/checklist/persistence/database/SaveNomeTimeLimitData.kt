/*
 * Runs a copy of the sync wrapper's time limit array through updateServerData and inserts the
 * result with the time limit dao, returning it, or Unit if anything throws.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveNomeTimeLimitData(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any {
    return try {
        val updatedData =
            updateServerData(storeId, ArrayList(syncWrapper.timeLimitArray))
        // With a null dao nothing is inserted, but the updated list is still returned.
        checklistDaoBundle.timeLimitDao?.insertAll(updatedData.map { it as TimeLimit })
        updatedData
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [timeLimitArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
        Unit
    }
}
