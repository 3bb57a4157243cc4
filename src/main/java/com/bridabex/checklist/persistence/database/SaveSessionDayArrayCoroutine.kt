package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * This function saves a list of [SessionDay] objects to the database.
 *
 * @param [storeId] Store ID the [SessionDay] list is related to
 * @param [syncWrapper] Data that will be saved
 * @param [checklistDaoBundle] Database operator object
 *
 * @return [List] handed to the DAO, or [Unit] if saving failed
 */
suspend fun saveSessionDayArrayCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any = try {
    val nonExistentIdList = updateNomeServerData(
        storeId,
        ArrayList(syncWrapper.sessionDayArray)
    )
    // With a null sessionDayDao the insert is skipped without error, yet the list is still
    // returned as if it had been saved.
    checklistDaoBundle.sessionDayDao?.insertAll(nonExistentIdList.map { it as SessionDay })
    nonExistentIdList
} catch (ex: Exception) {
    ex.printStackTrace()
    // A null message is logged as "[null]", since Kotlin string templates render null that way.
    logForeignKeyException(storeId, "Checklist Exception - [sessionDayArray]", "[${ex.message}]")
    exception = isForeignKeyIssue(ex.message)
    Unit
}
