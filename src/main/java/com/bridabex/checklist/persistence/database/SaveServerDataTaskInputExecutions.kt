/*
 * Forwards the task input execution array and DAO to updateServerDataForInputExecution unchanged.
 * Errors are neither caught nor logged here, so they propagate to the caller.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskInputExecutions(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    updateServerDataForInputExecution(
        storeId,
        syncWrapper.taskInputExecutionArray,
        checklistDaoBundle.taskInputExecutionDao
    )
}
