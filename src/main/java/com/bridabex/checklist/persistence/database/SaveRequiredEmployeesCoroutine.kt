package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * DB: [ChecklistRequiredEmployees]
 */
internal suspend fun saveRequiredEmployeesCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) = updateServerData(
    storeId, ArrayList(syncWrapper.checklistRequiredEmployeesArray)
).also { serverSyncEntityList ->
    checklistDaoBundle.checklistRequiredEmployeesDao?.insertAll(
        serverSyncEntityList.map { requiredEmployeesEntity ->
            requiredEmployeesEntity as ChecklistRequiredEmployees
        }
    )
}
