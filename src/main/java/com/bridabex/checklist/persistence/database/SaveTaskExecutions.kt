/*
 * Hands the sync payload's task execution array, the store id and the task execution DAO to
 * updateServerDataForExecution, with its flag set to true.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskExecutionCoroutine(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle) {
    updateServerDataForExecution(
        storeId,
        syncWrapper.taskExecutionArray,
        checklistDaoBundle.taskExecutionDao,
        true,
    )
}
