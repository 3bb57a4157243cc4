/*
 * Saves the task-to-file links from a sync response, keeping only links whose task key and file
 * key already exist locally, so insertAll never refers to rows that are absent. The kept links go
 * through updateServerData with the store id, are cast back to TaskFile and inserted. Errors are
 * logged and folded into the shared exception value.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskFileServerData(
    checklistDaoBundle: ChecklistDaoBundle,
    syncWrapper: SyncWrapper,
    storeId: String,
) {
    try {
        // A null DAO yields an empty key list, which filters out every link; for example, 5
        // received gives 0 saved.
        val allTaskServerIds = checklistDaoBundle.taskDao?.getAllKeys() ?: arrayListOf()
        val allTaskFileServerIds = checklistDaoBundle.fileDao?.getAllKeys() ?: arrayListOf()
        // Only keep task files whose task and file are already stored locally
        val finalArray = syncWrapper.taskFileArray.filter { taskFile ->
            allTaskServerIds.contains(taskFile.taskKey) && allTaskFileServerIds.contains(
                taskFile.fileKey
            )
        }
        logForChecklist(
            "Saving Task file list [taskFileArray][received ${syncWrapper.taskFileArray.size} items] - it contains ${finalArray.size} items",
            "",
            true
        )
        val updatedServerData =
            updateServerData(storeId, ArrayList(finalArray))
        checklistDaoBundle.taskFileDao?.insertAll(updatedServerData.map { it as TaskFile })
    } catch (ex: Exception) {
        ex.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [taskFileArray]",
            "[${ex.message}]"
        )
        exception = isForeignKeyIssue(ex.message)
    }
}
