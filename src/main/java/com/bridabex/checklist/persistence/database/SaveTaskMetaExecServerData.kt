/*
 * Saves TaskMetaExec rows from a sync batch. The array is copied, passed with the store id to
 * updateServerData, cast to TaskMetaExec and inserted through taskMetaExecDao.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskMetaExecServerData(
    syncWrapper: SyncWrapper,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        logForChecklist(
            "Saving Checklist Task meta exec list [taskMetaExecArray] - it contains ${syncWrapper.taskMetaExecArray.size} items",
            "",
            true
        )
        val updatedServerData =
            updateServerData(storeId, ArrayList(syncWrapper.taskMetaExecArray))
        // The insert is skipped when the DAO is null. A result that is not a TaskMetaExec throws
        // and is handled by the catch.
        checklistDaoBundle.taskMetaExecDao?.insertAll(updatedServerData.map { it as TaskMetaExec })
    } catch (ex: Exception) {
        ex.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskMetaExecArray]",
            "[${ex.message}]"
        )
        exception = isForeignKeyIssue(ex.message)
    }
}
