package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.SYNCED
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import com.bridabex.checklist.ChecklistModule
import callbacks.ActionCallback
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.entity.Session
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.utilities.toStringWithSeconds
import org.threeten.bp.LocalTime
import timber.log.Timber
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputType
import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.TaskComplexity
import com.bridabex.checklist.persistence.database.entity.TaskLocation
import com.bridabex.checklist.persistence.database.entity.TaskSeverity
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import android.util.Log
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.entity.NomeSyncEntity
import com.bridabex.checklist.persistence.database.entity.Settings
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
/**
 * Shared by every sync in this file. Both entry points set it to false when they start, and catch
 * blocks assign it through isForeignKeyIssue, which returns true whenever the flag already is
 * true. Once a foreign-key failure is seen, the flag therefore stays true until the next sync
 * begins. saveNomeServerData reads it at the end. The execution merge helpers write it only when
 * isNomeData is false.
 */
internal var exception: Boolean = false
/**
 * Same text that isForeignKeyIssue looks for, ignoring case, in exception messages.
 */
const val foreignKeyExceptionError = "Foreign key"
/**
 * Parent job of the sync scope. Because it is a SupervisorJob, one failed sync coroutine does not
 * cancel the scope, so later syncs can still launch on it.
 */
private val completableJob = SupervisorJob()
/**
 * This is a CoroutineScope on the IO dispatcher, not a context. Both entry points launch their
 * sync coroutine on it, so each entry point returns to its caller before any row is written, and
 * the work goes on after that.
 */
private val coroutineContext = CoroutineScope(Dispatchers.IO + completableJob)

/**
 * Last stop for an exception that escapes a sync coroutine, and it only prints the stack trace. In
 * saveServerData most save steps have no try of their own. A throw in one of them ends the
 * coroutine there, so that run never reaches its completion callback.
 */
private val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
    throwable.printStackTrace()
}

/**
 * Each async block here uses the same IO dispatcher as the coroutine that launches it and is
 * awaited right away. The steps therefore run one after another, never in parallel.
 */
private val bgDispatcher: CoroutineDispatcher = Dispatchers.IO
/**
 * Sets the checklistPerEmployee preference to whether the store has at least one checklist that is
 * per employee, not removed and enabled. For example, a per-employee checklist that is removed
 * plus an enabled checklist that is not per employee give false. Adding an enabled, not removed,
 * per-employee checklist makes it true. A null context leaves the preference untouched.
 */
private fun checkPerEmployeeChecklist(context: Context?, storeId: String, checklistDao: ChecklistDao?) {
    context?.let {
        val checkList = checklistDao?.getChecklistPerEmployee(storeId)
        // isPerEmployee is compared with true because it may be null. A null DAO or list ends in
        // false through the elvis, which clears the flag rather than leaving its old value.
        ChecklistSharedPreferences.getInstance(it).checklistPerEmployee = checkList?.any { checklist -> checklist.isPerEmployee == true && checklist.isRemoved.not() && checklist.isEnabled } ?: false
    }
}

/**
 * Creates the meta exec for a checklist that has none under its current key, then walks down the
 * checklist's tree. It builds a schedule meta exec for each of the checklist's schedules and,
 * through createTaskMetaExec, a task meta exec with steps, inputs, choices and files for each of
 * its tasks. It does not look up existing schedule or task meta execs before creating them;
 * createMetaExec calls it only when the checklist's own key was not found.
 */
private suspend fun createChecklistMetaExec(context: Context?, storeId: String, checklist: Checklist, checklistDaoBundle: ChecklistDaoBundle) {
    // A null category DAO or an unknown category key leaves the stored category name null.
    val category = checklistDaoBundle.categoryDao?.get(checklist.categoryKey, storeId)
    // The key hashes the checklist key with its updatedDate. Each server version of a checklist
    // therefore gets its own row instead of overwriting the previous one.
    val checklistMetaExec = ChecklistMetaExec(getChecklistMetaExecKey(checklist), checklist.key, checklist.name, checklist.assignee, checklist.manager, checklist.isEnabled, category?.name, checklist.isGoTemp, checklist.isPerEmployee).apply {
        mappedVersion = checklist.mappedVersion
        // createdDate records when the row was built here, in UTC. updatedDate is copied from the
        // checklist, so it matches the date that went into the key.
        createdDate = LocalDateTime.now(ZoneOffset.UTC)
        isRemoved = checklist.isRemoved
        updatedDate = checklist.updatedDate
        locationId = storeId
        syncState = SyncEntity.notSynced(context)
    }

    // Called before the insert, so it cannot affect the row inserted next. The cutoff is one day
    // before the checklist's updatedDate: an updatedDate of 10:00 on day 5 gives 10:00 on day 4.
    // Today's date is taken in UTC, and a null updatedDate skips the call.
    checklist.updatedDate?.minusDays(1)?.let {
        checklistDaoBundle.checklistMetaExecDao?.updateOlderChecklistMetaExecToday(checklist.key, it, LocalDate.now(ZoneOffset.UTC))
    }

    // An insert failure is not caught here or in createMetaExec, so it ends the whole meta exec
    // pass.
    checklistDaoBundle.checklistMetaExecDao?.insert(checklistMetaExec)

    // Children are created after the insert, so the checklist meta exec they point to through
    // checklistMetaExec.key is already stored.
    checklistDaoBundle.checklistScheduleDao?.getChecklistSchedules(checklist.key, storeId)?.forEach { checklistSchedule ->
        createChecklistScheduleMetaExec(context, storeId, checklistSchedule, checklistMetaExec, checklistDaoBundle.checklistScheduleMetaExecDao)
    }

    // getTasks is given only this checklist's key, so only its tasks are visited.
    checklistDaoBundle.taskDao?.getTasks(listOf(checklist.key), storeId)?.forEach { task ->
        createTaskMetaExec(context, storeId, task, checklistMetaExec, checklistDaoBundle)
    }
}

/**
 * Builds and inserts the meta exec for one schedule. It points at the given checklist meta exec
 * and copies the schedule's start and end dates and its cron expression.
 */
private suspend fun createChecklistScheduleMetaExec(context: Context?, storeId: String, checklistSchedule: ChecklistSchedule, checklistMetaExec: ChecklistMetaExec, checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao?) {
    val checklistScheduleMetaExec = ChecklistScheduleMetaExec(getChecklistScheduleMetaExecKey(checklistSchedule), checklistSchedule.startDate, checklistSchedule.key, checklistSchedule.endDate, checklistMetaExec.key, checklistSchedule.cronExpression).apply {
        // mappedVersion comes from the parent checklist meta exec, not from the schedule.
        mappedVersion = checklistMetaExec.mappedVersion
        createdDate = LocalDateTime.now(ZoneOffset.UTC)
        updatedDate = checklistSchedule.updatedDate
        locationId = storeId
        isRemoved = checklistSchedule.isRemoved
        syncState = SyncEntity.notSynced(context)
    }

    // Uses the same one-day cutoff and UTC today as for checklists and runs before the insert. A
    // null schedule updatedDate skips it.
    checklistSchedule.updatedDate?.minusDays(1)?.let {
        checklistScheduleMetaExecDao?.updateOlderChecklistScheduleMetaExecToday(checklistSchedule.key, it, LocalDate.now(ZoneOffset.UTC))
    }
    // Not wrapped in a try, so a failing insert propagates out through createMetaExec.
    checklistScheduleMetaExecDao?.insert(checklistScheduleMetaExec)
}

