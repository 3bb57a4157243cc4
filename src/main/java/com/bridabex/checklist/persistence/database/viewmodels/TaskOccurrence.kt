/*
 * Groups everything about one task instance: checklist and schedule metadata, its time limit and
 * extra content, its steps, files paired with an optional File, input definitions paired with any
 * recorded execution, user assignments and the current execution. Most fields are nullable or
 * mutable, and null means that part is absent.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec

/**
 * totalDurationInMinutes is computed once at construction, so reassigning stepMetaExecList later
 * does not change it. For example, steps of 15 and 20 minutes give 35, and no steps give 60.
 */
class TaskOccurrence (
    var checklistMetaExec: ChecklistMetaExec,

    var checklistScheduleMetaExec: ArrayList<ChecklistScheduleMetaExec>?,

    var timeLimit: TimeLimit?,

    var nomeTaskAdditionalContent: NomeTaskAdditionalContent?,

    var taskMetaExec: TaskMetaExec,
    var stepMetaExecList: List<TaskStepMetaExec>,
    var taskFiles: List<Pair<TaskFileMetaExec, File?>>,
    var inputs: List<Pair<TaskInputMetaExec, TaskInputExecution?>>,
    var taskInputs: List<TaskReport>?,
    var taskUserAssignmentAssoc: List<TaskUserAssignmentAssoc>?,


    var execution: TaskExecution?,

    val isTaskEnabled: Boolean = false,

    val storeId: String?,

    var perEmployeeExecutions: List<PerEmployeeExecutions>? = null,
    var fromAdvancedChecklist: Boolean = false


    ) {
        // Falls back to 60 minutes when the task has no steps
        val totalDurationInMinutes: Int = if (stepMetaExecList.isEmpty()) 60 else
            stepMetaExecList.sumBy { it.durationInMinutes }


}
