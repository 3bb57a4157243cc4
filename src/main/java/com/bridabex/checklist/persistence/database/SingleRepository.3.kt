package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.viewmodels.PerEmployeeExecutions
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.persistence.database.viewmodels.UserEntity
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.capitalizeFirstLetter
import com.bridabex.checklist.utilities.removeDashes
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

class SingleRepository(
    private val checklistDatabase: ChecklistDatabase,
    private val checklistMetaExecDao: ChecklistMetaExecDao,
    private val taskMetaExecDao: TaskMetaExecDao,
    private val taskInputMetaExecDao: TaskInputMetaExecDao,
    private val taskRecurrenceMetaExecDao: TaskRecurrenceMetaExecDao,
    private val taskRecurrenceSessionMetaExecDao: TaskRecurrenceSessionMetaExecDao,
    private val sessionMetaExecDao: SessionMetaExecDao,
    private val sessionDayMetaExecDao: SessionDayMetaExecDao,
    private val taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao,
) {

    /**
     * Must be set before any query runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeId: String

    companion object {
        @Volatile
        private var instance: SingleRepository? = null
    }

    private fun generatePerEmployeeNomeTasks(
        allUsersList: List<String>,
        date: LocalDate,
        checklistKey: String,
    ): List<TaskOccurrence> {
        val taskOccurrences = ArrayList<TaskOccurrence>()
        val todaySelected = isTodaySelected()
        val zoneId = ZoneId.systemDefault()
        // The last second of the date in the device's zone; this is the cut-off for which meta
        // versions count.
        val endOfDay = date.atTime(23, 59, 59).atZone(zoneId)
        val utc = ZoneOffset.UTC
        // Day bounds in local time, converted to UTC for the queries
        val endOfDayUtc = endOfDay.withZoneSameInstant(utc).toLocalDateTime()
        // With the device at UTC+2, local midnight becomes 22:00 of the previous day in UTC.
        val startOfDayUtc = date.atTime(0, 0, 0).atZone(zoneId).withZoneSameInstant(utc).toLocalDateTime()
        // Kept in local time, unlike the two UTC bounds above.
        val nextDayStart = date.atTime(0, 0, 0).plusDays(1)
        // The date's own month length is added, so the 10th of February in a leap year gives the
        // 10th of March at 23:59:59, still in local time.
        val endOfDayMonthAhead = date.atTime(23, 59, 59)
            .plusDays(date.atTime(23, 59, 59).month.length(date.isLeapYear).toLong())

        // Without a checklist here, the enabled checks further down fail and no occurrence is
        // produced.
        val latestChecklistKey = checklistMetaExecDao.getLatestChecklistKey(checklistKey, storeId, endOfDayUtc)
        // Only tasks of the newest checklist version are kept.
        val checklistTasks = taskMetaExecDao.getLatestTasksMetaExecs(storeId, endOfDayUtc)?.filter {
            latestChecklistKey?.key == it.checklistMetaExecKey
        }
        val sessionKeysForDate = sessionDayMetaExecDao.getAllSessionKeysForDate(
            storeId,
            ChecklistUtilities.getSessionDayForToday(date),
            endOfDayUtc
        )
        val sessionsForDate = sessionMetaExecDao.getAllForDate(storeId, endOfDayUtc).filter {
            sessionKeysForDate.contains(it.sessionKey)
        }
        val recurrenceSessions = taskRecurrenceSessionMetaExecDao.getAllForDate(storeId, endOfDayUtc)
        val recurrences = taskRecurrenceMetaExecDao.getAllForDate(storeId, endOfDayUtc)

        // A matching recurrence with linked sessions gives one occurrence per linked session held
        // on this date. Without links, it gives one occurrence carrying the recurrence itself.
        checklistTasks?.forEach { task ->
            val taskRecurrences = recurrences.filter { it.taskKey == task.taskKey }
            for (recurrence in taskRecurrences) {
                if (ChecklistUtilities.isCronValid(date, recurrence.cronExpression)) {
                    val sessionsOfRecurrence = recurrenceSessions.filter {
                        it.taskRecurrenceKey == recurrence.taskRecurrenceKey
                    }
                    // If sessions are linked but none fall on this date, the task yields nothing
                    // for this recurrence.
                    if (sessionsOfRecurrence.isNotEmpty()) {
                        val sessionKeys = sessionsOfRecurrence.map { it.sessionKey }
                        val sessions = sessionsForDate.filter { sessionKeys.contains(it.sessionKey) }
                        for (session in sessions) {
                            // isEnabled must be exactly true; null counts as disabled.
                            if (latestChecklistKey != null && !latestChecklistKey.isRemoved &&
                                latestChecklistKey.isEnabled == true
                            ) {
                                val taskOccurrence = getTaskOccurrenceObject(
                                    latestChecklistKey, task, startOfDayUtc, endOfDayUtc, session, null,
                                    nextDayStart, endOfDayMonthAhead, allUsersList, todaySelected, date, true
                                )
                                if (taskOccurrence != null) {
                                    taskOccurrences.add(taskOccurrence)
                                }
                            }
                        }
                    } else if (latestChecklistKey != null && !latestChecklistKey.isRemoved &&
                        latestChecklistKey.isEnabled == true
                    ) {
                        val taskOccurrence = getTaskOccurrenceObject(
                            latestChecklistKey, task, startOfDayUtc, endOfDayUtc, null, recurrence,
                            nextDayStart, endOfDayMonthAhead, allUsersList, todaySelected, date, true
                        )
                        if (taskOccurrence != null) {
                            taskOccurrences.add(taskOccurrence)
                        }
                    }
                }
            }
        }

        // Attaches the executions of the listed users to each occurrence.
        for (occurrence in taskOccurrences) {
            val allUsers = ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)
            val executionKeys = ArrayList<String>()
            // One possible execution key per user for this checklist, task and date, so only these
            // users' executions are found.
            for (userId in allUsersList) {
                executionKeys.add(
                    ChecklistUtilities.getExecutionKeyWithEmployeeID(
                        occurrence.checklistMetaExec.key,
                        occurrence.taskMetaExec.key,
                        userId,
                        date
                    )
                )
            }
            val executionDao = checklistDatabase.executionDao()
            val taskInputExecutionDao = checklistDatabase.taskInputExecutionDao()
            val executionsForUser = executionDao.getExecutionsForUser(executionKeys.toList(), storeId)
            val perEmployeeExecutions = ArrayList<PerEmployeeExecutions>()
            executionsForUser?.let { executions ->
                val taskExecutions = executions.filter { it.taskMetaExecKey == occurrence.taskMetaExec.key }
                for (execution in taskExecutions) {
                    val taskInputs = taskInputMetaExecDao.getLatestTaskInputsMetaExec(
                        occurrence.taskMetaExec.key,
                        storeId,
                        endOfDayUtc
                    )?.let { ChecklistQueryManager.groupTaskInputMetaExecList(it) }
                    // Reports follow the inputs' sortOrder. A null input list leaves taskReports
                    // null.
                    taskInputs?.sortBy { it.sortOrder }

                    val taskReports = taskInputs?.map { input ->
                        val executionOfInput = taskInputExecutionDao.getExecutionOfInput(
                            execution.key,
                            input.key,
                            storeId
                        )
                        val choices = taskInputChoiceMetaExecDao.getLatestTaskInputChoiceMetaExec(
                            input.key,
                            storeId,
                            endOfDayUtc
                        )?.let { ChecklistQueryManager.groupTaskInputChoiceMetaExecList(it) }
                        // executionOfInput may be absent when the employee left this input
                        // unanswered.
                        TaskReport(input, input.inputType, executionOfInput, null, null, choices)
                    }

                    // Employee keys may be stored with or without dashes
                    val user = allUsers?.firstOrNull {
                        it.id == execution.employeeKey ||
                            it.id.removeDashes() == execution.employeeKey ||
                            it.id == execution.employeeKey?.removeDashes()
                    }
                    // Missing name parts become empty, so a first name "ana" with no last name
                    // gives "Ana ".
                    val userName = if (user != null) {
                        "${user.firstName?.capitalizeFirstLetter().orEmpty()} ${user.lastName?.capitalizeFirstLetter().orEmpty()}"
                    } else {
                        ""
                    }
                    // Executions whose employee matches no known user are dropped.
                    if (user?.id != null) {
                        perEmployeeExecutions.add(
                            PerEmployeeExecutions(execution, taskReports, UserEntity(user.id, userName))
                        )
                    }
                }
            }
            // Replaced every time, with an empty list when nothing matched.
            occurrence.perEmployeeExecutions = perEmployeeExecutions
        }
        return taskOccurrences
    }
}
