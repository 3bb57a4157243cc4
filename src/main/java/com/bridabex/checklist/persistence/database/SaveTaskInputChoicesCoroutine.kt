/*
 * Persists synced task input choices for a store through updateServerData and the task input
 * choice DAO; any exception, including a failed cast, is logged and makes the result Unit.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskInputChoicesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any =
    try {
        val taskInputChoiceList = updateServerData(storeId, ArrayList(syncWrapper.taskInputChoiceArray))
        checklistDaoBundle.taskInputChoiceDao?.insertAll(taskInputChoiceList.map { it as TaskInputChoice })
        taskInputChoiceList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskInputChoiceArray]",
            "[${e.message}]"
        )
        // Set from isForeignKeyIssue on the message and written by every sibling save; a success
        // leaves its earlier value.
        exception = isForeignKeyIssue(e.message)
        Unit
    }
