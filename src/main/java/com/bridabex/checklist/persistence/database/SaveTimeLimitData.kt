/*
 * Saves the time limit rows from a sync response for one store. It follows the same copy,
 * updateServerData, insert sequence as the other save functions here. It returns the list on
 * success, or Unit after logging a failure.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTimeLimitData(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle): Any {

    try {
        val timeLimitArrayList = ArrayList<SyncEntity>(syncWrapper.timeLimitArray)
        val filteredArrayList = updateServerData(storeId, timeLimitArrayList)

        checklistDaoBundle.timeLimitDao?.insertAll(filteredArrayList.map { it as TimeLimit })
        return filteredArrayList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [timeLimitArray]", "[" + e.message + "]")
        exception = isForeignKeyIssue(e.message)
        // Returning Unit instead of a list lets callers tell a failed save apart from an empty
        // successful one.
        return Unit
    }
}
