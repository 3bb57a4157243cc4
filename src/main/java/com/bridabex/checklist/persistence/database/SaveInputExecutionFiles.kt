/*
 * Hands the sync payload's task input execution files, the store id and the file DAO to
 * updateServerDataForFileInputExecution; it returns nothing and catches nothing, so errors reach
 * the caller.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveInputExecutionFiles(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        updateServerDataForFileInputExecution(
            storeId,
            syncWrapper.taskInputExecutionFileArray,
            checklistDaoBundle.taskInputExecutionFileDao
        )
    }
}
