package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.CategoryDao
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao
import com.bridabex.checklist.persistence.database.dao.TaskDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.endOfDay
import com.bridabex.checklist.utilities.startOfDay
import com.bridabex.checklist.utilities.translate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * Holds one DAO per table plus the store and date context. Every field is lateinit, so each one
 * must be assigned before any method here runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class SingleRepository {
    private lateinit var categoryDao: CategoryDao

    private lateinit var taskDao: TaskDao
    private lateinit var taskSeverityDao: TaskSeverityDao
    private lateinit var taskComplexityDao: TaskComplexityDao
    private lateinit var taskLocationDao: TaskLocationDao
    private lateinit var fileDao: FileDao

    private lateinit var checklistMetaExecDao: ChecklistMetaExecDao
    private lateinit var checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao
    private lateinit var taskMetaExecDao: TaskMetaExecDao
    private lateinit var taskStepMetaExecDao: TaskStepMetaExecDao
    private lateinit var taskInputMetaExecDao: TaskInputMetaExecDao
    private lateinit var taskFileMetaExecDao: TaskFileMetaExecDao
    private lateinit var taskRecurrenceMetaExecDao: TaskRecurrenceMetaExecDao
    private lateinit var taskRecurrenceSessionMetaExecDao: TaskRecurrenceSessionMetaExecDao
    private lateinit var sessionMetaExecDao: SessionMetaExecDao
    private lateinit var sessionDayMetaExecDao: SessionDayMetaExecDao

    internal lateinit var taskExecutionDao: TaskExecutionDao

    private lateinit var taskInputExecutionDao: TaskInputExecutionDao
    private lateinit var taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao
    private lateinit var taskInputExecutionFileDao: TaskInputExecutionFileDao

    internal lateinit var suspiciousActivityDao: SuspiciousActivityDao

    internal lateinit var taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
    private lateinit var checklistRequiredEmployeesDao: ChecklistRequiredEmployeesDao
    private lateinit var managerReviewDao: ManagerReviewDao
    internal lateinit var settingsDao: SettingsDao

    /**
     * Every query and sync-state update below is limited to this store's rows.
     */
    internal lateinit var storeId: String

    internal lateinit var sessionProvider: SessionProvider

    /**
     * Separate from the date passed to generateNomeTasks; this property alone picks which user
     * list is loaded.
     */
    internal lateinit var selectedDate: LocalDate

    /**
     * Moves rows of this store from fromState to toState, one DAO call per table. Rows in any
     * other state are left alone. The category, task, severity, complexity and location tables are
     * not touched here.
     */
    internal fun changeAllEntitiesSyncState(fromState: Int, toState: Int) {
        settingsDao.update(fromState, toState, storeId)
        fileDao.update(fromState, toState, storeId)
        checklistMetaExecDao.update(fromState, toState, storeId)
        checklistScheduleMetaExecDao.update(fromState, toState, storeId)
        taskMetaExecDao.update(fromState, toState, storeId)
        taskStepMetaExecDao.update(fromState, toState, storeId)
        taskInputMetaExecDao.update(fromState, toState, storeId)
        taskFileMetaExecDao.update(fromState, toState, storeId)
        taskInputChoiceMetaExecDao.update(fromState, toState, storeId)
        taskRecurrenceMetaExecDao.update(fromState, toState, storeId)
        taskRecurrenceSessionMetaExecDao.update(fromState, toState, storeId)
        sessionMetaExecDao.update(fromState, toState, storeId)
        sessionDayMetaExecDao.update(fromState, toState, storeId)
        taskExecutionDao.update(fromState, toState, storeId)
        taskInputExecutionDao.update(fromState, toState, storeId)
        taskInputExecutionFileDao.update(fromState, toState, storeId)
        suspiciousActivityDao.update(fromState, toState, storeId)
        taskUserAssignmentAssocDao.update(fromState, toState, storeId)
        managerReviewDao.update(fromState, toState, storeId)
        checklistRequiredEmployeesDao.update(fromState, toState, storeId)
    }

    /**
     * Builds the task occurrences for one date. A task can yield several occurrences: one for each
     * recurrence whose cron matches the date, and, for a session-bound recurrence, one for each
     * matching session.
     */
    private fun generateNomeTasks(selectedDate: LocalDate): ArrayList<TaskOccurrence> {
        val tasks = ArrayList<TaskOccurrence>()
        val localTimezone = ZoneId.systemDefault()
        // If the property date is today or later, only users from getAllUsers(storeId) count. If
        // it is earlier, the unfiltered list is used so users no longer listed still resolve. If
        // there is no module or no provider, the result is null.
        val registeredUserIds: ArrayList<String>? = if (this.selectedDate.compareTo(
                LocalDate.now()
            ) >= 0
        ) {
            ChecklistModule.instance?.usersProvider?.getAllUsers(
                storeId
            )?.map {
                // App-created users are identified by id. All others are identified by idDash,
                // falling back to id when idDash is null.
                if (it.isAppCreatedUser == true) it.id else it.idDash ?: it.id
            }?.let { ArrayList(it) }
        } else {
            ChecklistModule.instance?.usersProvider?.allUsersNoFilter?.map {
                if (it.isAppCreatedUser == true) it.id else it.idDash ?: it.id
            }?.let { ArrayList(it) }
        }
        ChecklistModule.instance?.sessionProvider?.gracePeriodMinutes

        val isToday = isTodaySelected()

        // The end of the selected local day, shifted to UTC as a LocalDateTime. At a local offset
        // of +02:00, a local 23:59:59 becomes 21:59:59 UTC on the same date.
        val selectedDateEndOfDayUtcMillis =
            endOfDay(selectedDate).atZone(localTimezone).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime()
        // At +02:00, local midnight becomes 22:00 UTC on the previous date, so this bound can fall
        // on a different calendar day than selectedDate.
        val selectedDateStartOfDayUtcMillis =
            startOfDay(selectedDate).atZone(localTimezone).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime()
        // First and last day of the selected date's month
        val startOfDayBaseDate: LocalDateTime =
            selectedDate.atTime(0, 0, 0).withDayOfMonth(1)
        // length(isLeapYear) makes a February date land on day 29 in a leap year and day 28
        // otherwise. The time is 23:59:59.
        val endOfDayBaseDate: LocalDateTime = selectedDate
            .atTime(23, 59, 59)
            .withDayOfMonth(
                selectedDate.atTime(23, 59, 59).month.length(
                    selectedDate.isLeapYear
                )
            )
        // The latest task definitions in effect at the end of the selected day. A null result
        // means no occurrences are produced.
        val taskMetaExecs: List<TaskMetaExec>? = taskMetaExecDao
            .getLatestTasksMetaExecs(
                storeId,
                selectedDateEndOfDayUtcMillis
            )
        // Session keys scheduled on the session day of the selected date. Only sessions in this
        // set can carry a task below.
        val sessionDayTasks =
            sessionDayMetaExecDao
                .getAllSessionKeysForDate(
                    storeId,
                    ChecklistUtilities.getSessionDayForToday(selectedDate),
                    selectedDateEndOfDayUtcMillis
                )
        val sessionMetaExecs = sessionMetaExecDao
            .getAllForDate(
                storeId,
                selectedDateEndOfDayUtcMillis
            )
            .filter {
                sessionDayTasks.contains(it.sessionKey)
            }
        val taskRecurrenceSessionMetaExecs =
            taskRecurrenceSessionMetaExecDao
                .getAllForDate(
                    storeId,
                    selectedDateEndOfDayUtcMillis
                )
        val taskRecurrenceMetaExecs =
            taskRecurrenceMetaExecDao
                .getAllForDate(
                    storeId,
                    selectedDateEndOfDayUtcMillis
                )

        // Each recurrence is checked on its own. Two recurrences that both match the date give two
        // occurrences of the same task.
        taskMetaExecs?.forEach { taskMetaExecEntity ->
            taskRecurrenceMetaExecs.filter {
                it.taskKey == taskMetaExecEntity.taskKey
            }.forEach { taskRecurrenceMetaExec ->
                if (ChecklistUtilities.isCronValid(
                        selectedDate,
                        taskRecurrenceMetaExec.cronExpression
                    )
                ) {
                    val taskSessionRecurrence =
                        taskRecurrenceSessionMetaExecs
                            .filter {
                                it.taskRecurrenceKey == taskRecurrenceMetaExec.taskRecurrenceKey
                            }
                    // A recurrence linked to sessions is handled only per session. It never falls
                    // through to the session-less branch, even when none of its sessions run that
                    // day.
                    if (taskSessionRecurrence.isNotEmpty()) {
                        val taskSessionSessionKeys =
                            ArrayList(taskSessionRecurrence.map { it.sessionKey })

                        // A session is used only if it is both active that day and linked to this
                        // recurrence. If the two sets do not overlap, this recurrence adds
                        // nothing.
                        sessionMetaExecs
                            .filter {
                                taskSessionSessionKeys.contains(it.sessionKey)
                            }
                            .forEach { sessionMetaExec ->
                                val checklistMetaExec =
                                    checklistMetaExecDao
                                        .get(
                                            taskMetaExecEntity.checklistMetaExecKey
                                                ?: "",
                                            storeId
                                        )
                                        ?.translate(
                                            getAppLocale()
                                        )

                                // The flags must be exactly false and true. A null isRemoved or
                                // isEnabled excludes the task, just as a missing checklist does.
                                if (checklistMetaExec != null && (checklistMetaExec.isRemoved == false) && checklistMetaExec.isEnabled == true) {
                                    val taskEntity =
                                        taskDao.getTask(
                                            taskKey = taskMetaExecEntity.taskKey,
                                            storeId = storeId
                                        )

                                    val taskMetaExec =
                                        taskMetaExecEntity.translate(
                                            getAppLocale(),
                                            taskEntity,
                                            taskSeverityDao,
                                            taskComplexityDao,
                                            taskLocationDao,
                                            categoryDao,
                                            storeId
                                        )

                                    // The session-bound case passes the session and a null
                                    // recurrence. The branch below does the reverse.
                                    val taskOccurrence =
                                        getTaskOccurrenceObject(
                                            checklistMetaExec,
                                            taskMetaExec,
                                            selectedDateStartOfDayUtcMillis,
                                            selectedDateEndOfDayUtcMillis,
                                            sessionMetaExec,
                                            null,
                                            startOfDayBaseDate,
                                            endOfDayBaseDate,
                                            registeredUserIds,
                                            isToday,
                                            selectedDate,
                                            true
                                        )

                                    // A null occurrence is skipped silently.
                                    taskOccurrence?.let { occurrence ->
                                        tasks.add(occurrence)
                                    }
                                }
                            }
                    } else {
                        val checklistMetaExec =
                            checklistMetaExecDao
                                .get(
                                    taskMetaExecEntity.checklistMetaExecKey ?: "",
                                    storeId
                                )
                                ?.translate(getAppLocale())

                        // Same checklist rule as the session branch: it must exist, not be
                        // removed, and be enabled.
                        if (checklistMetaExec != null && (checklistMetaExec.isRemoved == false) && checklistMetaExec.isEnabled == true) {
                            val taskEntity =
                                taskDao.getTask(taskKey = taskMetaExecEntity.taskKey, storeId = storeId)

                            val taskMetaExec =
                                taskMetaExecEntity.translate(
                                    getAppLocale(),
                                    taskEntity,
                                    taskSeverityDao,
                                    taskComplexityDao,
                                    taskLocationDao,
                                    categoryDao,
                                    storeId
                                )

                            val taskOccurrence =
                                getTaskOccurrenceObject(
                                    checklistMetaExec,
                                    taskMetaExec,
                                    selectedDateStartOfDayUtcMillis,
                                    selectedDateEndOfDayUtcMillis,
                                    null,
                                    taskRecurrenceMetaExec,
                                    startOfDayBaseDate,
                                    endOfDayBaseDate,
                                    registeredUserIds,
                                    isToday,
                                    selectedDate,
                                    true
                                )

                            taskOccurrence?.let { occurrence ->
                                tasks.add(occurrence)
                            }
                        }
                    }
                }
            }
        }

        // Order follows the task list, then the recurrence list, then the session list. No sorting
        // or de-duplication is done.
        return tasks
    }

    companion object {
        @Volatile
        private var instance: SingleRepository? = null
    }
}
