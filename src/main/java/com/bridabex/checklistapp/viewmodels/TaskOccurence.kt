/*
 * Groups everything needed to show one task occurrence: its checklist, schedules, tags, step
 * definitions, attached files and paired input definitions with their executions. It also holds an
 * optional execution record and input reports. It derives a total duration from the steps once,
 * when the object is built.
 */
package com.bridabex.checklistapp.viewmodels

import com.bridabex.checklistapp.database.ChecklistMetaExec
import com.bridabex.checklistapp.database.ChecklistScheduleMetaExec
import com.bridabex.checklistapp.database.ChecklistTagMetaExec
import com.bridabex.checklistapp.database.File
import com.bridabex.checklistapp.database.TaskExecution
import com.bridabex.checklistapp.database.TaskFileMetaExec
import com.bridabex.checklistapp.database.TaskInputExecution
import com.bridabex.checklistapp.database.TaskInputMetaExec
import com.bridabex.checklistapp.database.TaskMetaExec
import com.bridabex.checklistapp.database.TaskStepMetaExec
import com.bridabex.checklistapp.database.TaskTagMetaExec

class TaskOccurence(
    public var checklistMetaExec: ChecklistMetaExec,
    public var checklistScheduleMetaExec: ArrayList<ChecklistScheduleMetaExec>,
    public var checklistTagMetaExecList: List<ChecklistTagMetaExec>,
    public var taskMetaExec: TaskMetaExec,
    public var taskTagMetaExecList: List<TaskTagMetaExec>,
    public var stepMetaExecList: List<TaskStepMetaExec>,
    public var taskFiles: List<Pair<TaskFileMetaExec, File>>,
    public var inputs: List<Pair<TaskInputMetaExec, TaskInputExecution>>,
    public var taskInputs: List<TaskReport>?,
    public var execution: TaskExecution?,
    val preview: Boolean = false,
    val storeId: String?

) {

    /**
     * Set only in init. Reassigning stepMetaExecList later does not update it.
     */
    val totalDurationInMinutes: Int

    init {
        var total: Int = 0
        // With no steps the total falls back to 60 minutes. Otherwise it is the plain sum, so
        // steps of 10, 15 and 20 give 45.
        if (stepMetaExecList.isEmpty()) {
            total = 60
        } else {
            for (step in stepMetaExecList) {
                total = total + step.durationInMinutes
            }
        }
        this.totalDurationInMinutes = total
    }
}
