/*
 * Stores the task step meta exec records from a sync response through updateServerData and the
 * matching DAO. Any failure becomes a log entry and an exception value instead of a throw.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskStepMetaExecs(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        val list = updateServerData(
            storeId,
            ArrayList<SyncEntity>(syncWrapper.taskStepMetaExecArray)
        )

        checklistDaoBundle.taskStepMetaExecDao?.insertAll(list.map { it as TaskStepMetaExec })
    } catch (e: Exception) {
        // The catch also covers the insert itself, so a DAO failure is reported under the same
        // taskStepMetaExecArray label.
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskStepMetaExecArray]",
            "[${e.message}]"
        )
        e.printStackTrace()

        exception = isForeignKeyIssue(e.message)
    }
}
