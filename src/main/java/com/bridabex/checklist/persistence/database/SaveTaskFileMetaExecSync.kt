/*
 * Saves the sync wrapper's task file meta exec list into the local database for one store and
 * returns the stored list. Any failure is logged, recorded in the shared exception variable and
 * turned into a Unit result.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

internal class SaveTaskFileMetaExecSync(private val syncWrapper: SyncWrapper, private val storeId: String,
                                        private val checklistDaoBundle: ChecklistDaoBundle) {

    // Returns the saved list, or Unit when saving failed
    fun execute(): Any {
        return try {
            logForChecklist("Saving Checklist Task file meta exec list [taskFileMetaExecArray]MetaExec] - it contains ${syncWrapper.taskFileMetaExecArray.size} items", "", true)
            val filteredTaskFileMetaExecArray = updateServerData(storeId, ArrayList(syncWrapper.taskFileMetaExecArray))
            // Each element is cast back to TaskFileMetaExec, so an element of another type throws
            // and lands in the catch. With no DAO, nothing is written, yet the list is still
            // returned.
            checklistDaoBundle.taskFileMetaExecDao?.insertAll(filteredTaskFileMetaExecArray.map { it as TaskFileMetaExec })
            filteredTaskFileMetaExecArray
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(storeId, "Checklist Exception - [taskFileMetaExecArray]", "[${e.message}]")
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
