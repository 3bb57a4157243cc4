package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * This function saves a list of [NomeTaskAdditionalContent] objects to the database.
 *
 * @param [storeId] Store ID the [NomeTaskAdditionalContent] list is related to
 * @param [syncWrapper] Data that will be saved
 * @param [checklistDaoBundle] Database operator object
 *
 * @return [List] handed to the DAO, or [Unit] if saving failed
 */
suspend fun saveNomeTaskAdditionalContentCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any = try {
    // The same list that updateNomeServerData returns is both handed to the DAO and returned to
    // the caller.
    val nonExistentIdList = updateNomeServerData(
        storeId,
        ArrayList(syncWrapper.nomeTaskAdditionalContent)
    )
    checklistDaoBundle.nomeTaskAdditionalContentDao?.insertAll(nonExistentIdList.map { it as NomeTaskAdditionalContent })
    nonExistentIdList
} catch (ex: Exception) {
    ex.printStackTrace()
    logForeignKeyException(storeId, "Checklist Exception - [nomeTaskAdditionalContent]", "[${ex.message}]")
    // This is set after logging, and each failing save overwrites it, so it reflects only the most
    // recent failure.
    exception = isForeignKeyIssue(ex.message)
    Unit
}
