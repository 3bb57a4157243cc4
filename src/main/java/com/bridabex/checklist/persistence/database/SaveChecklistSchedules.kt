/*
 * Passes the sync payload's checklist schedules through updateServerData for this store, inserts
 * the result through the schedule DAO and returns that list; any exception is logged instead and
 * Unit is returned, so callers must check the result's type.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveChecklistSchedules(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any {
        try {
            val arrayList = updateServerData(
                storeId,
                ArrayList(syncWrapper.checklistScheduleArray)
            )
            // An element of another type throws here and falls into the catch; a null DAO skips
            // the insert but the list is still returned.
            checklistDaoBundle.checklistScheduleDao?.insertAll(arrayList.map {
                it as ChecklistSchedule
            })
            return arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(
                storeId,
                "Checklist Exception - [checklistScheduleArray]",
                "[${e.message}]"
            )
            // Overwrites the shared exception value with the foreign-key check for this failure.
            exception = isForeignKeyIssue(e.message)
            return Unit
        }
    }
}
