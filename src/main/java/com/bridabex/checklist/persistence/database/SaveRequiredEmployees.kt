/*
 * Copies the sync payload's required-employee entries into a new ArrayList, runs it through
 * updateServerData for the store, inserts the result through the matching DAO and returns that
 * list.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveRequiredEmployees(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        updateServerData(
            storeId,
            ArrayList(syncWrapper.checklistRequiredEmployeesArray)
        ).also { arrayList ->
            checklistDaoBundle.checklistRequiredEmployeesDao?.insertAll(arrayList.map {
                // Without a try, an element that is not ChecklistRequiredEmployees throws
                // ClassCastException to the caller; a null DAO only skips the insert.
                it as ChecklistRequiredEmployees
            })
        }
}
