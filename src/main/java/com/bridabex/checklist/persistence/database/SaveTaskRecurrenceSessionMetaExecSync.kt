/*
 * Saves task recurrence session meta exec records for one store, keeping only those whose
 * taskRecurrenceSessionKey is among the keys of the local task recurrence session table. The
 * remaining records pass through updateServerData and insertAll and are returned. On any exception
 * the result is Unit.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

internal class SaveTaskRecurrenceSessionMetaExecSync(private val checklistDaoBundle: ChecklistDaoBundle,
                                            private val syncWrapper: SyncWrapper,
                                            private val storeId: String) {

    // Returns the saved list, or Unit when saving failed
    fun execute(): Any {
        return try {
            val checklistTaskRecurrenceSessionDao = checklistDaoBundle.taskRecurrenceSessionDao
            // With no session DAO the key list is empty, so the filter drops every record.
            val taskRecurrenceSessionUniqueKeyArray = checklistTaskRecurrenceSessionDao?.getAllKeys() ?: listOf()
            val preFilteredTaskRecurrenceSessionMetaExecArray = syncWrapper.taskRecurrenceSessionMetaExecArray.filter { taskRecurrenceSessionUniqueKeyArray.contains(it.taskRecurrenceSessionKey) }
            logForChecklist("Saving task recurrence session meta exec list [taskRecurrenceSessionMetaExecArray][received ${syncWrapper.taskRecurrenceSessionMetaExecArray.size} items] - it contains ${preFilteredTaskRecurrenceSessionMetaExecArray.size} items", "", true)
            val filteredTaskRecurrenceSessionMetaExecArray = updateServerData(storeId, ArrayList(preFilteredTaskRecurrenceSessionMetaExecArray))
            // Each returned element is cast to TaskRecurrenceSessionMetaExec, and an element of
            // another type throws into the catch below. A null DAO skips the insert but still
            // returns the list.
            checklistDaoBundle.taskRecurrenceSessionMetaExecDao?.insertAll(filteredTaskRecurrenceSessionMetaExecArray.map { it as TaskRecurrenceSessionMetaExec })
            filteredTaskRecurrenceSessionMetaExecArray
        } catch (e: Exception) {
            e.printStackTrace()
            logForeignKeyException(storeId, "Checklist Exception - [taskRecurrenceSessionMetaExecArray]", "[${e.message}]")
            exception = isForeignKeyIssue(e.message)
            Unit
        }
    }
}
