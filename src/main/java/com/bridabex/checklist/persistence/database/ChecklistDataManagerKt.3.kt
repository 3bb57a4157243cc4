package com.bridabex.checklist.persistence.database

import android.util.Log
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * Sticky flag: once any handler sets it true, isForeignKeyIssue returns true for every later
 * message, and nothing here resets it.
 */
private var exception = false

fun insertTaskUserAssignmentAssocFromSync(taskUserAssignmentAssocList: ArrayList<TaskUserAssignmentAssoc>,
                                         storeId: String,
                                         taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao?) {

    val taskUserAssignmentAssocListToInsert = ArrayList<TaskUserAssignmentAssoc>()
    for (taskUserAssignmentAssoc in taskUserAssignmentAssocList) {
        // A null DAO makes every lookup null, so all records go to the insert list, but insertAll
        // is skipped as well and nothing is written.
        val taUA = taskUserAssignmentAssocDao?.get(taskUserAssignmentAssoc.key, storeId)

        if (taUA != null) {
            val updatedDate = taUA.updatedDate
            // A stored row with no date, or one where w against the incoming date is true, is
            // written back unchanged. Otherwise the incoming record replaces it, stamped with this
            // store and syncState 2.
            if (updatedDate != null && !updatedDate.w(taskUserAssignmentAssoc.updatedDate)) {
                taskUserAssignmentAssoc.locationId = storeId
                taskUserAssignmentAssoc.syncState = 2
                try {
                    taskUserAssignmentAssocDao?.update(taskUserAssignmentAssoc)
                } catch (ex: Exception) {
                    logForeignKeyException(storeId,
                        "Checklist Exception on updating execution [key = ${taskUserAssignmentAssoc.key}]",
                        ex.message ?: "", true)
                    ex.printStackTrace()
                    exception = isForeignKeyIssue(ex.message)
                }
            } else {
                try {
                    taskUserAssignmentAssocDao?.update(taUA)
                } catch (ex: Exception) {
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception on updating execution [key = ${taUA.key}]",
                        ex.message ?: "", true)
                    ex.printStackTrace()
                    exception = isForeignKeyIssue(ex.message)
                }
            }
        } else {
            try {
                taskUserAssignmentAssoc.locationId = storeId
                taskUserAssignmentAssoc.syncState = 2
                taskUserAssignmentAssocListToInsert.add(taskUserAssignmentAssoc)
            } catch (ex: Exception) {
                logForeignKeyException(storeId,
                    "Checklist Exception on updating execution [key = ${taskUserAssignmentAssoc.key}]",
                    ex.message ?: "", true)
                ex.printStackTrace()
                exception = isForeignKeyIssue(ex.message)
            }
        }
    }

    // New rows are inserted in one batch after the loop, so a failure here is logged once for the
    // whole batch rather than per key.
    if (taskUserAssignmentAssocListToInsert.isNotEmpty()) {
        try {
            taskUserAssignmentAssocDao?.insertAll(taskUserAssignmentAssocListToInsert)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Unlike the per-row handlers, this one uses the multi-line log form.
            logForeignKeyException(storeId, "Checklist Exception - [taskUserAssignmentAssoc]", "[${ex.message}]")
            exception = isForeignKeyIssue(ex.message)
        }
    }
}

/*
Checks for a foreign key issue
 */
fun isForeignKeyIssue(message: String?): Boolean {
    // Seeding from the sticky flag means one earlier foreign key failure makes every later failure
    // report as one too.
    var foreignKeyIssue = exception
    if (!foreignKeyIssue) {
        if (message != null) {
            // Case-insensitive, so "FOREIGN KEY" and "foreign key" both match.
            if (message.contains("Foreign key", true)) {
                foreignKeyIssue = true
            }
        }
    }

    return foreignKeyIssue
}

/*
Log for checklist
 */
