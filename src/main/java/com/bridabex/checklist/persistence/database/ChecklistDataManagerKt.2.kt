package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskComplexity
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskLocation
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskSeverity
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

// Builds the meta-exec records for a task, its steps, inputs, input choices and files.
private suspend fun createTaskMetaExec(context: Context, storeId: String, task: Task, checklistMetaExec: ChecklistMetaExec, checklistDaoBundle: ChecklistDaoBundle) {
    val taskMetaExecKey: String = getTaskMetaExecKey(task)
    // A null location key skips the lookup entirely, so the location name is stored as null.
    val taskLocation: TaskLocation? = task.taskLocationKey?.let { checklistDaoBundle.taskLocationDao?.getLocation(it) }
    val category: Category? = checklistDaoBundle.categoryDao?.get(task.categoryKey, storeId)
    val taskSeverity: TaskSeverity? = checklistDaoBundle.taskSeverityDao?.getTaskSeverity(task.severityKey, storeId)
    val complexity: TaskComplexity? = checklistDaoBundle.taskComplexityDao?.getTaskComplexity(task.complexityKey, storeId)
    val timeLimit: TimeLimit? = task.timeLimitKey?.let { checklistDaoBundle.timeLimitDao?.getTimeLimit(it, storeId) }
    // The task's own start and end times win. The time limit's times are used only when the task's
    // value is null, and both stay null when there is no time limit.
    val startTime = task.startTime ?: timeLimit?.startTime
    val endTime = task.endTime ?: timeLimit?.endTime

    // The task name falls back to an empty string. The looked-up names may be null when a lookup
    // finds nothing.
    val taskMetaExec = TaskMetaExec(
        taskMetaExecKey,
        task.name ?: "",   // ?: Elvis Operatr means the value on the left else if (null) get the value on the right
        checklistMetaExec.key,
        task.assignee,
        category?.name,
        taskLocation?.name,
        timeLimit?.name,
        timeLimit?.timeLimitType,
        startTime, endTime, complexity?.name,
        task.isEnabled, taskSeverity?.name, 0, task.areStepsCheckable,
        task.htmlDescription,
        task.displayOrder,
        task.key, task.isRequired
    )

    taskMetaExec.mappedVersion = task.mappedVersion
    // The created date is the current UTC time, while the updated date is copied from the task.
    taskMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
    taskMetaExec.removed = task.isRemoved
    taskMetaExec.updatedDate = task.updatedDate
    taskMetaExec.locationId = storeId
    // Every new record starts as not synced.
    taskMetaExec.syncState = SyncEntity.notSynced(context)

    // update the older task meta execs of this task for today
    task.updatedDate?.S(1L)?.let { olderThan ->
        checklistDaoBundle.taskMetaExecDao?.updateOlderTaskMetaExecToday(task.key, olderThan, LocalDate.now(ZoneOffset.UTC))
    }
    // now insert the taskMetaExecutive
    checklistDaoBundle.taskMetaExecDao?.insert(taskMetaExec)

    // create step meta exec object
    val taskSteps: List<TaskStep>? = checklistDaoBundle.taskStepDao?.getSteps(task.key, storeId)
    // A missing DAO yields a null list, and then this step is skipped without error. The same
    // holds for inputs and files.
    if (taskSteps != null) {
        for (step in taskSteps) {
            createTaskStepMetaExec(context, storeId, step, taskMetaExec, checklistDaoBundle.taskStepMetaExecDao)
        }
    }

    // create input meta exec objects
    val taskInputs: List<TaskInput>? = checklistDaoBundle.taskInputDao?.getInputs(task.key, storeId)
    if (taskInputs != null) {
        for (taskInput in taskInputs) {
            createTaskInputsMetaExec(context, storeId, taskInput, taskMetaExec, checklistDaoBundle.taskInputTypeDao, checklistDaoBundle.taskInputMetaExecDao)

            // create all inputChoiceMetaExec
            val taskInputMetaExecKey: String = getTaskInputMetaExecKey(taskInput) // get the input meta exec key
            // This read must come after createTaskInputsMetaExec so the choices link to the record
            // just stored. It is null if that DAO is missing or nothing was found under this key
            // and store, and it is passed on as null.
            val taskInputMetaExec: TaskInputMetaExec? = checklistDaoBundle.taskInputMetaExecDao?.get(taskInputMetaExecKey, storeId) // get the input meta exec object
            val inputChoices: List<TaskInputChoice>? = checklistDaoBundle.taskInputChoiceDao?.getInputChoices(taskInput.key, storeId) // get all the input choices
            if (inputChoices != null) {
                for (inputChoice in inputChoices) {
                    // Choices are matched by their meta-exec key within this store, so running
                    // this again for the same input adds no duplicate choice records.
                    val taskInputChoice = checklistDaoBundle.taskInputChoiceMetaExecDao?.get(getTaskInputChoiceMetaExecKey(inputChoice), storeId)
                    if (taskInputChoice == null) { // only create it when it does not exist yet
                        createTaskInputChoiceMetaExec(context, storeId, inputChoice, taskInputMetaExec, checklistDaoBundle.taskInputChoiceMetaExecDao)
                    }
                }
            }
        }
    }

    // create a meta exec object of the files
    val taskFiles: List<TaskFile>? = checklistDaoBundle.taskFileDao?.getTaskFiles(task.key, storeId)
    if (taskFiles != null) {
        for (taskFile in taskFiles) {
            createTaskFileMetaExec(context, storeId, taskFile, taskMetaExec, checklistDaoBundle.taskFileMetaExecDao)
        }
    }
}