// Creates the missing meta exec records and refreshes the existing ones for the store's recurrences,
// sessions and session days (advanced checklist only), then for its checklists, schedules, tasks,
// steps, inputs, input choices and files, and finally runs the optional callback.
internal suspend fun createMetaExec(
    context: Context?, storeId: String, checklistDaoBundle: ChecklistDaoBundle, toGenerateTasksCallback: ActionCallback?
) {
    // Comparing with true makes a missing module or session provider count as disabled.
    val advancedChecklistFeatureEnabled = ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true

    // Only in advanced mode do recurrences, recurrence sessions, sessions and session days get
    // meta execs. These four kinds are created only when their key is missing; existing rows are
    // never compared or updated here.
    if (advancedChecklistFeatureEnabled) {
        // Recurrence section
        checklistDaoBundle.taskRecurrenceDao?.apply {
            // Inside apply, getAll is the recurrence DAO's own method, called for this store.
            val recurrences = getAll(storeId)
            if (recurrences.isNotEmpty()) {
                // Existing meta execs are read once and matched in memory by key. A null meta exec
                // DAO gives an empty list, so every recurrence looks new. The create call then
                // does nothing, because it receives the same null DAO.
                val recurrenceMetaExecs = checklistDaoBundle.taskRecurrenceMetaExecDao?.getAll(storeId) ?: arrayListOf()

                for (taskRecurrence in recurrences) {
                    // The key hashes the recurrence key with its updatedDate. A recurrence whose
                    // updatedDate changed on the server no longer matches its old meta exec, so it
                    // gets a new one.
                    val taskRecurrenceMetaExecKey = getTaskRecurrenceMetaExecKey(taskRecurrence)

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
        // Recurrence sessions get the same create-if-missing pass with their own DAO pair. A null
        // source DAO skips the section.
        checklistDaoBundle.taskRecurrenceSessionDao?.apply {
            val taskRecurrenceSessions = getAll(storeId)
            if (taskRecurrenceSessions.isNotEmpty()) {
                val taskRecurrenceSessionMetaExecs = checklistDaoBundle.taskRecurrenceSessionMetaExecDao?.getAll(storeId) ?: arrayListOf()
                for (taskRecurrenceSession in taskRecurrenceSessions) {
                    val taskRecurrenceSessionMetaExecKey = getTaskRecurrenceSessionMetaExecKey(taskRecurrenceSession)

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

        // Sessions, and then session days below, follow the same pattern. A null source DAO skips
        // the section, and a null meta exec DAO makes the lookup list empty.
        checklistDaoBundle.sessionDao?.apply {
            val sessions = getAll(storeId)
            if (sessions.isNotEmpty()) {
                val sessionMetaExecs = checklistDaoBundle.sessionMetaExecDao?.getAll(storeId) ?: arrayListOf()
                for (session in sessions) {
                    val sessionMetaExecKey = getSessionMetaExecKey(session)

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
                    val sessionDayMetaExecKey = getSessionDayMetaExecKey(sessionDay)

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

    // A null checklist DAO or result skips every checklist-level step, and an empty list returns
    // from the let early. Either way the callback at the end still runs.
    checklistDaoBundle.checklistDao?.getByLocationKey(storeId)?.let { checklists ->
        if (checklists.isEmpty()) return@let

        // Existing meta execs of each kind are loaded once here and searched in memory. Rows
        // inserted during this pass are not added to these lists, which is why a newly created
        // input meta exec is read back from its DAO further down.
        val checklistMetaExecs = checklistDaoBundle.checklistMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val checklistSchedules = checklistDaoBundle.checklistScheduleDao?.getAll(storeId) ?: arrayListOf()
        val checklistScheduleMetaExecs = checklistDaoBundle.checklistScheduleMetaExecDao?.getAll(storeId) ?: arrayListOf()
        // Every task of the store and its meta execs are handled
        val tasks = checklistDaoBundle.taskDao?.getAll(storeId) ?: arrayListOf()
        // Meta execs are matched below by their own key.
        val taskMetaExecs =
            checklistDaoBundle.taskMetaExecDao?.getAll(storeId) ?: arrayListOf()
        // Steps, inputs, choices and files are not preloaded. They are queried per task or per
        // input inside the loop, while their meta execs come from these lists.
        val taskStepMetaExecs = checklistDaoBundle.taskStepMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val taskInputMetaExecs = checklistDaoBundle.taskInputMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val taskInputChoiceMetaExecs = checklistDaoBundle.taskInputChoiceMetaExecDao?.getAll(storeId) ?: arrayListOf()
        val taskFileMetaExecs = checklistDaoBundle.taskFileMetaExecDao?.getAll(storeId) ?: arrayListOf()
        // Logged through logLine with the Checklist sync tag, since singleLine keeps its default.
        logForChecklist("[Creating meta exec...]", "")

        // One flag is reused for every entity at every level. Each block sets it when a field
        // differs and resets it to false right after writing, so the next entity starts from
        // false.
        var needUpdate = false

        checklists.forEach { checklist ->
            // Checklists
            val checklistMetaExecKey = getChecklistMetaExecKey(checklist)
            // Matches by the key built from the checklist's current updatedDate. A checklist
            // changed on the server gets a new key and lands in the create branch, and its older
            // meta execs are not deleted here.
            val checklistMetaExec = checklistMetaExecs.firstOrNull {
                it.key == checklistMetaExecKey
            }
            // createChecklistMetaExec builds the whole subtree of schedules, tasks and their
            // children. The return just below therefore skips the schedule and task passes for
            // this checklist.
            if (checklistMetaExec == null) {
                // Create it
                createChecklistMetaExec(context, storeId, checklist, checklistDaoBundle)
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
                // Only mappedVersion, isPerEmployee, isGoTemp and isRemoved are compared. Name,
                // assignee, manager, enabled state and category name keep the values the meta exec
                // was created with.
                if (needUpdate) {
                    // Not synced data
                    checklistMetaExec.syncState = SyncEntity.notSynced(context)
                    // A failed update is printed and swallowed, and the loop goes on with the
                    // schedules and tasks of the same checklist. The exception flag is not touched
                    // here.
                    try {
                        checklistDaoBundle.checklistMetaExecDao?.update(checklistMetaExec)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    needUpdate = false
                }
            }

            // Checklist schedule
            checklistSchedules.filter { it.checklistKey == checklist.key }.forEach { schedule ->
                val checklistScheduleMetaExecKey = getChecklistScheduleMetaExecKey(schedule)
                // Schedules were loaded for the whole store, so they are filtered to this
                // checklist by checklistKey before matching.
                val checklistScheduleMetaExec = checklistScheduleMetaExecs.firstOrNull {
                    it.key == checklistScheduleMetaExecKey
                }
                // checklistMetaExec is non-null here because the missing case returned above. New
                // schedules therefore attach to the existing checklist meta exec.
                if (checklistScheduleMetaExec == null) {
                    // Create it
                    createChecklistScheduleMetaExec(
                        context, storeId, schedule, checklistMetaExec, checklistDaoBundle.checklistScheduleMetaExecDao
                    )
                } else {
                    // A schedule meta exec's removal state follows the parent checklist's
                    // isRemoved, not the schedule's own flag. No other schedule field is compared.
                    if (checklistScheduleMetaExec.isRemoved != checklist.isRemoved) {
                        checklistScheduleMetaExec.isRemoved = checklist.isRemoved
                        needUpdate = true
                    }
                    // needUpdate can only be true here from the removal check just above, since
                    // each earlier block reset it after writing.
                    if (needUpdate) {
                        // Not synced data
                        checklistScheduleMetaExec.syncState = SyncEntity.notSynced(context)
                        checklistScheduleMetaExec.syncState = SyncEntity.notSynced(context)
                        // Failures are printed and swallowed, so the remaining schedules and the
                        // tasks are still processed.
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
                val taskMetaExecKey = getTaskMetaExecKey(task)
                // Tasks were loaded for the whole store and are filtered to this checklist. Their
                // meta execs are matched by a key that also hashes the checklist key, so a task
                // moved to another checklist gets a new meta exec.
                val taskMetaExec = taskMetaExecs.firstOrNull {
                    it.key == taskMetaExecKey
                }
                // For a missing task meta exec, createTaskMetaExec also builds the task's steps,
                // inputs, choices and files. The return just below therefore skips those passes
                // for this task.
                if (taskMetaExec == null) {
                    // Create it
                    createTaskMetaExec(context, storeId, task, checklistMetaExec, checklistDaoBundle)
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
                    if (taskMetaExec.htmlDescription != task.htmlDescription) {
                        taskMetaExec.htmlDescription = task.htmlDescription
                        needUpdate = true
                    }
                    // Besides removal, enabled state, mappedVersion and checkable steps, only
                    // htmlDescription is compared. Name, assignee, times, severity and the other
                    // constructor values are not refreshed here.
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
                    val taskStepMetaExecKey = getTaskStepMetaExecKey(step)
                    // Steps are read from the DAO per task and matched against the preloaded step
                    // meta execs. taskMetaExec here is the existing one, since the missing case
                    // returned earlier.
                    val taskStepMetaExec =
                        taskStepMetaExecs.firstOrNull { it.key == taskStepMetaExecKey }
                    // createTaskStepMetaExec attaches the new step meta exec to this task meta
                    // exec's key.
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
                        // For steps, only removal state and mappedVersion are compared.
                        // Description, order and duration keep their original values.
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
                    val taskInputMetaExecKey = getTaskInputMetaExecKey(input)
                    // Inputs follow the same find-or-create pattern. Creation can still leave no
                    // row, because createTaskInputsMetaExec skips the insert when the input's type
                    // has no inputType or the task meta exec has no key.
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

                        if (taskInputMetaExec.style != input.style) {
                            taskInputMetaExec.style = input.style
                            needUpdate = true
                        }
                        // For inputs, mappedVersion, removal state and style are compared. Label,
                        // unit, order and required flag are not refreshed.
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
                    // A meta exec created just above is read back so the choices link to it.
                    val parentInputMetaExec = taskInputMetaExec
                        ?: checklistDaoBundle.taskInputMetaExecDao?.get(taskInputMetaExecKey, storeId)
                    // If the read-back yields null, createTaskInputChoiceMetaExec inserts no
                    // choice row for that input. Existing choice meta execs of the input are still
                    // compared and updated.
                    checklistDaoBundle.taskInputChoiceDao?.getInputChoices(input.key, storeId)
                        ?.forEach { choice ->
                            val taskInputChoiceMetaExecKey = getTaskInputChoiceMetaExecKey(choice)
                            val taskInputChoiceMetaExec =
                                taskInputChoiceMetaExecs.firstOrNull { it.key == taskInputChoiceMetaExecKey }
                            // New choice meta execs attach to parentInputMetaExec, which is either
                            // the found input meta exec or the one read back above.
                            if (taskInputChoiceMetaExec == null) {
                                // Create it
                                createTaskInputChoiceMetaExec(
                                    context, storeId, choice, parentInputMetaExec, checklistDaoBundle.taskInputChoiceMetaExecDao
                                )
                            } else {
                                // Update it if needed
                                if (taskInputChoiceMetaExec.color != choice.color) {
                                    taskInputChoiceMetaExec.color = choice.color
                                    needUpdate = true
                                }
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
                                // For choices, color, childTaskInputKey, mappedVersion and removal
                                // state are compared. The choice text and its display order are
                                // not refreshed.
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
                    val taskFileMetaExecKey = getTaskFileMetaExecKey(file)
                    // Files are read per task from the DAO and matched against the preloaded file
                    // meta execs. For an existing one, only removal state is compared.
                    val taskFileMetaExec =
                        taskFileMetaExecs.firstOrNull { it.key == taskFileMetaExecKey }
                    // New file meta execs come with no call to update older rows, unlike the other
                    // create helpers.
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

    // Runs after all checklist work, also when the store has no checklists. It is not reached when
    // a DAO call outside the try blocks above throws first.
    toGenerateTasksCallback?.invoke()
}

/**
 * Key of the store's filter settings row: store 42 gives CHECKLIST_FILTERS_42.
 * updateServerDataForSettings keeps server rows whose key matches this text, ignoring case.
 */
fun getSettingsKey(storeId: String): String {
    return "CHECKLIST_FILTERS_$storeId"
}

/**
 * Key for meta execs of sources without a parent in the key: the md5 of the source key and its
 * updatedDate text, joined by a pipe. The same key and updatedDate give the same hash on every
 * run, which is how createMetaExec recognises an existing row. Any change in updatedDate gives a
 * new key. The three-argument overload adds the parent key.
 */
fun getMetaExecKey(key: String, date: LocalDateTime?): String {
    return ("$key|${date.toStringWithSeconds()}").md5()
}

/**
 * Checklists use the two-part key, so their meta exec key depends only on the checklist itself.
 */
fun getChecklistMetaExecKey(checklist: Checklist): String {
    return getMetaExecKey(checklist.key, checklist.updatedDate)
}

/**
 * Schedules, inputs, input choices, tasks, files and steps use the three-part key with their
 * parent's key. The same child under a different parent therefore gets a different meta exec key.
 */
fun getChecklistScheduleMetaExecKey(schedule: ChecklistSchedule): String {
    return getMetaExecKey(schedule.key, schedule.updatedDate, schedule.checklistKey)
}

fun getTaskInputMetaExecKey(input: TaskInput): String {
    return getMetaExecKey(input.key, input.updatedDate, input.taskKey)
}

fun getTaskInputChoiceMetaExecKey(inputChoice: TaskInputChoice): String {
    return getMetaExecKey(inputChoice.key, inputChoice.updatedDate, inputChoice.taskInputKey)
}

/**
 * Sessions, session days, recurrences and recurrence sessions use the two-part key.
 */
fun getSessionMetaExecKey(session: Session): String {
    return getMetaExecKey(session.key, session.updatedDate)
}

fun getSessionDayMetaExecKey(sessionDay: SessionDay): String {
    return getMetaExecKey(sessionDay.key, sessionDay.updatedDate)
}

fun getTaskMetaExecKey(task: Task): String {
    return getMetaExecKey(task.key, task.updatedDate, task.checklistKey)
}

fun getTaskFileMetaExecKey(taskFile: TaskFile): String {
    return getMetaExecKey(taskFile.key, taskFile.updatedDate, taskFile.taskKey)
}

fun getTaskRecurrenceMetaExecKey(taskRecurrence: TaskRecurrence): String {
    return getMetaExecKey(taskRecurrence.key, taskRecurrence.updatedDate)
}

fun getTaskRecurrenceSessionMetaExecKey(taskRecurrenceSession: TaskRecurrenceSession): String {
    return getMetaExecKey(taskRecurrenceSession.key, taskRecurrenceSession.updatedDate)
}

fun getTaskStepMetaExecKey(step: TaskStep): String {
    return getMetaExecKey(step.key, step.updatedDate, step.taskKey)
}

/**
 * Execution key: the md5 of the two keys and the date, joined by pipes. The string template writes
 * a null date as the text null, so a null date still hashes to a stable value. The same pair on a
 * different date gives a different key.
 */
fun getExecutionKey(firstKey: String, secondKey: String, date: LocalDate?): String {
    return ("$firstKey|$secondKey|$date").md5()
}

/**
 * Adds the start time to the hashed text. Two runs of the same task meta exec on the same date,
 * one at 09:00 and one at 14:00, therefore get different keys.
 */
fun getNomeExecutionKey(checklistMetaExecKey: String, taskMetaExecKey: String, startTime: LocalTime, date: LocalDate): String {
    return ("$checklistMetaExecKey|$taskMetaExecKey|$startTime|$date").md5()
}

/**
 * Session day key from the store, session and day-of-week text. The same three values always give
 * the same key, so it names one day of one session per store.
 */
fun getSessionDayKey(storeId: String, sessionKey: String, dayOfWeek: String): String {
    return ("$storeId|$sessionKey|$dayOfWeek").md5()
}

/**
 * Creates and inserts a recurrence meta exec. Unlike the checklist and task builders, the
 * older-row call gets a cutoff one minute before the recurrence's updatedDate, so 10:00 gives
 * 09:59. updatedDate is used without a null check.
 */
private suspend fun createTaskRecurrenceMetaExec(context: Context?, storeId: String, item: TaskRecurrence, dao: TaskRecurrenceMetaExecDao?) {
    val metaExec = TaskRecurrenceMetaExec(
        getTaskRecurrenceMetaExecKey(item),
        item.isMultipleOccurrences,
        item.cronExpression,
        item.key,
        item.taskKey,
        item.startTime,
    )

    metaExec.locationId = storeId
    metaExec.mappedVersion = item.mappedVersion
    metaExec.isRemoved = item.isRemoved
    metaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
    metaExec.updatedDate = item.updatedDate
    metaExec.syncState = SyncEntity.notSynced(context)

    // Runs before the insert, so it cannot touch the new row. A null DAO skips both calls.
    dao?.updateOlderTaskRecurrenceMetaExecToday(item.key, item.updatedDate.minusMinutes(1), LocalDate.now(ZoneOffset.UTC))

    dao?.insert(metaExec)
}

/**
 * Works like the recurrence builder, for recurrence sessions. The row links the recurrence key and
 * the session key, and older rows get the same one-minute cutoff.
 */
private suspend fun createTaskRecurrenceSessionMetaExec(context: Context?, storeId: String, item: TaskRecurrenceSession, dao: TaskRecurrenceSessionMetaExecDao?) {
    val metaExec = TaskRecurrenceSessionMetaExec(
        getTaskRecurrenceSessionMetaExecKey(item),
        item.key,
        item.taskRecurrenceKey,
        item.sessionKey,
    )

    metaExec.locationId = storeId
    metaExec.mappedVersion = item.mappedVersion
    metaExec.isRemoved = item.isRemoved
    metaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
    metaExec.updatedDate = item.updatedDate
    metaExec.syncState = SyncEntity.notSynced(context)

    dao?.updateOlderTaskRecurrenceSessionMetaExecToday(item.key, item.updatedDate.minusMinutes(1), LocalDate.now(ZoneOffset.UTC))

    dao?.insert(metaExec)
}

/**
 * Creates a step meta exec only when the parent task meta exec has a key. The older-row call still
 * runs without a parent, with a cutoff one minute before the step's updatedDate, and is skipped
 * when updatedDate is null.
 */
private suspend fun createTaskStepMetaExec(context: Context?, storeId: String, item: TaskStep, parent: TaskMetaExec?, dao: TaskStepMetaExecDao?) {
    var metaExec: TaskStepMetaExec? = null

    // A step meta exec is only created when its parent task meta exec has a key
    val parentKey = parent?.key
    if (parentKey != null) {
        metaExec = TaskStepMetaExec(
            getTaskStepMetaExecKey(item),
            parentKey,
            item.displayOrder,
            item.desc,
            item.key,
            item.durationInMinutes
        )

        metaExec.mappedVersion = item.mappedVersion
        metaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        metaExec.isRemoved = item.isRemoved
        metaExec.updatedDate = item.updatedDate
        metaExec.locationId = storeId
        metaExec.syncState = SyncEntity.notSynced(context)
    }

    val updatedDate = item.updatedDate?.minusMinutes(1)

    if (updatedDate != null) {
        dao?.updateOlderTaskStepMetaExecToday(item.key, updatedDate, LocalDate.now(ZoneOffset.UTC))
    }

    // metaExec stays null when there was no parent key, so nothing is inserted in that case.
    if (metaExec != null) {
        dao?.insert(metaExec)
    }
}

/**
 * Saves the data received from the backend into the database
 * @param storeId   - StoreID from the Application
 * @param callback  - A callback function invoked at the end of the saving operation
 */
public fun saveServerData(
    context: Context?,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle,
    syncWrapper: SyncWrapper,
    callback: (() -> Unit)?,
    toGenerateTasksCallback: (() -> Unit)?
) {
    exception = false //Setting the private variable to false at the beginning of every sync

    logForChecklist("Saving checklist server data", "", true)
    // This try guards only the call to launch, which returns at once. Failures inside the
    // coroutine go to its own try blocks or to handler, never to the catch below.
    try {
        // Everything in this block runs later on the IO scope, in order. saveServerData itself
        // returns before any row is written.
        coroutineContext.launch(handler) {
            var checklistSettingArray: Deferred<*>?

            // Saving checklist settings
            val checklistSettingChunks = syncWrapper.checklistSettingArray
            // A null list makes count() give null, and the concatenation logs it as the text null
            // rather than zero.
            logForChecklist(
                "Saving Checklist Settings list [" + "checklistSettingArray] - it contains " + checklistSettingChunks?.count() + " items",
                "", true
            )
            // Unlike every later step, settings are saved with no null or empty check, so
            // SaveSettingsServerData runs even when checklistSettingChunks is null or empty.
            try {
                // SaveSettingsServerData is built, then invoked with the async block's scope as
                // its argument.
                checklistSettingArray = async(bgDispatcher) {
                    SaveSettingsServerData(
                        syncWrapper,
                        context,
                        storeId,
                        checklistDaoBundle
                    )(this)
                }
                // await rethrows the exception raised inside SaveSettingsServerData, which is what
                // the catch below handles.
                checklistSettingArray.await()
            } catch (e: Exception) {
                e.printStackTrace()
                logForeignKeyException(
                    storeId,
                    "Checklist Exception - [checklistSettingArray]",
                    "[" + e.message + "]"
                )
                // isForeignKeyIssue keeps the flag true if an earlier step set it; otherwise it
                // checks this message.
                exception = isForeignKeyIssue(e.message)
            }

            //  -------------------------------------
            //          SYNCING - Category
            //  -------------------------------------
            var categoryArray: Deferred<*>? = null
            // chunks is reused for the category, checklist and manager review lists. The other
            // steps read their lists from syncWrapper directly.
            var chunks: Collection<*>? = syncWrapper.categoryArray
            logForChecklist(
                "Saving category List [" + "categoryArray] - it contains " + chunks?.count() + " items",
                "", true
            )
            // A null or empty list skips the step, and saveCategories is not called at all.
            // From here through the task file meta exec step no save has a try around it, so a
            // throw from any of them ends the whole block in handler.
            if (chunks != null && !chunks.isEmpty()) {
                categoryArray = async(bgDispatcher) {
                    saveCategories(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                // Awaiting right after async makes the categories fully saved before the checklist
                // step starts.
                categoryArray.await()
            }

            // Saving checklists
            chunks = syncWrapper.checklistArray
            logForChecklist(
                "Saving Checklist List [" + "checklistArray] - it contains " + chunks?.count() + " items",
                "", true
            )
            if (chunks != null && !chunks.isEmpty()) {
                val checklistArray = async(bgDispatcher) {
                    SaveChecklists(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )(this)
                }
                // Awaited before checkPerEmployeeChecklist below, so the per-employee preference
                // is computed from the checklists just saved.
                checklistArray.await()
            }


            //////////////////////////////////////////////////////////
            ////////////////   CHECKLISTS      PER  EMPLOYEE
            //////////////////////////////////////////////////////////

            checkPerEmployeeChecklist(context, storeId, checklistDaoBundle.checklistDao);


            // Saving schedules
            logForChecklist(
                "Saving Checklist Schedule list [" + "checklistScheduleArray] - it contains " + syncWrapper.checklistScheduleArray?.count() + " items",
                "", true
            )
            // The second read uses !! because the property is read again after the null check, not
            // through a local.
            if (syncWrapper.checklistScheduleArray != null && !syncWrapper.checklistScheduleArray!!.isEmpty()) {
                val checkListScheduleArray = async(bgDispatcher) {
                    SaveChecklistSchedules(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )(this)
                }
                checkListScheduleArray.await()
            }


            // Saving taskSeverity
            logForChecklist(
                "Saving Checklist Task severity list [" + "taskSeverityArray] - it contains " + syncWrapper.taskSeverityArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskSeverityArray != null && !syncWrapper.taskSeverityArray!!.isEmpty()) {
                val taskSeverityArray = async(bgDispatcher) {
                    SaveTaskSeverities(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )(this)
                }
                taskSeverityArray.await()
            }


            // Saving taskComplexity
            logForChecklist(
                "Saving Checklist Task complexity list [" + "taskComplexityArray] - it contains " + syncWrapper.taskComplexityArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskComplexityArray != null && !syncWrapper.taskComplexityArray!!.isEmpty()) {
                val taskComplexityArray = async(bgDispatcher) {
                    saveTaskComplexityData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskComplexityArray.await()
            }


            // Saving taskLocation
            logForChecklist(
                "Saving Checklist Task location list [" + "taskLocationArray] - it contains " + syncWrapper.taskLocationArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskLocationArray != null && !syncWrapper.taskLocationArray!!.isEmpty()) {
                var taskLocationArray = async(bgDispatcher) {
                    saveTaskLocationData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskLocationArray.await()
            }


            // Saving timeLimit
            logForChecklist(
                "Saving Checklist Time limit list [" + "timeLimitArray] - it contains " + syncWrapper.timeLimitArray?.count() + " items",
                "", true
            )
            if (syncWrapper.timeLimitArray != null && !syncWrapper.timeLimitArray!!.isEmpty()) {
                val timeLimitArray = async(bgDispatcher) {
                    saveTimeLimitData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                timeLimitArray.await()
            }


            // Saving tasks
            logForChecklist(
                "Saving Checklist Tasks list [" + "taskArray] - it contains " + syncWrapper.taskArray?.count() + " items",
                "", true
            )
            // Tasks are saved after categories, severities, complexities, locations and time
            // limits, because a task holds keys into each of those tables. createTaskMetaExec
            // later looks them up.
            if (syncWrapper.taskArray != null && !syncWrapper.taskArray!!.isEmpty()) {
                val taskArray = async(bgDispatcher) {
                    saveTaskData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskArray.await()
            }


            // Saving taskStep
            logForChecklist(
                "Saving Checklist Tasks step list [" + "taskStepArray] - it contains " + syncWrapper.taskStepArray?.count() + " items",
                "", true
            )
            // Steps come after tasks, since each step carries the key of its task.
            if (syncWrapper.taskStepArray != null && !syncWrapper.taskStepArray!!.isEmpty()) {
                val taskStepArray = async(bgDispatcher) {
                    saveServerTaskStepData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskStepArray.await()
            }


            // Saving taskInputType
            logForChecklist(
                "Saving Checklist Tasks input type list [" + "taskInputTypeArray] - it contains " + syncWrapper.taskInputTypeArray?.count() + " items",
                "", true
            )
            // Input types are saved before inputs, because each input carries an inputTypeKey that
            // createTaskInputsMetaExec resolves.
            if (syncWrapper.taskInputTypeArray != null && !syncWrapper.taskInputTypeArray!!.isEmpty()) {
                val taskInputTypeArray = async(bgDispatcher) {
                    saveServerTaskInputTypeData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputTypeArray.await()
            }


            // Saving taskInput
            logForChecklist(
                "Saving Checklist Tasks input list [" + "taskInputArray] - it contains " + syncWrapper.taskInputArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskInputArray != null && !syncWrapper.taskInputArray!!.isEmpty()) {
                val taskInputArray = async(bgDispatcher) {
                    saveServerTaskInputData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputArray.await()
            }


            // Saving taskInputChoice
            logForChecklist(
                "Saving Checklist Tasks input choice list [" + "taskInputChoiceArray] - it contains " + syncWrapper.taskInputChoiceArray?.count() + " items",
                "", true
            )
            // Choices come after inputs, since each choice carries the key of its input.
            if (syncWrapper.taskInputChoiceArray != null && !syncWrapper.taskInputChoiceArray!!.isEmpty()) {
                val taskInputChoiceArray = async(bgDispatcher) {
                    SaveTaskInputChoiceServerData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )(this)
                }
                taskInputChoiceArray.await()
            }


            // Saving files
            logForChecklist(
                "Saving Checklist File list [" + "fileArray] - it contains " + syncWrapper.fileArray?.count() + " items",
                "", true
            )
            // Files are saved before task files, which refer to them through fileKey.
            if (syncWrapper.fileArray != null && !syncWrapper.fileArray!!.isEmpty()) {
                val fileArray = async(bgDispatcher) {
                    saveFilesCoroutine(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                fileArray.await()
            }


            // Saving taskFile
            logForChecklist(
                "Saving Task file list [" + "taskFileArray] - it contains " + syncWrapper.taskFileArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskFileArray != null && !syncWrapper.taskFileArray.isEmpty()) {
                val taskFileArray = async(bgDispatcher) {
                    saveTaskFilesCoroutine(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskFileArray.await()
            }


            // Saving checklists meta exec
            logForChecklist(
                "Saving Checklist Meta exec list [" + "checklistMetaExecArray] - it contains " + syncWrapper.checklistMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.checklistMetaExecArray != null && !syncWrapper.checklistMetaExecArray!!.isEmpty()) {
                val checklistMetaExecArray = async(bgDispatcher) {
                    saveChecklistMetaExecServerData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                checklistMetaExecArray.await()
            }


            // Saving checklist schedule meta exec
            logForChecklist(
                "Saving Checklist schedule meta exec list [" + "checklistScheduleMetaExecArray] - it contains " + syncWrapper.checklistScheduleMetaExecArray?.count()+ " items",
                "", true
            )
            // Schedule, task, step, input, choice and file meta execs are saved after checklist
            // meta execs, in the same parent-first order as the definitions.
            if (syncWrapper.checklistScheduleMetaExecArray != null && !syncWrapper.checklistScheduleMetaExecArray!!.isEmpty()) {
                val checklistScheduleMetaExecArray = async(bgDispatcher) {
                    saveChecklistScheduleMetaExecServerData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                checklistScheduleMetaExecArray.await()
            }


            // Saving task meta exec
            logForChecklist(
                "Saving Checklist Task meta exec list [" + "taskMetaExecArray] - it contains " + syncWrapper.taskMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskMetaExecArray != null && !syncWrapper.taskMetaExecArray!!.isEmpty()) {
                val taskMetaExecArray = async(bgDispatcher) {
                    saveTaskMetaExecServerData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskMetaExecArray.await()
            }


            // Saving taskStep meta exec
            logForChecklist(
                "Saving Checklist Task step meta exec list [" + "taskStepMetaExecArray] - it contains " + syncWrapper.taskStepMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskStepMetaExecArray != null && !syncWrapper.taskStepMetaExecArray!!.isEmpty()) {
                val taskStepMetaExecArray = async(bgDispatcher) {
                    saveTaskStepMetaExecServerData(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskStepMetaExecArray.await()
            }


            // Saving taskInput meta exec
            logForChecklist(
                "Saving Checklist Task input meta exec list [" + "taskInputMetaExecArray] - it contains " + syncWrapper.taskInputMetaExecArray?.count() + " items",
                "", true
            )
            if (syncWrapper.taskInputMetaExecArray != null && !syncWrapper.taskInputMetaExecArray!!.isEmpty()) {
                val taskInputMetaExecArray = async(bgDispatcher) {
                    saveTaskInputMetaExecs(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputMetaExecArray.await()
            }


            // Saving taskInputChoice meta exec
            logForChecklist(
                "Saving Checklist Task input choice meta exec list [" + "taskInputChoiceMetaExec] - it contains " + syncWrapper.taskInputChoiceMetaExecArray?.count()+ " items",
                "", true
            )
            if (syncWrapper.taskInputChoiceMetaExecArray != null && !syncWrapper.taskInputChoiceMetaExecArray!!.isEmpty()) {
                val taskInputChoiceMetaExecArray = async(bgDispatcher) {
                    saveTaskInputChoiceMetaExecs(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskInputChoiceMetaExecArray.await()
            }


            // Saving task file meta exec
            logForChecklist(
                "Saving Checklist Task file meta exec list [" + "taskFileMetaExecArray] - it contains " + syncWrapper.taskFileMetaExecArray?.count()
                        + " items",
                "", true
            )
            if (syncWrapper.taskFileMetaExecArray != null && !syncWrapper.taskFileMetaExecArray!!.isEmpty()) {
                val taskFileMetaExecArray = async(bgDispatcher) {
                    saveTaskFileMetaExecs(
                        storeId = storeId,
                        syncWrapper = syncWrapper,
                        checklistDaoBundle = checklistDaoBundle
                    )
                }
                taskFileMetaExecArray.await()
            }


            // Saving taskExecution
            logForChecklist(
                "Saving Checklist Task execution list [" + "taskExecutionArray] - it contains " + syncWrapper.taskExecutionArray?.count() + " items",
                "", true
            )
            // From here on each step has its own try. A failing execution save is logged and may
            // raise the exception flag, and the remaining steps still run.
            if (syncWrapper.taskExecutionArray != null && !syncWrapper.taskExecutionArray!!.isEmpty()) {
                try {
                    val taskExecutionArray = async(bgDispatcher) {
                        saveTaskExecutions(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    taskExecutionArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskExecutionArray]",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }


            // Saving taskInputExecution
            logForChecklist(
                "Saving Checklist Task input execution list [" + "taskInputExecutionArray] - it contains " + syncWrapper.taskInputExecutionArray?.count()
                        + " items",
                "", true
            )
            if (syncWrapper.taskInputExecutionArray != null && !syncWrapper.taskInputExecutionArray!!.isEmpty()) {
                try {
                    val taskInputExecutionArray = async(bgDispatcher) {
                        saveTaskInputExecutions(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )
                    }
                    taskInputExecutionArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskInputExecutionArray]",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }


            // Saving taskInputExecutionFile
            logForChecklist(
                "Saving Checklist Task input execution file list [" + "taskInputExecutionFileArray] - it contains " + syncWrapper.taskInputExecutionFileArray?.count()
                        + " items",
                "", true
            )
            if (syncWrapper.taskInputExecutionFileArray != null && !syncWrapper.taskInputExecutionFileArray!!.isEmpty()) {
                try {
                    val taskInputExecutionFileArray = async(bgDispatcher) {
                        SaveInputExecutionFiles(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )(this)
                    }
                    taskInputExecutionFileArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskInputExecutionFileArray]",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }



            // Saving taskUserAssignmentAssoc
            logForChecklist(
                "Saving Checklist task assignment array list [" +"taskUserAssignmentAssocArray] - it contains " + syncWrapper.taskUserAssignmentAssocArray?.count() + " items",
                "", true
            )
            // Failures of task assignments, required employees and manager reviews are logged, but
            // they do not set the exception flag.
            if (syncWrapper.taskUserAssignmentAssocArray != null && !syncWrapper.taskUserAssignmentAssocArray!!.isEmpty()) {
                try {
                    val taskUserAssignmentAssocArray = async(bgDispatcher) {
                        SaveTaskUserAssignments(
                            syncWrapper,
                            storeId,
                            checklistDaoBundle
                        )(this)
                    }
                    taskUserAssignmentAssocArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [taskUserAssignmentAssoc]",
                        "[" + e.message + "]"
                    )
                }
            }


            // Saving checklistRequiredEmployees
            logForChecklist(
                "Saving checklist Required Employees array list [" +"checklistRequiredEmployeesArray] - it contains " + syncWrapper.checklistRequiredEmployeesArray?.count() + " items",
                "", true
            )
            if (syncWrapper.checklistRequiredEmployeesArray != null && !syncWrapper.checklistRequiredEmployeesArray!!.isEmpty()) {
                try {
                    val checklistRequiredEmployeesArray = async(bgDispatcher) {
                        SaveRequiredEmployees(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )(this)
                    }
                    checklistRequiredEmployeesArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [checklistRequiredEmployeesArray]",
                        "[" + e.message + "]"
                    )
                }
            }


            //  -------------------------------------------------------
            //          SYNCING - MANAGER CHECKLIST REVIEW TABLE
            //  -------------------------------------------------------
            logForChecklist("Saving manager Checklist Review array list [" +
                    "managerChecklistReviewArray] - it contains " +
                    syncWrapper.managerChecklistReviewArray?.count() +
                    " items", "", true)
            // chunks now holds the manager review list, reusing the variable from the category and
            // checklist steps.
            chunks = syncWrapper.managerChecklistReviewArray
            if (chunks != null && !chunks.isEmpty()) {
                try {
                    val managerChecklistReviewArray = async(bgDispatcher) {
                        SaveManagerReviews(
                            storeId = storeId,
                            syncWrapper = syncWrapper,
                            checklistDaoBundle = checklistDaoBundle
                        )(this)
                    }
                    managerChecklistReviewArray.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - [managerChecklistReviewArray]",
                        "[" + e.message + "]"
                    )
                }
            }

            /// Verifying if the Meta tables have changed. If they haven't, just create executions needed for tasks
            if (!metaTableHasChange(syncWrapper)) {
                // No checklist, schedule, task, step, input, choice or file rows arrived, nor
                // recurrence or session rows in advanced mode. Meta exec creation is skipped, and
                // the task-generation callback runs right away.
                toGenerateTasksCallback?.invoke()
            }
            else {
                logForChecklist("Creating meta exec...", "", true)
                try {
                    // When meta tables changed, the task-generation callback is handed to
                    // CreateMetaExec instead of being called here.
                    val createMetaExec = async(bgDispatcher) {
                        CreateMetaExec(
                            context = context,
                            storeId = storeId,
                            checklistDaoBundle = checklistDaoBundle,
                            toGenerateTasksCallback = toGenerateTasksCallback
                        )(this)
                    }
                    // await rethrows a failure from meta exec creation. It is logged and may raise
                    // the exception flag, and the filter setting step below still runs.
                    createMetaExec.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logForeignKeyException(
                        storeId,
                        "Checklist Exception - meta exec creation",
                        "[" + e.message + "]"
                    )
                    exception = isForeignKeyIssue(e.message)
                }
            }

            // The settings value read from the database is copied into shared preferences. With a
            // null context the value is read but not stored.
            try {
                val checklistFilterSetting = async(bgDispatcher) {
                    readSettingsValue(
                        checklistDaoBundle,
                        storeId
                    )
                }
                if (context != null) setChecklistFilterSetting(
                    context,
                    checklistFilterSetting.await()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure here is printed and may raise the exception flag. The completion
                // callback just below still runs.
                exception = isForeignKeyIssue(e.message)
            }

            // Notify the caller that saving has finished
            callback?.invoke()
        }
    } catch (e: Exception) {
        // Notify the caller and log the failure
        callback?.invoke()
        // Reached only when launch itself throws. The callback has already run here, since the
        // coroutine that would call it never started.
        e.printStackTrace()
        ChecklistModule.instance?.loggingProvider?.log("Something wrong happened with the Global scope coroutine")
    }
}

/**
 * Creates the meta exec for one input, copying label, unit, style, order, required flag and the
 * inputType of its input type row. No row is inserted when the input type is missing or has no
 * inputType, or when the task meta exec or its key is null. The older-row call still runs in those
 * cases.
 */
private suspend fun createTaskInputsMetaExec(
    context: Context?, storeId: String,
    input: TaskInput, taskMetaExec: TaskMetaExec?,
    taskInputTypeDao: TaskInputTypeDao?,
    taskInputMetaExecDao: TaskInputMetaExecDao?
) {
    //Create TaskInputMetaExec row
    val taskInputType: TaskInputType? =
        taskInputTypeDao?.get(input.inputTypeKey, storeId)
    // The key is computed whether or not a row is built. It hashes the input key, its updatedDate
    // and the task key.
    val taskInputMetaExecKey = getTaskInputMetaExecKey(input)
    var taskInputMetaExec: TaskInputMetaExec? =
        if (taskInputType?.inputType != null && taskMetaExec?.key != null) {
            TaskInputMetaExec(
                key = taskInputMetaExecKey,
                taskMetaExecKey = taskMetaExec.key,
                displayOrder = input.displayOrder,
                label = input.label,
                inputType = taskInputType.inputType!!,
                taskInputKey = input.key,
                type = input.type,
                unit = input.unit,
                style = input.style,
                isRequired = input.isrequired
            ).also {
                it.mappedVersion = input.mappedVersion
                it.locationId = storeId
                it.isRemoved = input.isRemoved
                it.updatedDate = input.updatedDate
                it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                it.syncState = SyncEntity.notSynced(context)
            }
        } else {
            null
        }
    //Update all task input meta exec today

    input.updatedDate?.minusDays(1L)?.let { yesterday ->
        taskInputMetaExecDao?.updateOlderTaskInputMetaExecToday(
            input.key,
            yesterday, LocalDate.now(ZoneOffset.UTC)
        )
    }
    //Insert task input meta exec row
    if (taskInputMetaExec != null) {
        // The older-row call above runs before this insert, with a cutoff one day before the
        // input's updatedDate and today's UTC date.
        taskInputMetaExecDao?.insert(taskInputMetaExec)
    }
}

/**
 * Creates the meta exec for one input choice under the given input meta exec. With a null parent
 * or parent key no row is built, but the older-row call for the choice, with a one-day cutoff,
 * still runs.
 */
private suspend fun createTaskInputChoiceMetaExec(
    context: Context?, storeId: String,
    inputChoice: TaskInputChoice, taskInputMetaExec: TaskInputMetaExec?,
    taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao?
) {
    //Create TaskInputChoiceMetaExec row
    val taskInputChoiceMetaExecKey = getTaskInputChoiceMetaExecKey(inputChoice)
    val taskInputChoiceMetaExec: TaskInputChoiceMetaExec? =
        if (taskInputMetaExec?.key != null) {
            TaskInputChoiceMetaExec(
                key = taskInputChoiceMetaExecKey,
                displayOrder = inputChoice.displayOrder,
                choice = inputChoice.choice,
                taskInputMetaExecKey = taskInputMetaExec.key,
                taskInputChoiceKey = inputChoice.key,
                color = inputChoice.color,
                childTaskInputKey = inputChoice.childTaskInputKey,
                updatedBy = inputChoice.updatedBy
            ).also {
                it.locationId = storeId
                it.mappedVersion = inputChoice.mappedVersion
                it.isRemoved = inputChoice.isRemoved
                it.updatedDate = inputChoice.updatedDate
                it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                it.syncState = SyncEntity.notSynced(context)
            }
        } else {
            null
        }
    //Update all task input choice meta exec today
    inputChoice.updatedDate?.minusDays(1L)?.let { yesterday ->
        taskInputChoiceMetaExecDao?.updateOlderTaskInputChoiceMetaExecToday(
            inputChoice.key, yesterday,
            LocalDate.now(ZoneOffset.UTC)
        )
    }
    //Insert task input choice meta exec row
    if (taskInputChoiceMetaExec != null) {
        taskInputChoiceMetaExecDao?.insert(taskInputChoiceMetaExec)
    }
}

/**
 * Creates the meta exec for one task file under the given task meta exec; a null parent or key
 * means no row. Unlike the other builders, it makes no older-row call. updatedDate is set to now
 * in UTC instead of being copied from the task file, even though the key hashes the file's own
 * updatedDate.
 */
private suspend fun createTaskFileMetaExec(
    context: Context?, storeId: String,
    taskFile: TaskFile, taskMetaExec: TaskMetaExec?,
    taskFileMetaExecDao: TaskFileMetaExecDao?
) {
    //Create TaskFileMetaExec row
    val taskFileMetaExecKey = getTaskFileMetaExecKey(taskFile)
    val taskFileMetaExec: TaskFileMetaExec? = taskMetaExec?.key?.let {
        TaskFileMetaExec(
            key = taskFileMetaExecKey, taskMetaExecKey = it,
            displayOrder = taskFile.displayOrder, fileKey = taskFile.fileKey,
            taskFileKey = taskFile.key
        ).also {
            it.locationId = storeId
            it.isRemoved = taskFile.isRemoved
            it.mappedVersion = taskFile.mappedVersion
            it.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            it.syncState = SyncEntity.notSynced(context)
        }
    }
    //Insert task file meta exec row
    if (taskFileMetaExec != null) {
        taskFileMetaExecDao?.insert(taskFileMetaExec)
    }
}

/**
 * Creates a session meta exec with the session's times, order, name, color and enabled state.
 * session.updatedDate is used without a null check, and the older-row call gets a one-day cutoff.
 */
private suspend fun createSessionMetaExec(
    context: Context?, storeId: String,
    session: Session, sessionMetaExecDao: SessionMetaExecDao?
) {
    //Create new SessionMetaExec row
    val metaExecSessionKey = getSessionMetaExecKey(session)
    val sessionMetaExec: SessionMetaExec =
        SessionMetaExec(
            key = metaExecSessionKey,
            sessionKey = session.key,
            startTime = session.startTime,
            displayOrder = session.displayOrder,
            endTime = session.endTime,
            name = session.name,
            color = session.color,
            isEnabled = session.isEnabled
        ).also {
            it.locationId = storeId
            it.mappedVersion = session.mappedVersion
            it.isRemoved = session.isRemoved
            it.updatedDate = session.updatedDate
            it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            it.syncState = SyncEntity.notSynced(context)
        }
    //Update all session meta exec today
    sessionMetaExecDao?.updateOlderSessionMetaExecToday(
        session.key, session.updatedDate.minusDays(1L),
        LocalDate.now(ZoneOffset.UTC)
    )
    //Insert session meta exec row
    sessionMetaExecDao?.insert(sessionMetaExec)
}

/**
 * Works the same way for a session day. The row links it to its session and copies the day and
 * enabled state, and older rows get a one-day cutoff.
 */
private suspend fun createSessionDayMetaExec(
    context: Context?, storeId: String,
    sessionDay: SessionDay, sessionDayMetaExecDao: SessionDayMetaExecDao?
) {
    //Create new SessionDayMetaExec row
    val metaExecSessionKey = getSessionDayMetaExecKey(sessionDay)
    val sessionDayMetaExec: SessionDayMetaExec =
        SessionDayMetaExec(
            key = metaExecSessionKey, sessionDayKey = sessionDay.key,
            sessionKey = sessionDay.sessionKey,
            isEnabled = sessionDay.isEnabled, day = sessionDay.day
        ).also {
            it.locationId = storeId
            it.mappedVersion = sessionDay.mappedVersion
            it.isRemoved = sessionDay.isRemoved
            it.updatedDate = sessionDay.updatedDate
            it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            it.syncState = SyncEntity.notSynced(context)
        }

    //Update all session day meta exec today
    sessionDayMetaExecDao?.updateOlderSessionDayMetaExecToday(
        sessionDay.key, sessionDay.updatedDate.minusDays(1L),
        LocalDate.now(ZoneOffset.UTC)
    )

    //Insert session day meta exec row
    sessionDayMetaExecDao?.insert(sessionDayMetaExec)
}

// Builds the meta-exec records for a task, its steps, inputs, input choices and files.
private suspend fun createTaskMetaExec(context: Context?, storeId: String, task: Task, checklistMetaExec: ChecklistMetaExec, checklistDaoBundle: ChecklistDaoBundle) {
    // The key hashes the task key, its updatedDate and the checklist key.
    val taskMetaExecKey: String = getTaskMetaExecKey(task)
    // The location is looked up by key alone, without the store, and only when the task has a
    // location key.
    val taskLocation: TaskLocation? = task.taskLocationKey?.let { checklistDaoBundle.taskLocationDao?.getLocation(it) }
    // Category, severity and complexity are looked up by key within the store. A null DAO or an
    // unknown key leaves that name null in the meta exec.
    val category: Category? = checklistDaoBundle.categoryDao?.get(task.categoryKey, storeId)
    val taskSeverity: TaskSeverity? = checklistDaoBundle.taskSeverityDao?.getTaskSeverity(task.severityKey, storeId)
    val complexity: TaskComplexity? = checklistDaoBundle.taskComplexityDao?.getTaskComplexity(task.complexityKey, storeId)
    // The time limit lookup is skipped for a task without a time limit key.
    val timeLimit: TimeLimit? = task.timeLimitKey?.let { checklistDaoBundle.timeLimitDao?.getTimeLimit(it, storeId) }
    // The task's own start and end times win, and the time limit's are used only where the task's
    // are null. A task with no times and a time limit of 08:00 to 10:00 gets 08:00 and 10:00. A
    // task with its own 09:00 start keeps 09:00.
    val startTime = task.startTime ?: timeLimit?.startTime
    val endTime = task.endTime ?: timeLimit?.endTime

    // Lookups that found nothing leave the matching names null, and a null task name is stored as
    // an empty string.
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

    // updatedDate is copied from the task, so it matches the date hashed into the key; createdDate
    // is the build time in UTC.
    taskMetaExec.mappedVersion = task.mappedVersion
    taskMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
    taskMetaExec.isRemoved = task.isRemoved
    taskMetaExec.updatedDate = task.updatedDate
    taskMetaExec.locationId = storeId
    taskMetaExec.syncState = SyncEntity.notSynced(context)

    // update the older task meta execs of this task for today
    task.updatedDate?.minusDays(1L)?.let { olderThan ->
        checklistDaoBundle.taskMetaExecDao?.updateOlderTaskMetaExecToday(task.key, olderThan, LocalDate.now(ZoneOffset.UTC))
    }
    // now insert the taskMetaExecutive
    checklistDaoBundle.taskMetaExecDao?.insert(taskMetaExec)

    // create step meta exec object
    val taskSteps: List<TaskStep>? = checklistDaoBundle.taskStepDao?.getSteps(task.key, storeId)
    // Steps, inputs and files are handled only after the task meta exec is inserted, so their rows
    // point at a stored parent.
    if (taskSteps != null) {
        // Each step of the task gets a step meta exec with this task meta exec as parent, without
        // first checking whether one exists.
        for (step in taskSteps) {
            createTaskStepMetaExec(context, storeId, step, taskMetaExec, checklistDaoBundle.taskStepMetaExecDao)
        }
    }

    // create input meta exec objects
    val taskInputs: List<TaskInput>? = checklistDaoBundle.taskInputDao?.getInputs(task.key, storeId)
    if (taskInputs != null) {
        for (taskInput in taskInputs) {
            // The input meta exec is inserted first and then read back by key, so its choices can
            // attach to the stored row.
            createTaskInputsMetaExec(context, storeId, taskInput, taskMetaExec, checklistDaoBundle.taskInputTypeDao, checklistDaoBundle.taskInputMetaExecDao)

            // create all inputChoiceMetaExec
            val taskInputMetaExecKey: String = getTaskInputMetaExecKey(taskInput) // get the input meta exec key
            val taskInputMetaExec: TaskInputMetaExec? = checklistDaoBundle.taskInputMetaExecDao?.get(taskInputMetaExecKey, storeId) // get the input meta exec object
            val inputChoices: List<TaskInputChoice>? = checklistDaoBundle.taskInputChoiceDao?.getInputChoices(taskInput.key, storeId) // get all the input choices
            if (inputChoices != null) {
                for (inputChoice in inputChoices) {
                    // Each choice's meta exec is looked up by key first and created only when none
                    // is found. Steps, inputs and files get no such lookup here.
                    val taskInputChoice = checklistDaoBundle.taskInputChoiceMetaExecDao?.get(getTaskInputChoiceMetaExecKey(inputChoice), storeId)
                    if (taskInputChoice == null) { // only create it when it does not exist yet
                        // When the read-back above gave null, createTaskInputChoiceMetaExec
                        // inserts nothing for this choice.
                        createTaskInputChoiceMetaExec(context, storeId, inputChoice, taskInputMetaExec, checklistDaoBundle.taskInputChoiceMetaExecDao)
                    }
                }
            }
        }
    }

    // create a meta exec object of the files
    val taskFiles: List<TaskFile>? = checklistDaoBundle.taskFileDao?.getTaskFiles(task.key, storeId)
    // Task files are created with no existence check and no older-row call.
    if (taskFiles != null) {
        for (taskFile in taskFiles) {
            createTaskFileMetaExec(context, storeId, taskFile, taskMetaExec, checklistDaoBundle.taskFileMetaExecDao)
        }
    }
}

/**
 * Merges task assignments from the server into the store's table. If a local row exists and its
 * updatedDate is not after the server's, the server copy is written, marked SYNCED. If the local
 * row is newer or has no updatedDate, the local row is written back as it is. With no local row,
 * the server copy is queued, and all queued rows go in with one insertAll. Failures are logged and
 * may raise the exception flag.
 */
fun insertTaskUserAssignmentAssocFromSync(taskUserAssignmentAssocList: ArrayList<TaskUserAssignmentAssoc>,
                                         storeId: String,
                                         taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao?) {

    // Rows without a local match collect here and are inserted together after the loop.
    val taskUserAssignmentAssocListToInsert = ArrayList<TaskUserAssignmentAssoc>()
    for (taskUserAssignmentAssoc in taskUserAssignmentAssocList) {
        // The local row is looked up by key within the store.
        val taUA = taskUserAssignmentAssocDao?.get(taskUserAssignmentAssoc.key, storeId)

        if (taUA != null) {
            val updatedDate = taUA.updatedDate
            // Equal timestamps count as not after, so the server copy wins a tie. Local 10:00
            // against server 10:00 writes the server copy, while local 10:05 against server 10:00
            // keeps the local one.
            if (updatedDate != null && !updatedDate.isAfter(taskUserAssignmentAssoc.updatedDate)) {
                // The server copy is stamped with the store and SYNCED before it replaces the
                // local row.
                taskUserAssignmentAssoc.locationId = storeId
                taskUserAssignmentAssoc.syncState = SYNCED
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
                    // The local row is written back unchanged, and the server copy is dropped.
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
                taskUserAssignmentAssoc.syncState = SYNCED
                // The try covers only the field assignments and the list add; the insert itself
                // happens after the loop.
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

    // New rows are inserted in one call, and a failure there is logged once for the whole batch.
    if (taskUserAssignmentAssocListToInsert.isNotEmpty()) {
        try {
            taskUserAssignmentAssocDao?.insertAll(taskUserAssignmentAssocListToInsert)
        } catch (ex: Exception) {
            ex.printStackTrace()
            logForeignKeyException(storeId, "Checklist Exception - [taskUserAssignmentAssoc]", "[${ex.message}]")
            exception = isForeignKeyIssue(ex.message)
        }
    }
}

/*
Checks for a foreign key issue
 */
fun isForeignKeyIssue(message: String?): Boolean {
    // Returns true when the flag is already set. Otherwise it returns true only if the message
    // contains Foreign key in any letter case, as in a SQLite FOREIGN KEY constraint failed
    // message. A null message returns the current flag, so callers that assign the result back to
    // the flag can raise it but never clear it.
    var foreignKeyIssue = exception
    if (!foreignKeyIssue) {
        if (message != null) {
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
    // singleLine true sends the message alone to the logging provider. False or null sends it with
    // the Checklist sync tag and the extra info. Nothing is logged when the module or provider is
    // missing.
    if (singleLine == true) {
        ChecklistModule.instance?.loggingProvider?.log(message)
        return
    }
    ChecklistModule.instance?.loggingProvider?.logLine(message, "Checklist sync", additionalInfo)
}

/*
Log foreign key exception
 */
fun logForeignKeyException(storeId: String, message: String, additionalInfo: String, singleLine: Boolean? = false) {
    // Appends the store number to the message and writes it to three places. The checklist log
    // gets the message with the store number. Logcat gets only the bare message under the
    // Checklist Exception tag. The error reporting provider gets the message with the store
    // number, joined to the extra info by a dash.
    val item = message + "[store number $storeId]"
    logForChecklist(item, additionalInfo, singleLine)

    Log.d("Checklist Exception", message)

    // Nothing is reported when the module or its error reporting provider is missing.
    ChecklistModule.instance?.errorReportingProvider?.log("$item-$additionalInfo")
}

/**
 * No record has been updated if all tables are null or empty
 */
private fun metaTableHasChange(syncWrapper: SyncWrapper): Boolean {
    // Returns true when any of the checklist, schedule, task, step, input, input choice or file
    // lists arrived non-empty. When all of those are null or empty, advanced mode also counts
    // recurrences, recurrence sessions, sessions and session days; otherwise the answer is false.
    // Categories, severities, executions and the other lists are not checked. A payload with only
    // task executions returns false. One with only sessions returns true in advanced mode and
    // false otherwise.
    if (syncWrapper.checklistArray == null || syncWrapper.checklistArray.isEmpty()) {
        if (syncWrapper.checklistScheduleArray == null || syncWrapper.checklistScheduleArray.isEmpty()) {
            if (syncWrapper.taskArray == null || syncWrapper.taskArray.isEmpty()) {
                if (syncWrapper.taskStepArray == null || syncWrapper.taskStepArray.isEmpty()) {
                    if (syncWrapper.taskInputArray == null || syncWrapper.taskInputArray.isEmpty()) {
                        if (syncWrapper.taskInputChoiceArray == null || syncWrapper.taskInputChoiceArray.isEmpty()) {
                            if (syncWrapper.taskFileArray == null || syncWrapper.taskFileArray.isEmpty()) {
                                if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) {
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

                                // Reached only when every list checked above is null or empty.
                                return false
                            }
                        }
                    }
                }
            }
        }
    }

    // Any non-empty list among the first seven returns true here, without the rest being looked
    // at.
    return true
}

/**
 * True when any advanced-mode definition list, any of their meta exec lists or the additional task
 * content list arrived non-empty, whatever the advanced flag says. saveNomeServerData passes this
 * result to its callback.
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
    // nomeTaskAdditionalContent counts here, although metaTableHasChange does not look at it.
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

/**
 * Sync entry point that returns at once and does the work on the IO scope. saveMetaData decides
 * whether definition tables are saved; files, server meta execs, executions, assignments, required
 * employees and reviews are saved either way. Unlike saveServerData, one try inside the coroutine
 * catches every failure. A failing step skips the rest of the steps, but the exception handling
 * and the Boolean callback still run.
 */
fun saveNomeServerData(context: Context?, saveMetaData: Boolean, storeId: String, checklistDaoBundle: ChecklistDaoBundle, syncWrapper: SyncWrapper, callback: ((Boolean)->Unit)? = null, toGenerateTasksCallback: (()->Unit)? = null) {
    
    // Reset so the foreign-key result of an earlier sync does not carry into this one.
    exception = false
    
    logForChecklist("Saving checklist server data", "", true)
    
    // Guards only the call to launch; failures inside the coroutine are handled there.
    try {
        coroutineContext.launch(handler) {
    
            // Any exception not caught by a step's own try lands in the catch at the bottom of
            // this block and skips every step after it.
            try {
                
                // With saveMetaData false, the settings, categories, checklists, the per-employee
                // check and every definition table below are skipped.
                if (saveMetaData) {
    
                    // save CHECKLIST SETTING
    
                    logForChecklist("Saving (from portal) Checklist Settings list [checklistSettingArray] - it contains " + syncWrapper.checklistSettingArray?.size + " items", "", true)
    
                    try {
                        async(bgDispatcher) { saveServerSettingsData(syncWrapper, context, storeId, checklistDaoBundle) }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [checklistSettingArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                
                    // save CATEGORIES
                
                    logForChecklist("Saving (from portal) category List [categoryArray] - it contains " + syncWrapper.categoryArray?.size + " items", "", true)
                
                    // From categories on, the definition steps have no try of their own, so a
                    // throw goes straight to the outer catch.
                    if(!syncWrapper.categoryArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveCategoryArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save CHECKLIST
                
                    logForChecklist("Saving (from portal) Checklist List [checklistArray] - it contains " + syncWrapper.checklistArray?.size + " items", "", true)

                    // Checklists are saved before the per-employee check, so the check sees the
                    // new rows.
                    if(!syncWrapper.checklistArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveChecklists(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // check the per employee checklists
                
                    checkPerEmployeeChecklist(context, storeId, checklistDaoBundle.checklistDao)
                
                    // save CHECKLIST SCHEDULES
                
                    logForChecklist("Saving (from portal) Checklist Schedule list [checklistScheduleArray] - it contains " + syncWrapper.checklistScheduleArray?.size + " items", "", true)

                    if(!syncWrapper.checklistScheduleArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveSchedulesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK SEVERITIES
                
                    logForChecklist("Saving (from portal) Checklist Task severity list [taskSeverityArray] - it contains " + syncWrapper.taskSeverityArray?.size + " items", "", true)

                    if(!syncWrapper.taskSeverityArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveTaskSeveritiesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK COMPLEXITIES
                
                    logForChecklist("Saving (from portal) Checklist Task complexity list [taskComplexityArray] - it contains " + syncWrapper.taskComplexityArray?.size + " items", "", true)

                    if(!syncWrapper.taskComplexityArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveTaskComplexitiesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK LOCATIONS
                
                    logForChecklist("Saving (from portal) Checklist Task location list [taskLocationArray] - it contains " + syncWrapper.taskLocationArray?.size + " items", "", true)

                    if(!syncWrapper.taskLocationArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveTaskLocationsCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TIME LIMITS
                
                    logForChecklist("Saving (from portal) Checklist Time limit list [timeLimitArray] - it contains " + syncWrapper.timeLimitArray?.size + " items", "", true)

                    if(!syncWrapper.timeLimitArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveNomeTimeLimitData(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASKS
                
                    logForChecklist("Saving (from portal) Checklist Tasks list [taskArray] - it contains " + syncWrapper.taskArray?.size + " items", "", true)

                    // Tasks are saved after severities, complexities, locations and time limits,
                    // whose keys they carry, as in saveServerData.
                    if(!syncWrapper.taskArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveNomeTaskData(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK STEPS
                
                    logForChecklist("Saving (from portal) Checklist Tasks step list [taskStepArray] - it contains " + syncWrapper.taskStepArray?.size + " items", "", true)

                    if(!syncWrapper.taskStepArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveServerTaskStepData(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK INPUT TYPES
                
                    logForChecklist("Saving (from portal) Checklist Tasks input type list [taskInputTypeArray] - it contains " + syncWrapper.taskInputTypeArray?.size + " items", "", true)

                    // Input types come before inputs, and inputs before choices, following the
                    // keys each row carries.
                    if(!syncWrapper.taskInputTypeArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveServerTaskInputTypeData(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK INPUTS
                
                    logForChecklist("Saving (from portal) Checklist Tasks input list [taskInputArray] - it contains " + syncWrapper.taskInputArray?.size + " items", "", true)

                    if(!syncWrapper.taskInputArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveServerTaskInputData(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK INPUT CHOICES
                
                    logForChecklist("Saving (from portal) Checklist Tasks input choice list [taskInputChoiceArray] - it contains " + syncWrapper.taskInputChoiceArray?.size + " items", "", true)

                    if(!syncWrapper.taskInputChoiceArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveTaskInputChoicesCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK RECURRENCES
                
                    logForChecklist("Saving (from portal) task recurrence list [taskRecurrenceArray] - it contains " + syncWrapper.taskRecurrenceArray?.size + " items", "", true)
                
                    // Recurrences, sessions, session days, recurrence sessions and additional
                    // content are saved whenever saveMetaData is true. The advanced-mode flag is
                    // not consulted here.
                    if(!syncWrapper.taskRecurrenceArray.isNullOrEmpty()) {
                        async(bgDispatcher) { SaveTaskRecurrenceServerData(storeId, syncWrapper, checklistDaoBundle)(this) }.await()
                    }
                
                    // save SESSIONS
                
                    logForChecklist("Saving (from portal) session list [sessionArray] - it contains " + syncWrapper.sessionArray?.size + " items", "", true)
                
                    if(!syncWrapper.sessionArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveSessionArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save SESSION DAYS
                
                    logForChecklist("Saving (from portal) session days list [sessionDayArray] - it contains " + syncWrapper.sessionDayArray?.size + " items", "", true)
                
                    if(!syncWrapper.sessionDayArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveSessionDayArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK RECURRENCES SESSIONS
                
                    logForChecklist("Saving (from portal) task recurrence session list [taskRecurrenceSessionArray] - it contains " + syncWrapper.taskRecurrenceSessionArray?.size + " items", "", true)
                
                    // Recurrence sessions come after both recurrences and sessions, since each
                    // carries a taskRecurrenceKey and a sessionKey.
                    if(!syncWrapper.taskRecurrenceSessionArray.isNullOrEmpty()) {
                        async(bgDispatcher) { saveTaskRecurrenceSessionArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                
                    // save TASK ADDITIONAL CONTENTS
                
                    logForChecklist("Saving (from portal) task additional content list [nomeTaskAdditionalContent] - it contains " + syncWrapper.nomeTaskAdditionalContent?.size + " items", "", true)
                
                    if(!syncWrapper.nomeTaskAdditionalContent.isNullOrEmpty()) {
                        async(bgDispatcher) { saveNomeTaskAdditionalContentCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                    }
                    
                }
                
                // save FILES
                
                logForChecklist(
                        "Saving Checklist File list [fileArray] - it contains " + syncWrapper.fileArray?.size + " items",
                        "",
                        true
                )
                
                // Files are saved whether or not saveMetaData is set. Task files are saved only
                // when it is set.
                if(!syncWrapper.fileArray.isNullOrEmpty()) {
                    async(bgDispatcher) { saveFileArrayCoroutine(storeId, syncWrapper, checklistDaoBundle) }.await()
                }
                
                // save TASK FILES
                
                if(saveMetaData) {
                    // Task files are saved after files, which they reference through fileKey.
                    if(!syncWrapper.taskFileArray.isNullOrEmpty()) {
                        async(bgDispatcher) {
                            saveTaskFileServerData(
                                checklistDaoBundle,
                                syncWrapper,
                                storeId
                            )
                        }.await()
                    }
                }
                
                // Server meta execs of every kind are saved regardless of saveMetaData, checklist
                // meta execs first.
                if (!syncWrapper.checklistMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { saveChecklistMetaExecCoroutine(syncWrapper = syncWrapper, storeId = storeId, checklistDaoBundle = checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.checklistScheduleMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { saveChecklistScheduleMetaExecCoroutine(syncWrapper = syncWrapper, storeId = storeId, checklistDaoBundle = checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { saveTaskMetaExecCoroutine(syncWrapper = syncWrapper, storeId = storeId, checklistDaoBundle = checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskStepMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { saveTaskStepMetaExecs(syncWrapper = syncWrapper, storeId = storeId, checklistDaoBundle = checklistDaoBundle) }.await()
                }
                
                if (!syncWrapper.taskInputMetaExecArray.isNullOrEmpty()) {
                    // Input, choice and file meta execs go through sync objects whose execute is
                    // called inside the async block.
                    async(bgDispatcher) { SaveTaskInputMetaExecSync(syncWrapper, storeId, checklistDaoBundle).execute() }.await()
                }
                
                if (!syncWrapper.taskInputChoiceMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskInputChoiceMetaExecSync(syncWrapper, storeId, checklistDaoBundle).execute() }.await()
                }
                
                if (!syncWrapper.taskFileMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) { SaveTaskFileMetaExecSync(syncWrapper, storeId, checklistDaoBundle).execute() }.await()
                }
                
                // Recurrence and recurrence session meta execs follow the checklist-tree meta
                // execs, and then come session and session day meta execs.
                if (!syncWrapper.taskRecurrenceMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        SaveTaskRecurrenceMetaExecSync(
                            checklistDaoBundle,
                            syncWrapper,
                            storeId
                        ).execute()
                    }.await()
                }
                
                if (!syncWrapper.taskRecurrenceSessionMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        SaveTaskRecurrenceSessionMetaExecSync(
                            checklistDaoBundle,
                            syncWrapper, storeId
                        ).execute()
                    }.await()
                }
                
                if (!syncWrapper.sessionMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        saveSessionMetaExecs(
                            checklistDaoBundle,
                            syncWrapper,
                            storeId
                        )
                    }.await()
                }
                
                if (!syncWrapper.sessionDayMetaExecArray.isNullOrEmpty()) {
                    async(bgDispatcher) {
                        saveSessionDayMetaExecs(
                            checklistDaoBundle,
                            syncWrapper,
                            storeId
                        )
                    }.await()
                }
                
                // save TASK EXECUTIONS
                
                logForChecklist(
                        "Saving Checklist Task execution list [taskExecutionArray] - it contains " + syncWrapper.taskExecutionArray?.size + " items",
                        "",
                        true
                )
                
                // Each execution step has its own try. A failure is logged and may raise the flag,
                // and the next step runs.
                if(!syncWrapper.taskExecutionArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            saveTaskExecutionCoroutine(
                                storeId,
                                syncWrapper,
                                checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskExecutionArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                }
                
                // save TASK INPUT EXECUTIONS
                
                logForChecklist("Saving Checklist Task input execution list [taskInputExecutionArray] - it contains " + syncWrapper.taskInputExecutionArray?.size + " items", "", true)

                if (!syncWrapper.taskInputExecutionArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            saveTaskInputExecutionCoroutine(
                                storeId,
                                syncWrapper,
                                checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskInputExecutionArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                }
                
                // save TASK INPUT EXECUTION FILES
                
                logForChecklist("Saving Checklist Task input execution file list [taskInputExecutionFileArray] - it contains " + syncWrapper.taskInputExecutionFileArray?.size + " items", "", true)

                if (!syncWrapper.taskInputExecutionFileArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            saveTaskInputExecutionFiles(
                                storeId,
                                syncWrapper,
                                checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskInputExecutionFileArray]",
                                "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                }
                
                logForChecklist("Saving Checklist task assignment array list [taskUserAssignmentAssocArray] - it contains " + syncWrapper.taskUserAssignmentAssocArray?.size + " items", "", true)
                
                // Assignments, required employees and manager reviews log failures without
                // touching the exception flag.
                if (!syncWrapper.taskUserAssignmentAssocArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            saveTaskUserAssignmentAssocs(
                                    syncWrapper,
                                    storeId,
                                    checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [taskUserAssignmentAssoc]",
                                "[${exc.message}]"
                        )
                    }
                }
                
                logForChecklist("Saving checklist Required Employees array list [checklistRequiredEmployeesArray] - it contains " + syncWrapper.checklistRequiredEmployeesArray?.size + " items", "", true)
                
                if (!syncWrapper.checklistRequiredEmployeesArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            saveRequiredEmployeesCoroutine(
                                    storeId,
                                    syncWrapper,
                                    checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [checklistRequiredEmployeesArray]",
                                "[${exc.message}]"
                        )
                    }
                }
    
                logForChecklist("Saving manager Checklist Review array list [managerChecklistReviewArray] - it contains " + syncWrapper.managerChecklistReviewArray?.size + " items", "", true)
    
                if (!syncWrapper.managerChecklistReviewArray.isNullOrEmpty()) {
                    try {
                        async(bgDispatcher) {
                            saveManagerReviewsCoroutine(
                                    storeId,
                                    syncWrapper,
                                    checklistDaoBundle
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                                storeId,
                                "Checklist Exception - [managerChecklistReviewArray]",
                                "[${exc.message}]"
                        )
                    }
                }
                
                // Meta Exec -- created once the meta tables have been saved
                
                if (saveMetaData && metaTableHasChange(syncWrapper)) {
                    logForChecklist("Creating meta exec...", "", true)
                    try {
                        // When meta exec creation runs, the task-generation callback is handed to
                        // it rather than called here.
                        async(bgDispatcher) {
                            createMetaExecCoroutine(
                                context,
                                storeId,
                                checklistDaoBundle,
                                toGenerateTasksCallback
                            )
                        }.await()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        logForeignKeyException(
                            storeId,
                            "Checklist Exception - meta exec creation",
                            "[${exc.message}]"
                        )
                        exception = isForeignKeyIssue(exc.message)
                    }
                } else {
                    // Reached when saveMetaData is false or no meta table changed. The
                    // task-generation callback then runs directly, without meta exec creation.
                    toGenerateTasksCallback?.invoke()
                }
    
                try {
                    val bgDeferred = async(bgDispatcher) {
                        getNomeSettingsValue(
                            checklistDaoBundle,
                            storeId
                        )
                    }
    
                    // The setting is awaited and copied into shared preferences only when there is
                    // a context. Without one it is read and dropped.
                    context?.let { mContext ->
                        val savedSetting = bgDeferred.await()
    
                        setChecklistFilterSetting(mContext, savedSetting)
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                    exception = isForeignKeyIssue(exc.message)
                }
            
            
            } catch (exc: Exception) {
                // Catches whatever escaped a step above. The remaining steps are skipped, but the
                // exception handling and the callback below still run.
                exc.printStackTrace()
                exception = isForeignKeyIssue(exc.message)
            }
            
            // Manage exception
            
            context?.let { mContext ->
                if(exception && ChecklistModule.instance?.environment?.isDev != true) {
                    // This branch runs when a foreign-key issue was flagged and the environment is
                    // not marked dev; a missing module or environment counts as not dev. The etag
                    // is read through toString on a nullable chain, so a missing module or etag
                    // becomes the text null.
                    val etag = ChecklistModule.instance?.preferences?.checklistEtag.toString()
                    
                    // The foreign-key etag kept in shared preferences is passed to the error
                    // reporter together with the current etag.
                    val fkEtag = ChecklistSharedPreferences.getInstance(mContext).checklistSyncForeignKeyEtag
                    
                    // With saveMetaData, the repository is still called, with true here in the
                    // foreign-key case and with false in the clean case below.
                    if(saveMetaData) {
                        ChecklistModule.instance?.repository?.callSuccessfulSync(true)
                    }
                    
                    // The error reporter receives the context, both etags, the whole sync payload,
                    // a SaveEtagAndEmailSent built from the current etag, and LogSyncEmailError.
                    ChecklistModule.instance?.errorReportingProvider?.sendForeignKeyErrorEmail(
                        mContext,
                        true,
                        etag,
                        fkEtag,
                        syncWrapper,
                        SaveEtagAndEmailSent(mContext, etag),
                        LogSyncEmailError
                    )
                } else {
                    if(saveMetaData) {
                        ChecklistModule.instance?.repository?.callSuccessfulSync(false)
                    }

                    ChecklistSharedPreferences.getInstance(mContext).run {
                        checklistSyncForeignKeyEmailSent = false
                    }
                }
            }
            
            // The callback receives true when advanced-mode definitions or their meta execs
            // arrived. It runs after the inner try, so a failed step does not prevent it.
            callback?.invoke(newNomeTablesHaveChanged(syncWrapper))
        }
    } catch (exc: Exception) {
        // Reached only when launch itself throws, and the callback then receives false.
        callback?.invoke(false)

        exc.printStackTrace()

        ChecklistModule.instance?.loggingProvider?.log("Something wrong happened with the Global scope coroutine")
    }
}

/**
 * Three-part meta exec key: the md5 of key, formatted updatedDate and parent key, joined by pipes.
 * The same task under checklist A and under checklist B hashes different text and gets two
 * distinct keys. Changing only the updatedDate also gives a new key.
 */
fun getMetaExecKey(key: String, date: LocalDateTime?, parentKey: String): String {
    val formattedDate = date.toStringWithSeconds()
    val uniqueString = "${key}|${formattedDate}|${parentKey}"
    return uniqueString.md5()
}

/**
 * Marks each entity as belonging to the store and as SYNCED, in place, and returns the same list.
 * An empty list comes back unchanged.
 */
fun updateServerData(storeId: String, entities: ArrayList<SyncEntity>): ArrayList<SyncEntity> {
    for (item in entities) {
        item.locationId = storeId
        item.syncState = SYNCED
    }
    return entities
}

/**
 * Does the same as updateServerData, for NomeSyncEntity rows.
 */
fun updateNomeServerData(storeId: String, entities: ArrayList<NomeSyncEntity>): ArrayList<NomeSyncEntity> {
    for (item in entities) {
        item.locationId = storeId
        item.syncState = SYNCED
    }
    return entities
}

/**
 * Merges the filter settings from the server. Only items named Checklist_filters whose key is
 * Checklist_filters_ plus the store id, both compared ignoring case, are used. With none of them,
 * a default row holding every filter name is created and mirrored into shared preferences.
 * Otherwise each item is merged with the local row by updatedDate: the later copy wins, and the
 * server copy wins a tie.
 */
internal fun updateServerDataForSettings(context: Context?, locId: String, data: ArrayList<Settings>, settingsDao: SettingsDao?) {
    val executions: ArrayList<Settings> = ArrayList()
    // Every other settings item in data is ignored.
    data.forEach {
        if (it.name.equals("Checklist_filters", true) &&
            it.key.equals("Checklist_filters_$locId", true)) executions.add(it)
    }

    if (executions.isEmpty()) {
        // The default value lists every filter name, separated by pipes. The same text is written
        // to the preferences just below.
        val newSettings = Settings(
            getSettingsKey(locId),
            "CHECKLIST_FILTERS",
            "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
        // The default row is created locally with both dates set to now in UTC and marked not
        // synced.
        newSettings.locationId = locId
        newSettings.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        newSettings.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
        newSettings.isRemoved = false
        newSettings.syncState = SyncEntity.notSynced(context)
        // createdBy is set to the store id, here and on the merged rows below.
        newSettings.createdBy = locId
        context?.let {
            setChecklistFilterSetting(context, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
        }
        // Insert failures are logged without setting the exception flag.
        settingsDao?.let {
            try {
                settingsDao.insert(newSettings)
            }
            catch (e: Exception) {
                logForeignKeyException(locId, "Checklist Exception on saving settings [key = ${newSettings.key}]", e.message ?: "", false)
                e.printStackTrace()
            }
        }
    }
    else {
        executions.forEach { item ->
            var main = settingsDao?.getSettings(item.key, locId)
            // A local row exists, so the updatedDates decide: a tie or a newer server date takes
            // the server item.
            if (main != null) {
                // Take the server copy unless the local one was updated after it
                if (main.updatedDate != null && !main.updatedDate!!.isAfter(item.updatedDate)) {
                    // When the local value is empty, the preference is reset to the default text.
                    // The row then written is the server item.
                    if (main.value.isEmpty()) {
                        main.value = "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
                        context?.let {
                            setChecklistFilterSetting(context, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
                        }
                    }
                    item.locationId = locId
                    item.syncState = SYNCED
                    item.createdBy = locId

                    try {
                        settingsDao?.update(item)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        logForeignKeyException(locId, "Checklist Exception on updating settings [key = ${item.key}]", e.message ?: "", false)
                    }
                }
                else {
                    // The local row is newer or has no updatedDate. The local row is written back,
                    // and the fields just set on the server item are not stored.
                    item.locationId = locId
                    item.syncState = SYNCED
                    item.createdBy = locId

                    try {
                        settingsDao?.update(main)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        logForeignKeyException(locId, "Checklist Exception on updating settings [key = ${item.key}]", e.message ?: "", false)
                    }
                }
            }
            else {
                // A new server row with an empty value is stored with the default filter text, and
                // the preference is set to match.
                if (item.value.isEmpty()) {
                    item.value = "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
                    context?.let {
                        setChecklistFilterSetting(context, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
                    }
                }
                item.locationId = locId
                item.syncState = SYNCED
                item.createdBy = locId

                settingsDao?.let {
                    try {
                        settingsDao.insert(item)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        logForeignKeyException(locId, "Checklist Exception on saving settings [key = ${item.key}]", e.message ?: "", false)
                    }
                }
            }
        }
    }
}

/**
 * Writes the value into the checklistFilterSetting preference of the shared preferences instance
 * for this context.
 */
fun setChecklistFilterSetting(context: Context, value: String) {
    var checklistSharedPreferences = ChecklistSharedPreferences.getInstance(context)
    checklistSharedPreferences.checklistFilterSetting = value
}

/**
 * Merges server task executions by key within the store. If the local row has a non-null
 * updatedDate that is not after the server's, the server copy is written as SYNCED. If the local
 * one is newer or has no updatedDate, the local row is written back. If no local row exists, the
 * server copy is inserted. With isNomeData true, failures are swallowed without logging and
 * without touching the exception flag.
 */
internal fun updateServerDataForExecution(locId: String, data: ArrayList<TaskExecution>, taskExecutionDao: TaskExecutionDao?, isNomeData: Boolean = false) {
    for (item in data) {
        var main = taskExecutionDao?.get(item.key, locId)
        if (main != null) {
            // The server wins a tie: local 10:00 against server 10:00 writes the server copy,
            // while local 10:05 against server 10:00 keeps the local row.
            if (main.updatedDate != null && !main.updatedDate!!.isAfter(item.updatedDate)) {
                item.locationId = locId
                item.syncState = SYNCED

                try {
                    taskExecutionDao?.update(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
            else {
                item.locationId = locId
                item.syncState = SYNCED

                try {
                    taskExecutionDao?.update(main)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
        else {
            item.locationId = locId
            item.syncState = SYNCED

            // A null DAO skips the insert without any log.
            taskExecutionDao?.let {
                try {
                    taskExecutionDao.insert(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on saving execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
    }
}

/**
 * Works like updateServerDataForExecution, but the local row is found by key alone, without the
 * store. An existing row is merged only when it was created on today's date by the device clock;
 * for an existing row from an earlier day, nothing is written. The server copy wins only when both
 * updatedDates are non-null and the local one is not after the server's.
 */
internal fun updateServerDataForInputExecution(locId: String, data: ArrayList<TaskInputExecution>, taskInputExecutionDao: TaskInputExecutionDao?, isNomeData: Boolean = false) {
    for (item in data) {
        var main = taskInputExecutionDao?.get(item.key)
        if (main != null) {
            val date = main.createdDate.toLocalDate()
            // LocalDateTime.now() uses the device's default time zone, while the meta exec code in
            // this file stamps dates in UTC.
            if (date != null && date.isEqual(LocalDateTime.now().toLocalDate())) {
                // A null updatedDate on either side sends the row to the branch that writes back
                // the local copy.
                if (main.updatedDate != null && item.updatedDate != null && !main.updatedDate!!.isAfter(item.updatedDate)) {
                    item.locationId = locId
                    item.syncState = SYNCED

                    try {
                        taskInputExecutionDao?.update(item)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                }
                else {
                    item.locationId = locId
                    item.syncState = SYNCED

                    try {
                        taskInputExecutionDao?.update(main)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                }
            }
        }
        else {
            item.locationId = locId
            item.syncState = SYNCED

            taskInputExecutionDao?.let {
                try {
                    taskInputExecutionDao.insert(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating task input execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
    }
}

/**
 * Applies the same merge to input execution files. It looks the local row up by key within the
 * store, merges only rows created today by the device clock and lets the server copy win a tie on
 * updatedDate.
 */
internal fun updateServerDataForFileInputExecution(locId: String, data: ArrayList<TaskInputExecutionFile>, taskInputExecutionFileDao: TaskInputExecutionFileDao?, isNomeData: Boolean = false) {
    for (item in data) {
        var main = taskInputExecutionFileDao?.get(item.key, locId)
        if (main != null) {
            val date = main.createdDate.toLocalDate()
            if (date != null && date.isEqual(LocalDateTime.now().toLocalDate())) {
                // Unlike the input execution merge, only the local updatedDate is checked for null
                // here.
                if (main.updatedDate != null && !main.updatedDate!!.isAfter(item.updatedDate)) {
                    item.locationId = locId
                    item.syncState = SYNCED

                    try {
                        taskInputExecutionFileDao?.update(item)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution file [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                } else {
                    item.locationId = locId
                    item.syncState = SYNCED

                    try {
                        taskInputExecutionFileDao?.update(main)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution file [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                }
            }
        }
        else {
            item.locationId = locId
            item.syncState = SYNCED

            taskInputExecutionFileDao?.let {
                try {
                    taskInputExecutionFileDao.insert(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating task input execution file [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
    }
}
