/*
 * Sends a copy of the task input type array through updateServerData, inserts the result via the
 * task input type dao and returns it, or Unit on any exception.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskInputType
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveServerTaskInputTypeData(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any {
    return try {
        val updatedData =
            updateServerData(storeId, ArrayList(syncWrapper.taskInputTypeArray))
        checklistDaoBundle.taskInputTypeDao?.insertAll(updatedData.map { it as TaskInputType })
        updatedData
    } catch (e: Exception) {
        e.printStackTrace()
        // The log names the array, so this failure can be told apart from the other saves.
        logForeignKeyException(storeId, "Checklist Exception - [taskInputTypeArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
        Unit
    }
}
