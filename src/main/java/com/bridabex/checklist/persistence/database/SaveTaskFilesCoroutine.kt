/*
 * Stores synced task files: updateServerData processes a copied task file array for the store,
 * each result is cast to TaskFile and bulk-inserted, and the list is returned.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskFilesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any =
    try {
        val taskFileList = updateServerData(storeId, ArrayList(syncWrapper.taskFileArray))
        checklistDaoBundle.taskFileDao?.insertAll(taskFileList.map { it as TaskFile })
        taskFileList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskFileArray]",
            "[${e.message}]"
        )
        exception = isForeignKeyIssue(e.message)
        // Unit, not an empty list, tells the caller that the save failed.
        Unit
    }
