/*
 * Saves ChecklistScheduleMetaExec rows in the same flow as the other save functions. It logs the
 * received count, copies the array and passes it with the store id through updateServerData, then
 * casts and bulk-inserts the result.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveChecklistScheduleMetaExecServerData(
    syncWrapper: SyncWrapper,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        logForChecklist(
            "Saving Checklist schedule meta exec list [checklistScheduleMetaExecArray] - " +
                    "it contains ${syncWrapper.checklistScheduleMetaExecArray.size} items",
            "",
            true
        )
        val updatedServerData =
            updateServerData(
                storeId,
                ArrayList(syncWrapper.checklistScheduleMetaExecArray)
            )
        // If checklistScheduleMetaExecDao is null, nothing is written and no error is raised.
        checklistDaoBundle.checklistScheduleMetaExecDao?.insertAll(updatedServerData.map { it as ChecklistScheduleMetaExec })
    } catch (ex: Exception) {
        ex.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [checklistScheduleMetaExecArray]",
            "[${ex.message}]"
        )
        // Assigned here only on failure, overwriting any earlier value with whatever
        // isForeignKeyIssue derives from the message.
        exception = isForeignKeyIssue(ex.message)
    }
}
