/*
 * Saves the task input choice meta exec records from a sync response for one store, with the same
 * update, cast and insert steps as the other meta exec savers.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskInputChoiceMetaExecs(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        // Copying into an ArrayList<SyncEntity> gives updateServerData one common element type,
        // and each entry is cast back before the insert.
        val list = updateServerData(
            storeId,
            ArrayList<SyncEntity>(syncWrapper.taskInputChoiceMetaExecArray)
        )

        checklistDaoBundle.taskInputChoiceMetaExecDao?.insertAll(list.map { it as TaskInputChoiceMetaExec })
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskInputChoiceMetaExec]",
            "[${e.message}]"
        )

        exception = isForeignKeyIssue(e.message)
    }
}
