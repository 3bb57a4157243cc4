/*
 * Saves a sync response's task severities: updateServerData processes them for the store, the
 * severity DAO inserts them, and failures are caught.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskSeverity
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * DB: [TaskSeverity]
 */
internal suspend fun saveTaskSeveritiesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) = try {
    // Because of also, success returns the processed list, even when the DAO is null.
    updateServerData(
        storeId, ArrayList(syncWrapper.taskSeverityArray)
    ).also { serverSyncEntityList ->
        checklistDaoBundle.taskSeverityDao?.insertAll(
            serverSyncEntityList.map { severityEntity ->
                severityEntity as TaskSeverity
            }
        )
    }
} catch (e: Exception) {
    e.printStackTrace()
    logForeignKeyException(
        storeId, "Checklist Exception - [taskSeverityArray]", "[${e.message}]"
    )
    // This assignment ends the catch, so a failure yields Unit.
    exception = isForeignKeyIssue(e.message)
}
