/*
 * Saves TaskStepMetaExec rows from a sync batch in the same way. It logs the count, copies the
 * array, runs it through updateServerData with the store id, then casts and inserts the result.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskStepMetaExecServerData(
    syncWrapper: SyncWrapper,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        logForChecklist(
            "Saving Checklist Task step meta exec list [taskStepMetaExecArray] - it contains ${syncWrapper.taskStepMetaExecArray.size} items",
            "",
            true
        )
        val updatedServerData =
            updateServerData(storeId, ArrayList(syncWrapper.taskStepMetaExecArray))
        // Any exception here, whether from updateServerData, the cast or the DAO, is swallowed.
        // The caller only learns of it through the shared exception value.
        checklistDaoBundle.taskStepMetaExecDao?.insertAll(updatedServerData.map { it as TaskStepMetaExec })
    } catch (ex: Exception) {
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskStepMetaExecArray]",
            "[${ex.message}]"
        )
        ex.printStackTrace()
        exception = isForeignKeyIssue(ex.message)
    }
}
