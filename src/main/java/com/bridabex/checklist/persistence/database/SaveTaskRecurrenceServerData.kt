/*
 * Saves task recurrences from a sync response: the wrapper's array is copied and processed by
 * updateNomeServerData, unlike the sibling savers that call updateServerData, then inserted
 * through the recurrence DAO. It returns the processed list, or Unit after logging any exception.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveTaskRecurrenceServerData(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return try {
            val taskRecurrenceServerData =
                updateNomeServerData(storeId, ArrayList(syncWrapper.taskRecurrenceArray))
            // Each element is cast to TaskRecurrence; a mismatch throws and is handled by the
            // catch below.
            checklistDaoBundle.taskRecurrenceDao?.insertAll(
                taskRecurrenceServerData.map {
                    it as TaskRecurrence
                }
            )
            taskRecurrenceServerData
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(
                storeId,
                "Checklist Exception - [taskRecurrenceArray]",
                "[${e.message}]"
            )
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
