/*
 * Sends a copy of the task input array through updateServerData for the store, inserts the result
 * with the task input dao and returns it; failures return Unit.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveServerTaskInputData(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any {
    return try {
        val updatedData =
            updateServerData(storeId, ArrayList(syncWrapper.taskInputArray))
        // A failed cast throws here and is handled by the catch below.
        checklistDaoBundle.taskInputDao?.insertAll(updatedData.map { it as TaskInput })
        updatedData
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskInputArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
        Unit
    }
}
