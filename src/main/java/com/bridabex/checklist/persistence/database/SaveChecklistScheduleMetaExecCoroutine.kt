/*
 * Same save path for schedule meta execs: a copy of the array goes through updateServerData with
 * the store id, and the rows are cast and inserted. The caller gets the list on success or Unit on
 * failure, so it must check the type of the Any result.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveChecklistScheduleMetaExecCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any =
    try {
        val checklistScheduleMetaExecList =
            updateServerData(storeId, ArrayList(syncWrapper.checklistScheduleMetaExecArray))
        // A row that is not a ChecklistScheduleMetaExec fails the cast and is handled by the
        // catch.
        checklistDaoBundle.checklistScheduleMetaExecDao?.insertAll(checklistScheduleMetaExecList.map { it as ChecklistScheduleMetaExec })
        checklistScheduleMetaExecList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [checklistScheduleMetaExecArray]",
            "[${e.message}]"
        )
        exception = isForeignKeyIssue(e.message)
        Unit
    }
