/*
 * Saves a sync response's schedules: updateServerData processes them for the store, the schedule
 * DAO inserts them, and failures are logged, not thrown.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * DB: [ChecklistSchedule]
 */
internal suspend fun saveSchedulesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) = try {
    // A null DAO skips the insert, but the list is still returned.
    updateServerData(
        storeId, ArrayList(syncWrapper.checklistScheduleArray)
    ).also { serverSyncEntityList ->
        checklistDaoBundle.checklistScheduleDao?.insertAll(
            serverSyncEntityList.map { scheduleEntity ->
                scheduleEntity as ChecklistSchedule
            }
        )
    }
} catch (e: Exception) {
    e.printStackTrace()
    logForeignKeyException(
        storeId, "Checklist Exception - [checklistScheduleArray]", "[${e.message}]"
    )
    // Stores the foreign-key verdict on the message in the shared exception value, and no list is
    // returned.
    exception = isForeignKeyIssue(e.message)
}
