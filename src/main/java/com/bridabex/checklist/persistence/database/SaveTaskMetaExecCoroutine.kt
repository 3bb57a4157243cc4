/*
 * Converts the synced task meta exec array through updateServerData, inserts it as TaskMetaExec
 * rows and returns the list; on failure it prints the error, logs it with the array name and
 * returns Unit.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskMetaExecCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any =
    try {
        val taskMetaExecList =
            updateServerData(storeId, ArrayList(syncWrapper.taskMetaExecArray))
        checklistDaoBundle.taskMetaExecDao?.insertAll(taskMetaExecList.map {it as TaskMetaExec})
        taskMetaExecList
    } catch (e: Exception) {
        e.printStackTrace()
        // The array name in the label shows which of the sibling saves failed.
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskMetaExecArray]",
            "[${e.message}]"
        )
        exception = isForeignKeyIssue(e.message)
        Unit
    }
