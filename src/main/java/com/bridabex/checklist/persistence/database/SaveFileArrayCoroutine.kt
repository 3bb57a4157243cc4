package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * This function saves a list of [File] objects to the database.
 *
 * @param [storeId] Store ID the [File] list is related to
 * @param [syncWrapper] Data that will be saved
 * @param [checklistDaoBundle] Database operator object
 *
 * @return [List] handed to the DAO, or [Unit] if saving failed
 */
suspend fun saveFileArrayCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any = try {
    // Unlike the session savers, files go through updateServerData rather than
    // updateNomeServerData.
    val notSavedIdList = updateServerData(
        storeId,
        ArrayList(syncWrapper.fileArray)
    )
    // A null fileDao skips the insert, but the list is still returned, so the result alone does
    // not show whether anything was saved.
    checklistDaoBundle.fileDao?.insertAll(notSavedIdList.map { it as File })
    notSavedIdList
} catch (ex: Exception) {
    ex.printStackTrace()
    logForeignKeyException(storeId, "Checklist Exception - [fileArray]", "[${ex.message}]")
    exception = isForeignKeyIssue(ex.message)
    Unit
}
