/*
 * Hands the sync payload's task user assignment association array, the store id and the matching
 * DAO to insertTaskUserAssignmentAssocFromSync, which takes no flag argument.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveTaskUserAssignmentAssocs(syncWrapper: SyncWrapper, storeId: String, checklistDaoBundle: ChecklistDaoBundle) {
    insertTaskUserAssignmentAssocFromSync(
        syncWrapper.taskUserAssignmentAssocArray,
        storeId,
        checklistDaoBundle.taskUserAssignmentAssocDao,
    )
}
