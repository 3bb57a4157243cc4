/*
 * Copies the sync payload's manager reviews into a new ArrayList, runs it through updateServerData
 * for the store, inserts the result through the review DAO and returns that list.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveManagerReviews(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        updateServerData(
            storeId,
            ArrayList(syncWrapper.managerChecklistReviewArray)
        ).also { arrayList ->
            checklistDaoBundle.managerReviewDao?.insertAll(arrayList.map {
                // With no try here, a failed cast or DAO error propagates to the caller; a null
                // DAO only skips the insert.
                it as ManagerChecklistReview
            })
        }
}
