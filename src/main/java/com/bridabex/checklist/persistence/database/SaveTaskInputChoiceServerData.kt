/*
 * Saves task input choices from a sync response: the wrapper's array is copied, passed through
 * updateServerData for the store and bulk-inserted through the DAO, returning the processed list
 * on success or Unit on failure.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveTaskInputChoiceServerData(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return try {
            val taskInputChoiceServerData =
                updateServerData(storeId, ArrayList(syncWrapper.taskInputChoiceArray))
            // A null DAO skips the insert but the list is still returned; an element that is not a
            // TaskInputChoice makes the cast throw into the catch.
            checklistDaoBundle.taskInputChoiceDao?.insertAll(
                taskInputChoiceServerData.map {
                    it as TaskInputChoice
                }
            )
            taskInputChoiceServerData
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(
                storeId,
                "Checklist Exception - [taskInputChoiceArray]",
                "[${e.message}]"
            )
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
