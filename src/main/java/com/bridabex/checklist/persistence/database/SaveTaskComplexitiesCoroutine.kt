/*
 * Saves a sync response's task complexities the same way: updateServerData processes them, the
 * complexity DAO inserts them, and any exception is caught and reported.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskComplexity
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * DB: [TaskComplexity]
 */
internal suspend fun saveTaskComplexitiesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) = try {
    // Each element is cast to TaskComplexity, so an element of another type throws and lands in
    // the catch below.
    updateServerData(
        storeId,
        ArrayList(syncWrapper.taskComplexityArray)
    ).also { serverSyncEntityList ->
        checklistDaoBundle.taskComplexityDao?.insertAll(
            serverSyncEntityList.map { complexityEntity ->
                complexityEntity as TaskComplexity
            }
        )
    }
} catch (e: Exception) {
    e.printStackTrace()
    logForeignKeyException(
        storeId, "Checklist Exception - [taskComplexityArray]", "[${e.message}]"
    )
    // Sets the shared exception value from the foreign-key check.
    exception = isForeignKeyIssue(e.message)
}
