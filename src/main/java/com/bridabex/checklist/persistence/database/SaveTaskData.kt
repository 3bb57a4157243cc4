/*
 * Saves the task rows from a sync response for one store. The rows are run through
 * updateServerData and the returned list is inserted through taskDao. The function returns that
 * list, or Unit after logging any exception.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskData(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle): Any {

    try {
        val taskArrayList = ArrayList<SyncEntity>(syncWrapper.taskArray)
        val filteredArrayList = updateServerData(storeId, taskArrayList)

        // When taskDao is null, the insert is skipped but the list is still returned. A failed
        // cast to Task is handled by the catch below.
        checklistDaoBundle.taskDao?.insertAll(filteredArrayList.map { it as Task })
        return filteredArrayList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskArray]", "[" + e.message + "]")
        exception = isForeignKeyIssue(e.message)
        return Unit
    }
}
