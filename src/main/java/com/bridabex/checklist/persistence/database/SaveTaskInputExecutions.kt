/*
 * Hands the sync payload's task input execution array, the store id and the matching DAO to
 * updateServerDataForInputExecution, with its flag set to true.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskInputExecutionCoroutine(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle) {
    updateServerDataForInputExecution(
        storeId,
        syncWrapper.taskInputExecutionArray,
        checklistDaoBundle.taskInputExecutionDao,
        true,
    )
}
