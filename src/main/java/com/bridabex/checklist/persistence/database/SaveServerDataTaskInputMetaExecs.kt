/*
 * Stores the task input meta exec records of a sync response. updateServerData processes them for
 * the store, the DAO inserts the cast result, and any exception is swallowed after logging.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskInputMetaExecs(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        val list = updateServerData(
            storeId,
            ArrayList<SyncEntity>(syncWrapper.taskInputMetaExecArray)
        )

        // The insert is skipped when taskInputMetaExecDao is null, and an entry that is not a
        // TaskInputMetaExec throws here into the catch.
        checklistDaoBundle.taskInputMetaExecDao?.insertAll(list.map { it as TaskInputMetaExec })
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskInputMetaExecArray]",
            "[${e.message}]"
        )

        // e.message can be null, so isForeignKeyIssue must accept a null message.
        exception = isForeignKeyIssue(e.message)
    }
}
