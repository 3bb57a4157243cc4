package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import callback.ActionCallback

// Creates the missing meta exec records and refreshes the existing ones for the store's recurrences,
// sessions and session days (advanced checklist only), then for its checklists, schedules, tasks,
// steps, inputs, input choices and files, and finally runs the optional callback.
internal suspend fun createMetaExec(
    context: Context, storeId: String, checklistDaoBundle: ChecklistDaoBundle, toGenerateTasksCallback: ActionCallback?
) {
    // A missing module or session provider makes this null, which counts as disabled, so only the
    // checklist part below runs.
    val advancedChecklistFeatureEnabled = ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true

    if (advancedChecklistFeatureEnabled) {
        // Recurrence section
        checklistDaoBundle.taskRecurrenceDao?.apply {
            // The meta exec list is read only when there are recurrences. A missing meta exec DAO
            // gives an empty list, so every recurrence looks missing and goes to the create call.
            val recurrences = getAll(storeId)
            if (recurrences.isNotEmpty()) {
                val recurrenceMetaExecs = checklistDaoBundle.taskRecurrenceMetaExecDao?.getAll(storeId) ?: arrayListOf()

                // This section only creates records. A recurrence that already has a meta exec is
                // left as it is, whatever has changed on it.
                for (taskRecurrence in recurrences) {
                    val taskRecurrenceMetaExecKey = taskRecurrence.getTaskRecurrenceMetaExecKey()

                    // The lookup list is read once before the loop, so records created in this
                    // pass are not in it. If two entries share a key, the first one wins.
                    val taskRecurrenceMetaExec = recurrenceMetaExecs.firstOrNull {
                        it.key == taskRecurrenceMetaExecKey
                    }
                    if (taskRecurrenceMetaExec == null) {
                        createTaskRecurrenceMetaExec(
                            context, storeId, taskRecurrence, checklistDaoBundle.taskRecurrenceMetaExecDao
                        )
                    }
                }
            }
        }
        checklistDaoBundle.taskRecurrenceSessionDao?.apply {
            val taskRecurrenceSessions = getAll(storeId)
            if (taskRecurrenceSessions.isNotEmpty()) {
                val taskRecurrenceSessionMetaExecs = checklistDaoBundle.taskRecurrenceSessionMetaExecDao?.getAll(storeId) ?: arrayListOf()
                for (taskRecurrenceSession in taskRecurrenceSessions) {
                    val taskRecurrenceSessionMetaExecKey = taskRecurrenceSession.getTaskRecurrenceSessionMetaExecKey()

                    val taskRecurrenceSessionMetaExec = taskRecurrenceSessionMetaExecs.firstOrNull {
                        it.key == taskRecurrenceSessionMetaExecKey
                    }
                    if (taskRecurrenceSessionMetaExec == null) {
                        createTaskRecurrenceSessionMetaExec(
                            context,
                            storeId,
                            taskRecurrenceSession,
                            checklistDaoBundle.taskRecurrenceSessionMetaExecDao
                        )
                    }
                }
            }
        }

        checklistDaoBundle.sessionDao?.apply {
            val sessions = getAll(storeId)
            if (sessions.isNotEmpty()) {
                val sessionMetaExecs = checklistDaoBundle.sessionMetaExecDao?.getAll(storeId) ?: arrayListOf()
                for (session in sessions) {
                    val sessionMetaExecKey = session.getSessionMetaExecKey()

                    val sessionMetaExec = sessionMetaExecs.firstOrNull {
                        it.key == sessionMetaExecKey
                    }
                    if (sessionMetaExec == null) {
                        createSessionMetaExec(context, storeId, session, checklistDaoBundle.sessionMetaExecDao)
                    }
                }
            }
        }
        checklistDaoBundle.sessionDayDao?.apply {
            val sessionDays = getAll(storeId)
            if (sessionDays.isNotEmpty()) {
                val sessionDayMetaExecs = checklistDaoBundle.sessionDayMetaExecDao?.getAll(storeId) ?: arrayListOf()
                for (sessionDay in sessionDays) {
                    val sessionDayMetaExecKey = sessionDay.getSessionDayMetaExecKey()

                    val sessionDayMetaExec = sessionDayMetaExecs.firstOrNull {
                        it.key == sessionDayMetaExecKey
                    }
                    if (sessionDayMetaExec == null) {
                        createSessionDayMetaExec(context, storeId, sessionDay, checklistDaoBundle.sessionDayMetaExecDao)
                    }
                }
            }
        }
    }

    // A null or empty checklist list skips straight to the callback.
    checklistDaoBundle.checklistDao?.getByLocationKey(storeId)?.let { checklists ->
        if (checklists.isEmpty()) return@let

        // Each list is read once for the whole store and searched linearly for every record, so
        // the cost grows with checklists times meta execs.
        val checklistMetaExecs = checklistDaoBundle.checklistMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val checklistSchedules = checklistDaoBundle.checklistScheduleDao?.getAll(storeId) ?: arrayListOf()
        val checklistScheduleMetaExecs = checklistDaoBundle.checklistScheduleMetaExecDao?.getAll(storeId) ?: arrayListOf()
        // Only the task with this fixed key and its meta execs are handled
        val tasks = checklistDaoBundle.taskDao?.getAll(storeId)?.filter { it.key == "7688575e-0a3f-4ebe-87cf-dc32323d3cd0" } ?: arrayListOf()
        // Meta execs are filtered by task key but matched below by their own key, so a meta exec
        // for any other task is never found.
        val taskMetaExecs =
            checklistDaoBundle.taskMetaExecDao?.getAll(storeId)?.filter { it.taskKey == "7688575e-0a3f-4ebe-87cf-dc32323d3cd0" } ?: arrayListOf()
        val taskStepMetaExecs = checklistDaoBundle.taskStepMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val taskInputMetaExecs = checklistDaoBundle.taskInputMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val taskInputChoiceMetaExecs = checklistDaoBundle.taskInputChoiceMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val taskFileMetaExecs = checklistDaoBundle.taskFileMetaExecDao?.getAll(storeId) ?: arrayListOf()
        logForChecklist("[Creating meta exec...]", "")

        // One flag is shared by every level below. Each write resets it, so a change on one record
        // never causes a write on the next.
        var needUpdate = false

        checklists.forEach { checklist ->
            // Checklists
            val checklistMetaExecKey = checklist.getChecklistMetaExecKey()
            val checklistMetaExec = checklistMetaExecs.firstOrNull {
                it.key == checklistMetaExecKey
            }
            // A checklistMetaExec that is still null here never reaches the schedule or task
            // blocks, because the create branch leaves this iteration.
            if (checklistMetaExec == null) {
                // Create it
                createChecklistMetaExec(context, storeId, checklist, checklistDaoBundle)
                // For a newly created checklist meta exec, its schedules and tasks are not visited
                // in this pass.
                return@forEach
            } else {
                // Update it if needed
                if (checklistMetaExec.mappedVersion != checklist.mappedVersion) {
                    checklistMetaExec.mappedVersion = checklist.mappedVersion
                    needUpdate = true
                }
                if (checklistMetaExec.isPerEmployee != checklist.isPerEmployee) {
                    checklistMetaExec.isPerEmployee = checklist.isPerEmployee
                    needUpdate = true
                }
                if (checklistMetaExec.isGoTemp != checklist.isGoTemp) {
                    checklistMetaExec.isGoTemp = checklist.isGoTemp
                    needUpdate = true
                }
                if (checklistMetaExec.isRemoved != checklist.isRemoved) {
                    checklistMetaExec.isRemoved = checklist.isRemoved
                    needUpdate = true
                }
                // Marking the record not synced is what makes the changed fields go out on the
                // next sync.
                if (needUpdate) {
                    // Not synced data
                    checklistMetaExec.syncState = SyncEntity.notSynced(context)
                    // A failed update is only printed. The loop goes on, and the record stays
                    // changed in memory only.
                    try {
                        checklistDaoBundle.checklistMetaExecDao?.update(checklistMetaExec)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The flag is reset even when the update threw, so the failure never spreads
                    // to the next record.
                    needUpdate = false
                }
            }

            // Checklist schedule
            checklistSchedules.filter { it.checklistKey == checklist.key }.forEach { schedule ->
                val checklistScheduleMetaExecKey = schedule.getChecklistScheduleMetaExecKey()
                val checklistScheduleMetaExec = checklistScheduleMetaExecs.firstOrNull {
                    it.key == checklistScheduleMetaExecKey
                }
                if (checklistScheduleMetaExec == null) {
                    // Create it
                    createChecklistScheduleMetaExec(
                        context, storeId, schedule, checklistMetaExec, checklistDaoBundle.checklistScheduleMetaExecDao
                    )
                } else {
                    // The schedule meta exec takes its removed state from the parent checklist,
                    // not from the schedule itself.
                    if (checklistScheduleMetaExec.isRemoved != checklist.isRemoved) {
                        checklistScheduleMetaExec.isRemoved = checklist.isRemoved
                        needUpdate = true
                    }
                    if (needUpdate) {
                        // Not synced data
                        checklistScheduleMetaExec.syncState = SyncEntity.notSynced(context)
                        checklistScheduleMetaExec.syncState = SyncEntity.notSynced(context)
                        try {
                            checklistDaoBundle.checklistScheduleMetaExecDao?.update(
                                checklistScheduleMetaExec
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        needUpdate = false
                    }
                }
            }

            // Tasks
            tasks.filter { it.checklistKey == checklist.key }.forEach { task ->
                val taskMetaExecKey = task.getTaskMetaExecKey()
                val taskMetaExec = taskMetaExecs.firstOrNull {
                    it.key == taskMetaExecKey
                }
                // The lookups further down pass taskMetaExec, which is never null there. The
                // create branch leaves this iteration first.
                if (taskMetaExec == null) {
                    // Create it
                    createTaskMetaExec(context, storeId, task, checklistMetaExec, checklistDaoBundle)
                    // For a newly created task meta exec, its steps, inputs and files are not
                    // visited in this pass.
                    return@forEach
                } else {
                    // Update it if needed
                    if (taskMetaExec.isRemoved != task.isRemoved) {
                        taskMetaExec.isRemoved = task.isRemoved
                        needUpdate = true
                    }
                    if (taskMetaExec.isEnabled != task.isEnabled) {
                        taskMetaExec.isEnabled = task.isEnabled
                        needUpdate = true
                    }
                    if (taskMetaExec.mappedVersion != task.mappedVersion) {
                        taskMetaExec.mappedVersion = task.mappedVersion
                        needUpdate = true
                    }
                    if (taskMetaExec.areStepsCheckable != task.areStepsCheckable) {
                        taskMetaExec.areStepsCheckable = task.areStepsCheckable
                        needUpdate = true
                    }
                    // A change to the HTML description alone is enough to mark the task meta exec
                    // not synced.
                    if (taskMetaExec.htmlDescription != task.htmlDescription) {
                        taskMetaExec.htmlDescription = task.htmlDescription
                        needUpdate = true
                    }
                    if (needUpdate) {
                        // Not synced data
                        taskMetaExec.syncState = SyncEntity.notSynced(context)
                        try {
                            checklistDaoBundle.taskMetaExecDao?.update(taskMetaExec)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        needUpdate = false
                    }
                }

                // Steps
                checklistDaoBundle.taskStepDao?.getSteps(task.key, storeId)?.forEach { step ->
                    val taskStepMetaExecKey = step.getTaskStepMetaExecKey()
                    val taskStepMetaExec =
                        taskStepMetaExecs.firstOrNull { it.key == taskStepMetaExecKey }
                    if (taskStepMetaExec == null) {
                        // Create it
                        createTaskStepMetaExec(
                            context, storeId, step, taskMetaExec, checklistDaoBundle.taskStepMetaExecDao
                        )
                    } else {
                        if (taskStepMetaExec.isRemoved != step.isRemoved) {
                            taskStepMetaExec.isRemoved = step.isRemoved
                            needUpdate = true
                        }
                        if (taskStepMetaExec.mappedVersion != step.mappedVersion) {
                            taskStepMetaExec.mappedVersion = step.mappedVersion
                            needUpdate = true
                        }
                        if (needUpdate) {
                            // Not synced data
                            taskStepMetaExec.syncState = SyncEntity.notSynced(context)
                            try {
                                checklistDaoBundle.taskStepMetaExecDao?.update(taskStepMetaExec)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            needUpdate = false
                        }
                    }
                }

                // Inputs
                checklistDaoBundle.taskInputDao?.getInputs(task.key, storeId)?.forEach { input ->
                    val taskInputMetaExecKey = input.getTaskInputMetaExecKey()
                    val taskInputMetaExec =
                        taskInputMetaExecs.firstOrNull { it.key == taskInputMetaExecKey }
                    if (taskInputMetaExec == null) {
                        // Create it
                        createTaskInputsMetaExec(
                            context, storeId,
                            input,
                            taskMetaExec,
                            checklistDaoBundle.taskInputTypeDao,
                            checklistDaoBundle.taskInputMetaExecDao
                        )
                    } else {
                        // Update it if needed
                        if (taskInputMetaExec.mappedVersion != input.mappedVersion) {
                            taskInputMetaExec.mappedVersion = input.mappedVersion
                            needUpdate = true
                        }
                        if (taskInputMetaExec.isRemoved != input.isRemoved) {
                            taskInputMetaExec.isRemoved = input.isRemoved
                            needUpdate = true
                        }

                        // A change to the style alone is enough to mark the input meta exec not
                        // synced.
                        if (taskInputMetaExec.style != input.style) {
                            taskInputMetaExec.style = input.style
                            needUpdate = true
                        }
                        if (needUpdate) {
                            // Not synced data
                            taskInputMetaExec.syncState = SyncEntity.notSynced(context)
                            try {
                                checklistDaoBundle.taskInputMetaExecDao?.update(taskInputMetaExec)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            needUpdate = false
                        }
                    }

                    // Choices are visited whether the input's meta exec was found or just created.
                    // The meta exec passed on is the one looked up before any create.
                    checklistDaoBundle.taskInputChoiceDao?.getInputChoices(input.key, storeId)
                        ?.forEach { choice ->
                            val taskInputChoiceMetaExecKey = choice.getTaskInputChoiceMetaExecKey()
                            val taskInputChoiceMetaExec =
                                taskInputChoiceMetaExecs.firstOrNull { it.key == taskInputChoiceMetaExecKey }
                            if (taskInputChoiceMetaExec == null) {
                                // Create it
                                createTaskInputChoiceMetaExec(
                                    context, storeId, choice, taskInputMetaExec, checklistDaoBundle.taskInputChoiceMetaExecDao
                                )
                            } else {
                                // Update it if needed
                                if (taskInputChoiceMetaExec.color != choice.color) {
                                    taskInputChoiceMetaExec.color = choice.color
                                    needUpdate = true
                                }
                                // A different child input key is copied like the other fields, and
                                // this alone is enough to trigger the write.
                                if (taskInputChoiceMetaExec.childTaskInputKey != choice.childTaskInputKey) {
                                    taskInputChoiceMetaExec.childTaskInputKey = choice.childTaskInputKey
                                    needUpdate = true
                                }
                                if (taskInputChoiceMetaExec.mappedVersion != choice.mappedVersion) {
                                    taskInputChoiceMetaExec.mappedVersion = choice.mappedVersion
                                    needUpdate = true
                                }
                                if (taskInputChoiceMetaExec.isRemoved != choice.isRemoved) {
                                    taskInputChoiceMetaExec.isRemoved = choice.isRemoved
                                    needUpdate = true
                                }
                                if (needUpdate) {
                                    // Not synced data
                                    taskInputChoiceMetaExec.syncState = SyncEntity.notSynced(context)
                                    try {
                                        checklistDaoBundle.taskInputChoiceMetaExecDao?.update(taskInputChoiceMetaExec)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    needUpdate = false
                                }
                            }
                        }
                }

                // Files
                checklistDaoBundle.taskFileDao?.getTaskFiles(task.key, storeId)?.forEach { file ->
                    val taskFileMetaExecKey = file.getTaskFileMetaExecKey()
                    val taskFileMetaExec =
                        taskFileMetaExecs.firstOrNull { it.key == taskFileMetaExecKey }
                    if (taskFileMetaExec == null) {
                        // Create it
                        createTaskFileMetaExec(
                            context, storeId, file, taskMetaExec, checklistDaoBundle.taskFileMetaExecDao
                        )
                    } else {
                        // Update it if needed
                        if (taskFileMetaExec.isRemoved != file.isRemoved) {
                            taskFileMetaExec.isRemoved = file.isRemoved
                            needUpdate = true
                        }
                        if (needUpdate) {
                            // Not synced data
                            taskFileMetaExec.syncState = SyncEntity.notSynced(context)
                            try {
                                checklistDaoBundle.taskFileMetaExecDao?.update(taskFileMetaExec)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            needUpdate = false
                        }
                    }
                }
            }
        }
    }

    // The callback runs after every path above, even when nothing was created or updated. An
    // exception from a read or a create call escapes before this line, and then the callback is
    // skipped.
    toGenerateTasksCallback?.invoke()
}
