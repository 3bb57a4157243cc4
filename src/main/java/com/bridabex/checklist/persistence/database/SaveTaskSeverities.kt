/*
 * Runs the sync payload's task severities through updateServerData for this store, inserts the
 * result through the severity DAO and returns it; on any exception it logs, records a foreign-key
 * verdict and returns Unit.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskSeverity
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveTaskSeverities(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any {
        try {
            val arrayList = updateServerData(
                storeId,
                ArrayList(syncWrapper.taskSeverityArray)
            )
            // A non-TaskSeverity element throws here and lands in the catch; a null DAO skips the
            // insert.
            checklistDaoBundle.taskSeverityDao?.insertAll(arrayList.map {
                it as TaskSeverity
            })
            return arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(
                storeId,
                "Checklist Exception - [taskSeverityArray]",
                "[${e.message}]"
            )
            // Replaces the shared exception value with whether this message looks like a
            // foreign-key issue.
            exception = isForeignKeyIssue(e.message)
            return Unit
        }
    }
}
