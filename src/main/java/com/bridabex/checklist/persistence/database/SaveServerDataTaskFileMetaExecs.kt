/*
 * Converts the task file meta exec records of a sync response through updateServerData and stores
 * them with the matching DAO. Failures are reported through logging and the shared exception
 * variable instead of being thrown.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskFileMetaExecs(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        updateServerData(
            storeId,
            ArrayList<SyncEntity>(syncWrapper.taskFileMetaExecArray)
        ).let { list ->
            checklistDaoBundle.taskFileMetaExecDao?.insertAll(list.map { it as TaskFileMetaExec })
        }
    } catch (e: Exception) {
        e.printStackTrace()

        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskFileMetaExecArray]",
            "[${e.message}]"
        )

        // Only this catch writes exception, so a successful call leaves any earlier value
        // unchanged.
        exception = isForeignKeyIssue(e.message)
    }
}
