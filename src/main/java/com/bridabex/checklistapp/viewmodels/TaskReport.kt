/*
 * Pairs one task input definition with its type string, its optional execution and the optional
 * lists of execution files and file records that belong to it.
 */
package com.bridabex.checklistapp.viewmodels

import com.bridabex.checklistapp.database.File
import com.bridabex.checklistapp.database.TaskInputExecution
import com.bridabex.checklistapp.database.TaskInputExecutionFile
import com.bridabex.checklistapp.database.TaskInputMetaExec

class TaskReport(
    public var taskInputMetaExec: TaskInputMetaExec,
    public var inputType: String,
    public var taskInputExecution: TaskInputExecution?,
    public var taskInputFilesList: List<TaskInputExecutionFile>?,
    public var filesList: ArrayList<File>?
) {
}
