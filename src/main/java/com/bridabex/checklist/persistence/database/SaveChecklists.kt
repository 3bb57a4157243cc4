/*
 * Copies the checklist array from a sync payload into the local database, either through the
 * top-level suspend function or through the invokable class, which run the same steps. In both,
 * the array goes through updateServerData with the store id, each result is cast to Checklist, and
 * the batch is inserted through the optional checklist DAO. On any failure the error is printed
 * and logged, and the shared exception value is set from isForeignKeyIssue on the message.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

suspend fun saveChecklists(storeId: String, syncWrapper: SyncWrapper, checklistDaoBundle: ChecklistDaoBundle) {
    try {
        val entities = updateServerData(storeId, ArrayList(syncWrapper.checklistArray))
        // With a null checklistDao the safe call skips the insert without raising anything, so
        // nothing is saved and nothing is logged.
        checklistDaoBundle.checklistDao?.insertAll(entities.map { entity -> entity as Checklist })
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [checklistArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
    }
}


internal class SaveChecklists(
    private val storeId: String,
    private val syncWrapper: SyncWrapper,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    
    /**
     * Returns the processed list on success and Unit on failure, so a caller has to check the
     * result type before using it as a list.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any {
        try {
            val arrayList = updateServerData(
                storeId,
                ArrayList(syncWrapper.checklistArray)
            )
            checklistDaoBundle.checklistDao?.insertAll(arrayList.map {
                it as Checklist
            })
            return arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(
                storeId,
                "Checklist Exception - [checklistArray]",
                "[${e.message}]"
            )
            exception = isForeignKeyIssue(e.message)
            return Unit
        }
    }
}
