/*
 * Saves the sync wrapper's task input meta exec list into the local database for one store. It
 * returns what updateServerData produced from that list, or Unit after logging any exception.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

internal class SaveTaskInputMetaExecSync(private val syncWrapper: SyncWrapper, private val storeId: String,
                                        private val checklistDaoBundle: ChecklistDaoBundle) {

    // Returns the saved list, or Unit when saving failed
    fun execute(): Any {
        return try {
            logForChecklist("Saving Checklist Task input meta exec list [taskInputMetaExecArray] - it contains ${syncWrapper.taskInputMetaExecArray.size} items", "", true)
            // updateServerData gets the store id and a new ArrayList built from the wrapper's
            // list. Its result, not the raw input, is what gets inserted and returned.
            val filteredTaskInputMetaExecArray = updateServerData(storeId, ArrayList(syncWrapper.taskInputMetaExecArray))
            checklistDaoBundle.taskInputMetaExecDao?.insertAll(filteredTaskInputMetaExecArray.map { it as TaskInputMetaExec })
            filteredTaskInputMetaExecArray
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(storeId, "Checklist Exception - [taskInputMetaExecArray]", "[${e.message}]")
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
