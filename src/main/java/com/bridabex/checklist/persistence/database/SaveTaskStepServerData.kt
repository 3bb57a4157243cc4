/*
 * Saves task steps from a sync response: the wrapper's array is copied, processed by
 * updateServerData for the store and inserted through the step DAO, returning the processed list
 * or Unit on failure.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveTaskStepServerData(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return try {
            val taskStepServerData =
                updateServerData(storeId, ArrayList(syncWrapper.taskStepArray))
            checklistDaoBundle.taskStepDao?.insertAll(
                taskStepServerData.map {
                    it as TaskStep
                }
            )
            taskStepServerData
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is logged with the store id, the taskStepArray tag and the bracketed
            // message before the shared exception value is set.
            logForeignKeyException(
                storeId,
                "Checklist Exception - [taskStepArray]",
                "[${e.message}]"
            )
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
