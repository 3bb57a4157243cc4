/*
 * Hands the sync payload's task input execution file array, the store id and the matching DAO to
 * updateServerDataForFileInputExecution, with its flag set to true.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskInputExecutionFiles(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle) {
    updateServerDataForFileInputExecution(
        storeId,
        syncWrapper.taskInputExecutionFileArray,
        checklistDaoBundle.taskInputExecutionFileDao,
        true,
    )
}
