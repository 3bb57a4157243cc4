/*
 * Saves a sync response's task locations: updateServerData processes them for the store and the
 * location DAO inserts them, with failures caught.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskLocation
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * DB: [TaskLocation]
 */
internal suspend fun saveTaskLocationsCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) = try {
    // The sync array is copied into a new ArrayList before processing.
    updateServerData(
        storeId, ArrayList(syncWrapper.taskLocationArray)
    ).also { serverSyncEntityList ->
        checklistDaoBundle.taskLocationDao?.insertAll(
            serverSyncEntityList.map { locationEntity ->
                locationEntity as TaskLocation
            }
        )
    }
} catch (e: Exception) {
    e.printStackTrace()
    // Logs the store, which array failed, and the bracketed exception message.
    logForeignKeyException(
        storeId, "Checklist Exception - [taskLocationArray]", "[${e.message}]"
    )
    exception = isForeignKeyIssue(e.message)
}
