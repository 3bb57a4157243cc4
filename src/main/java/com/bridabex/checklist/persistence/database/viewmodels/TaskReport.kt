/*
 * Holds one task input for a report: its definition, its type string, any recorded execution, the
 * attached execution files and file records, and its choices. It also has a flag for whether the
 * corrective action is shown, and this flag counts in data-class equality.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec

data class TaskReport (
    var taskInputMetaExec: TaskInputMetaExec,
    var inputType: String,
    var taskInputExecution: TaskInputExecution?,

    var taskInputFilesList: List<TaskInputExecutionFile?>?,
    var filesList: ArrayList<File>?,
    var choiceList: List<TaskInputChoiceMetaExec>?,

    var isShowingCorrectiveAction: Boolean = false
)
