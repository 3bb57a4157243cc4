/*
 * Saves task recurrence meta exec records for one store, but only those whose taskRecurrenceKey
 * already exists in the local task recurrence table. The kept records go through updateServerData,
 * are inserted and are returned. Any exception yields Unit and updates the shared exception
 * variable.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

internal class SaveTaskRecurrenceMetaExecSync(private val checklistDaoBundle: ChecklistDaoBundle,
                                            private val syncWrapper: SyncWrapper,
                                            private val storeId: String) {

    // Returns the saved list, or Unit when saving failed
    fun execute(): Any {
        return try {
            val checklistTaskRecurrenceDao = checklistDaoBundle.taskRecurrenceDao
            // A missing task recurrence DAO gives an empty key list, which filters out every
            // record, so nothing is saved.
            val taskRecurrenceUniqueKeyArray = checklistTaskRecurrenceDao?.getAllKeys() ?: listOf()
            // contains searches a list, so each record costs one scan. For example, 5 received
            // records of which 3 have a known key leave 3 to save.
            val preFilteredTaskRecurrenceMetaExecArray = syncWrapper.taskRecurrenceMetaExecArray.filter { taskRecurrenceUniqueKeyArray.contains(it.taskRecurrenceKey) }
            logForChecklist("Saving task recurrence meta exec list [taskRecurrenceMetaExecArray][received ${syncWrapper.taskRecurrenceMetaExecArray.size} items] - it contains ${preFilteredTaskRecurrenceMetaExecArray.size} items", "", true)
            val filteredTaskRecurrenceMetaExecArray = updateServerData(storeId, ArrayList(preFilteredTaskRecurrenceMetaExecArray))
            checklistDaoBundle.taskRecurrenceMetaExecDao?.insertAll(filteredTaskRecurrenceMetaExecArray.map { it as TaskRecurrenceMetaExec })
            filteredTaskRecurrenceMetaExecArray
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(storeId, "Checklist Exception - [taskRecurrenceMetaExecArray]", "[${e.message}]")
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
