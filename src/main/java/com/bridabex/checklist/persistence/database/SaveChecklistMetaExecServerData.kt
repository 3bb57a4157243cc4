/*
 * Saves one sync batch of ChecklistMetaExec rows for a store. The array is copied, run through
 * updateServerData with the store id, cast back to ChecklistMetaExec and bulk-inserted. Failures
 * never propagate: they are logged and summarised in the shared exception value.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveChecklistMetaExecServerData(
    syncWrapper: SyncWrapper,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        logForChecklist(
            "Saving Checklist Meta exec list [checklistMetaExecArray] - it contains ${syncWrapper.checklistMetaExecArray.size} items",
            "",
            true
        )
        val updatedServerData =
            updateServerData(storeId, ArrayList(syncWrapper.checklistMetaExecArray))
        // A null checklistMetaExecDao skips the insert silently. A result that fails the cast
        // lands in the catch below.
        checklistDaoBundle.checklistMetaExecDao?.insertAll(updatedServerData.map { it as ChecklistMetaExec })
    } catch (ex: Exception) {
        ex.printStackTrace()
        logForeignKeyException(
            storeId,
            "Checklist Exception - [checklistMetaExecArray]",
            "[${ex.message}]"
        )
        exception = isForeignKeyIssue(ex.message)
    }
}
