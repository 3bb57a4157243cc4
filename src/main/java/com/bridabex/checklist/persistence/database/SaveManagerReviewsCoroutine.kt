package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * DB: [ManagerChecklistReview]
 */
internal suspend fun saveManagerReviewsCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) = updateServerData(
    storeId, ArrayList(syncWrapper.managerChecklistReviewArray)
).also { serverSyncEntityList ->
    checklistDaoBundle.managerReviewDao?.insertAll(
        serverSyncEntityList.map { managerReviewEntity ->
            managerReviewEntity as ManagerChecklistReview
        }
    )
}
