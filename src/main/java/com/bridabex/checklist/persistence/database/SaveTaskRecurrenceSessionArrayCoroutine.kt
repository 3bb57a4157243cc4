package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * This function saves a list of [TaskRecurrenceSession] objects to the database.
 *
 * @param [storeId] Store ID the [TaskRecurrenceSession] list is related to
 * @param [syncWrapper] Data that will be saved
 * @param [checklistDaoBundle] Database operator object
 *
 * @return [List] handed to the DAO, or [Unit] if saving failed
 */
suspend fun saveTaskRecurrenceSessionArrayCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any = try {
    // The ArrayList constructor copies the array, so the filter step receives its own list, not
    // the wrapper's.
    val nonExistentIdList = updateNomeServerData(
        storeId,
        ArrayList(syncWrapper.taskRecurrenceSessionArray)
    )
    // Casting happens in map before insertAll, so one wrong element stops the whole batch and
    // returns Unit.
    checklistDaoBundle.taskRecurrenceSessionDao?.insertAll(nonExistentIdList.map { it as TaskRecurrenceSession })
    nonExistentIdList
} catch (ex: Exception) {
    ex.printStackTrace()
    logForeignKeyException(storeId, "Checklist Exception - [taskRecurrenceSessionArray]", "[${ex.message}]")
    exception = isForeignKeyIssue(ex.message)
    Unit
}
