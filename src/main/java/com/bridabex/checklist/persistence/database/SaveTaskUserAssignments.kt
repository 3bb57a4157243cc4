/*
 * Forwards the sync payload's task-user assignment array, the store id and the assignment DAO to
 * insertTaskUserAssignmentAssocFromSync.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor takes syncWrapper before storeId, unlike the other savers, so positional callers
 * must match this order.
 */
internal class SaveTaskUserAssignments(
    private val syncWrapper: SyncWrapper,
    private val storeId: String,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        insertTaskUserAssignmentAssocFromSync(
            syncWrapper.taskUserAssignmentAssocArray,
            storeId,
            checklistDaoBundle.taskUserAssignmentAssocDao
        )
    }
}
