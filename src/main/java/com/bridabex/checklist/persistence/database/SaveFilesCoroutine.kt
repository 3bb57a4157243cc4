/*
 * Saves synced file records for one store by passing a copy of the file array through
 * updateServerData and inserting the results as File rows, returning the list, or Unit on error.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveFilesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any =
    try {
        val fileList = updateServerData(storeId, ArrayList(syncWrapper.fileArray))
        checklistDaoBundle.fileDao?.insertAll(fileList.map { it as File })
        fileList
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [fileArray]",
            "[${e.message}]"
        )
        // Each failure overwrites this value, and a successful save never clears it.
        exception = isForeignKeyIssue(e.message)
        Unit
    }
