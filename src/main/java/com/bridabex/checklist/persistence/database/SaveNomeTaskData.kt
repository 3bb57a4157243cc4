/*
 * Passes a copy of the sync wrapper's task array through updateServerData, inserts the result via
 * the task dao and returns it; on any exception it returns Unit instead.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveNomeTaskData(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any {
    return try {
        val updatedData =
            updateServerData(storeId, ArrayList(syncWrapper.taskArray))
        checklistDaoBundle.taskDao?.insertAll(updatedData.map { it as Task })
        updatedData
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskArray]", "[${e.message}]")
        // Sets the shared exception value from whether the message marks a foreign key issue.
        exception = isForeignKeyIssue(e.message)
        Unit
    }
}