fun logForChecklist(message: String, additionalInfo: String, singleLine: Boolean? = false) {
    // A null singleLine is treated as false.
    if (singleLine == true) {
        ChecklistModule.getInstance()?.loggingProvider?.log(message)
        return
    }
    ChecklistModule.getInstance()?.loggingProvider?.logLine(message, "Checklist sync", additionalInfo)
}

/*
Log foreign key exception
 */
fun logForeignKeyException(storeId: String, message: String, additionalInfo: String, singleLine: Boolean? = false) {
    // For example, message "X" with storeId "12" gives "X[store number 12]". Log.d below gets the
    // message without the store.
    val item = message + "[store number $storeId]"
    logForChecklist(item, additionalInfo, singleLine)

    Log.d("Checklist Exception", message)

    // The error report joins both parts with a dash, as "X[store number 12]-info".
    ChecklistModule.getInstance()?.errorReportingProvider?.log("$item-$additionalInfo")
}

/**
 * No record has been updated if all tables are null or empty
 */
private fun metaTableHasChange(syncWrapper: SyncWrapper): Boolean {
    // Returns true as soon as any of the seven base arrays has entries. The four recurrence and
    // session arrays count only when the advanced checklist is on, and the meta exec arrays are
    // never checked.
    if (syncWrapper.checklistArray == null || syncWrapper.checklistArray.isEmpty()) {
        if (syncWrapper.checklistScheduleArray == null || syncWrapper.checklistScheduleArray.isEmpty()) {
            if (syncWrapper.taskArray == null || syncWrapper.taskArray.isEmpty()) {
                if (syncWrapper.taskStepArray == null || syncWrapper.taskStepArray.isEmpty()) {
                    if (syncWrapper.taskInputArray == null || syncWrapper.taskInputArray.isEmpty()) {
                        if (syncWrapper.taskInputChoiceArray == null || syncWrapper.taskInputChoiceArray.isEmpty()) {
                            if (syncWrapper.taskFileArray == null || syncWrapper.taskFileArray.isEmpty()) {
                                if (ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true) {
                                    if (syncWrapper.taskRecurrenceArray != null &&
                                        syncWrapper.taskRecurrenceArray.isNotEmpty()
                                    ) {
                                        return true
                                    }
                                    if (syncWrapper.taskRecurrenceSessionArray != null &&
                                        syncWrapper.taskRecurrenceSessionArray.isNotEmpty()
                                    ) {
                                        return true
                                    }
                                    if (syncWrapper.sessionArray != null &&
                                        syncWrapper.sessionArray.isNotEmpty()
                                    ) {
                                        return true
                                    }
                                    if (syncWrapper.sessionDayArray != null &&
                                        syncWrapper.sessionDayArray.isNotEmpty()
                                    ) {
                                        return true
                                    }
                                }

                                return false
                            }
                        }
                    }
                }
            }
        }
    }

    return true
}

/**
 * True if any of these nine arrays has entries, whatever the session setting.
 */
private fun newNomeTablesHaveChanged(syncWrapper: SyncWrapper): Boolean {
    if (syncWrapper.sessionArray != null && syncWrapper.sessionArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.sessionDayArray != null && syncWrapper.sessionDayArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.taskRecurrenceArray != null && syncWrapper.taskRecurrenceArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.taskRecurrenceSessionArray != null && syncWrapper.taskRecurrenceSessionArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.nomeTaskAdditionalContent != null && syncWrapper.nomeTaskAdditionalContent.isNotEmpty()) {
        return true
    }
    if (syncWrapper.taskRecurrenceMetaExecArray != null && syncWrapper.taskRecurrenceMetaExecArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.taskRecurrenceSessionMetaExecArray != null && syncWrapper.taskRecurrenceSessionMetaExecArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.sessionMetaExecArray != null && syncWrapper.sessionMetaExecArray.isNotEmpty()) {
        return true
    }
    if (syncWrapper.sessionDayMetaExecArray != null && syncWrapper.sessionDayMetaExecArray.isNotEmpty()) {
        return true
    }

    return false
}
