package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.Session
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * This function saves a list of [Session] objects to the database.
 *
 * @param [storeId] Store ID the [Session] list is related to
 * @param [syncWrapper] Data that will be saved
 * @param [checklistDaoBundle] Database operator object
 *
 * @return [List] handed to the DAO, or [Unit] if saving failed
 */
suspend fun saveSessionArrayCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any = try {
    val nonExistentIdList = updateNomeServerData(
        storeId,
        ArrayList(syncWrapper.sessionArray)
    )
    // A non-Session element makes the cast throw before insertAll runs, so the catch returns Unit
    // and nothing is inserted.
    checklistDaoBundle.sessionDao?.insertAll(nonExistentIdList.map { it as Session })
    nonExistentIdList
} catch (ex: Exception) {
    ex.printStackTrace()
    logForeignKeyException(storeId, "Checklist Exception - [sessionArray]", "[${ex.message}]")
    // Only the failure path writes this flag; a later success leaves it as it was.
    exception = isForeignKeyIssue(ex.message)
    Unit
}
