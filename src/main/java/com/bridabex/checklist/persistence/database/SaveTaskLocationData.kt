/*
 * Saves the task location rows from a sync response for one store. The rows go through
 * updateServerData keyed by the store id and are then inserted through the task location DAO. The
 * function returns the inserted list, or Unit if any step throws.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskLocation
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskLocationData(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle): Any {

    try {
        // Copying the rows gives updateServerData a SyncEntity list, matching how every save
        // function here calls it.
        val taskLocationArrayList = ArrayList<SyncEntity>(syncWrapper.taskLocationArray)
        val filteredArrayList = updateServerData(storeId, taskLocationArrayList)

        checklistDaoBundle.taskLocationDao?.insertAll(filteredArrayList.map { it as TaskLocation })
        return filteredArrayList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskLocationArray]", "[" + e.message + "]")
        exception = isForeignKeyIssue(e.message)
        return Unit
    }
}
