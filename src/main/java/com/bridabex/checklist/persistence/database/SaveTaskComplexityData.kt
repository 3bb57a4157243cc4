/*
 * Saves the task complexity rows from a sync response for one store. The rows are passed through
 * updateServerData with the store id and then inserted through the DAO. The result is that list on
 * success and Unit on any exception.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskComplexity
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskComplexityData(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle): Any {

    try {
        val taskComplexityArrayList = ArrayList<SyncEntity>(syncWrapper.taskComplexityArray)
        val filteredArrayList = updateServerData(storeId, taskComplexityArrayList)

        checklistDaoBundle.taskComplexityDao?.insertAll(filteredArrayList.map { it as TaskComplexity })
        return filteredArrayList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskComplexityArray]", "[" + e.message + "]")
        // The exception variable is reassigned by each save function that fails, so it reflects
        // only the most recent failure.
        exception = isForeignKeyIssue(e.message)
        return Unit
    }
}
