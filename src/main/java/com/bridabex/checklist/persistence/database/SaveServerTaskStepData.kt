/*
 * Copies the task step array, updates it through updateServerData for the store, inserts it via
 * the task step dao and returns the list; an exception yields Unit.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveServerTaskStepData(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any {
    return try {
        val updatedData =
            updateServerData(storeId, ArrayList(syncWrapper.taskStepArray))
        checklistDaoBundle.taskStepDao?.insertAll(updatedData.map { it as TaskStep })
        updatedData
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskStepArray]", "[${e.message}]")
        // Stores whether the error message points to a foreign key issue in the shared exception
        // value.
        exception = isForeignKeyIssue(e.message)
        Unit
    }
}
