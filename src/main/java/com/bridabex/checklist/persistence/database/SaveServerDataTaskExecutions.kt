/*
 * Hands the task execution array of the sync response and its DAO straight to
 * updateServerDataForExecution. There is no try/catch here, so anything it throws reaches the
 * caller.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskExecutions(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    updateServerDataForExecution(
        storeId,
        syncWrapper.taskExecutionArray,
        checklistDaoBundle.taskExecutionDao
    )
}
