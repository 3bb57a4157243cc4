/*
 * Saves the sync wrapper's task input choice meta exec list into the local database for one store.
 * It logs the count, passes a copy of the list and the store id through updateServerData, inserts
 * the result and returns it.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

internal class SaveTaskInputChoiceMetaExecSync(private val syncWrapper: SyncWrapper, private val storeId: String,
                                               private val checklistDaoBundle: ChecklistDaoBundle) {

    // Returns the saved list, or Unit when saving failed
    fun execute(): Any {
        return try {
            logForChecklist("Saving Checklist Task input choice meta exec list [taskInputChoiceMetaExec] - it contains ${syncWrapper.taskInputChoiceMetaExecArray.size} items", "", true)
            val filteredTaskInputChoiceMetaExecArray = updateServerData(storeId, ArrayList(syncWrapper.taskInputChoiceMetaExecArray))
            checklistDaoBundle.taskInputChoiceMetaExecDao?.insertAll(filteredTaskInputChoiceMetaExecArray.map { it as TaskInputChoiceMetaExec })
            filteredTaskInputChoiceMetaExecArray
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(storeId, "Checklist Exception - [taskInputChoiceMetaExec]", "[${e.message}]")
            // Each failure overwrites the shared exception variable with isForeignKeyIssue's
            // verdict on the message. The Unit return is what tells the caller that saving failed.
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
