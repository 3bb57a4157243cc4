package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.NomeUserStub
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.viewmodels.PerEmployeeExecutions
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.persistence.database.viewmodels.UserEntity
import com.bridabex.checklist.utilities.capitalizeFirstLetter
import com.bridabex.checklist.utilities.endOfDay
import com.bridabex.checklist.utilities.removeDashes
import com.bridabex.checklist.utilities.startOfDay
import com.bridabex.checklist.utilities.ChecklistUtilities

import java.util.ArrayList

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * Repository over the checklist DAOs. Every query below is scoped by the mutable storeId, so
 * storeId must be set before either generate method runs.
 */
class SingleRepository(private val context: Context) {

    companion object {
        @Volatile private var instance: SingleRepository? = null
    }

    private val checklistDatabase = ChecklistDatabase.getDatabase(this.context)
    private val checklistDao: ChecklistDao = checklistDatabase.checklistDao()
    private val checklistMetaExecDao: ChecklistMetaExecDao = checklistDatabase.checklistMetaExecDao()
    private val checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao =
        checklistDatabase.checklistScheduleMetaExecDao()
    private val taskMetaExecDao = checklistDatabase.taskMetaExecDao()
    private val taskInputMetaExecDao = checklistDatabase.taskInputMetaExecDao()
    private val taskInputChoiceMetaExecDao = checklistDatabase.taskInputChoiceMetaExecDao()


    var selectedDate: LocalDate = LocalDate.now()

    var storeId: String = ""



    /**
     * Builds one TaskOccurrence per task of the per-employee checklists keyed by checklistKey that
     * are scheduled on date. Each occurrence carries the executions of the users in allUsersList.
     * Returns an empty list when no schedule matches.
     */
    private fun generatePerEmployeeZYTasks(
        allUsersList: List<String>,
        date: LocalDate,
        checklistKey: String
    ): List<TaskOccurrence> {

        val taskOccurrenceList = arrayListOf<TaskOccurrence>()

        val isToday = this.isTodaySelected()

        val zoneId = ZoneId.systemDefault()
        val endOfDay = date.atTime(23, 59, 59).atZone(zoneId).a0(ZoneOffset.UTC).toLocalDateTime()

        val allActiveChecklistSchedules: List<ChecklistScheduleMetaExec>? = this.checklistScheduleMetaExecDao.getLatestScheduleList(
            this.storeId,
            endOfDay
        )

        val selectedCron = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val startCron = DateTimeUtils.toDate(selectedCron)

        var allTaskGroupedSchedule: Iterable<ChecklistScheduleMetaExec>? = null
        if (allActiveChecklistSchedules != null) {

            // Each schedule costs one DAO lookup. A schedule is dropped when its meta exec is not
            // found for checklistKey or isEnabled is not true, so a null isEnabled counts as
            // disabled.
            val checklistScheduleData = allActiveChecklistSchedules
                .filter {

                    val checklistMetaExec = this.checklistMetaExecDao.getByChecklistKey(
                        it.checklistMetaExecKey,
                        this.storeId,
                        checklistKey
                    )

                    val isEnable = checklistMetaExec?.isEnabled == true
                    isEnable
                }


            allTaskGroupedSchedule = checklistScheduleData.let {
                ChecklistQueryManager.groupScheduleMetaExecList(
                    it
                )
            }
        }

        val keysList = arrayListOf<String>()

        if (allTaskGroupedSchedule != null) {

            for (schedule in (allTaskGroupedSchedule)) {
                val cron = schedule.cronExpression

                // The Quartz constructor throws ParseException on a malformed expression, which
                // aborts the whole generation rather than skipping the one schedule.
                val cronExpression = (org.quartz.CronExpression(cron))

                val next = cronExpression.o(startCron)

                // The fire time is read in the device zone, so the comparison with date uses the
                // local calendar day.
                val utcDate = DateTimeUtils.toInstant(next).atZone(ZoneId.systemDefault()).toLocalDate()

                // Only schedules whose next fire date falls on the requested day and within their validity range
                if (utcDate.y(date)) {

                    val entryProviderDate = schedule.startDate.toLocalDate().atTime(0, 0, 0)?.atZone(zoneId)?.a0(
                        ZoneOffset.UTC)?.toLocalDate()


                    val scheduleEndDate = schedule.endDate?.toLocalDate()?.atTime(23, 59, 59)?.atZone(zoneId)
                        ?.a0(ZoneOffset.UTC)?.toLocalDate()

                    if (utcDate.w(entryProviderDate) ||
                        utcDate.y(entryProviderDate)
                    ) {

                        // A null endDate means the schedule has no end; the second check only runs
                        // when an end date exists.
                        if ((schedule.endDate == null) ||
                            (utcDate.x(scheduleEndDate))
                        ) {
                            keysList.add(schedule.checklistMetaExecKey)
                        }
                    }
                }
            }
        }

        // Several schedules of one checklist can match, so keys are de-duplicated and each
        // checklist is processed once.
        val setOfKeys: Set<String> = keysList.toSet()


        for (singleKey in setOfKeys) {
            val checklistMetaExec = this.checklistMetaExecDao.get(singleKey, this.storeId)


            // Only per-employee checklists pass; a null isPerEmployee is treated as false. Removed
            // or not-enabled checklists are skipped as well.
            if ((checklistMetaExec != null) && (checklistMetaExec.isPerEmployee == true)) {
                if (!(checklistMetaExec.isRemoved || (checklistMetaExec.isEnabled != true))) {
                    val taskMetaList = this.taskMetaExecDao.getLatestTasksMetaExec(
                        checklistMetaExec.key,
                        this.storeId,
                        endOfDay
                    )
                    val groupedTaskMetaExecList = taskMetaList?.let {
                        ChecklistQueryManager.groupTaskMetaExecList(it)

                    }

                    if (groupedTaskMetaExecList != null) {
                        for (taskMetaExec in groupedTaskMetaExecList) {
                            // Looked up by checklist key, not taken from the schedule that
                            // matched, and repeated for every task of the checklist.
                            val singleScheduleMetaExec =
                                this.checklistScheduleMetaExecDao.getSchedule(
                                    singleKey,
                                    this.storeId
                                )

                            val taskOccurrence = TaskOccurrence(
                                checklistMetaExec = checklistMetaExec,
                                scheduleList = mutableListOf(singleScheduleMetaExec),
                                null,
                                null, taskMetaExec,
                                mutableListOf(),
                                mutableListOf(),
                                mutableListOf(),
                                mutableListOf(),
                                mutableListOf(),
                                null,
                                isToday, this.storeId
                            )

                            val taskOccurrencesOfTask = taskOccurrenceList.filter {
                                it.taskMetaExec.key == taskMetaExec.key
                            }

                            // Only the first occurrence per task key enters the result.
                            if (taskOccurrencesOfTask.isEmpty()) {
                                taskOccurrenceList.add(taskOccurrence)
                            }


                            // Stays null when the module or its users provider is absent. Then no
                            // execution finds a user, and none is reported.
                            var allUsers: List<NomeUserStub>? = null

                            if ((ChecklistModule.instance != null) &&
                                (ChecklistModule.instance?.usersProvider) != null
                            ) {
                                allUsers =
                                    ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)
                            }

                            // Builds one execution key per user id for this checklist, task and
                            // date.
                            val keys = allUsersList.map {

                                ChecklistUtilities.getExecutionKeyWithEmployeeID(
                                    taskOccurrence.checklistMetaExec.key,
                                    taskOccurrence.taskMetaExec.key,
                                    it,
                                    date
                                )
                            }


                            val taskExecutionDao = checklistDatabase.executionDao()
                            val taskInputExecutionDao = checklistDatabase.taskInputExecutionDao()

                            val executionsForPerEmployeeTasks = taskExecutionDao.getExecutionsForUser(
                                keys, storeId
                            )


                            val perEmployeeExecList = arrayListOf<PerEmployeeExecutions>()

                            if (executionsForPerEmployeeTasks != null) {

                                // The query may return executions of other tasks, so only this
                                // task's executions are kept.
                                val executionsForTask = executionsForPerEmployeeTasks.filter {
                                    it.taskMetaExecKey == taskOccurrence.taskMetaExec.key

                                }

                                for (task in executionsForTask) {

                                    // Inputs are re-queried for every execution. Sorting by
                                    // createdAt keeps the reports in creation order.
                                    val taskInputs = this.taskInputMetaExecDao.getLatestTaskInputsMetaExec(
                                        taskOccurrence.taskMetaExec.key,
                                        this.storeId,
                                        endOfDay
                                    )?.let {
                                        ChecklistQueryManager.groupTaskInputMetaExecList(it)
                                    }


                                    taskInputs?.sortBy { groupedList ->
                                        groupedList.createdAt
                                    }
                                    var reportsList = taskInputs?.map { taskInput ->

                                        val execution =
                                            taskInputExecutionDao.getExecutionOfInput(
                                                task.key,
                                                taskInput.key,
                                                storeId
                                            )

                                        val choices = this.taskInputChoiceMetaExecDao.getLatestTaskInputChoiceMetaExec(
                                            taskInput.key,
                                            this.storeId,
                                            endOfDay
                                        )?.let {
                                            ChecklistQueryManager.groupTaskInputChoiceMetaExecList(it)
                                        }

                                        TaskReport(taskInput, taskInput.inputType, execution, null, null, choices)
                                    }

                                    // Employee keys and user ids are compared as they are, and
                                    // after removeDashes on either side, so a key matches
                                    // whichever form it was stored in.
                                    val userFullName =
                                        allUsers?.find { user ->
                                            task.employeeKey == (user.id) ||
                                                removeDashes(user.id) == task.employeeKey ||
                                                (user.id == task.employeeKey?.let { removeDashes(it) })
                                        }
                                    var userName = ""

                                    if (userFullName != null) {
                                        userName =
                                            userFullName.firstName?.let {
                                                capitalizeFirstLetter(
                                                    it
                                                )
                                            } + " " + userFullName.lastName?.let {
                                                capitalizeFirstLetter(
                                                    it
                                                )
                                            }
                                    }

                                    // Executions whose employee matches no known user are left
                                    // out.
                                    if (userFullName?.id != null) {

                                        val perEmployee = PerEmployeeExecutions(
                                            task,
                                            reportsList,
                                            UserEntity(userFullName.id, userName)
                                        )

                                        perEmployeeExecList.add(perEmployee)


                                    }
                                }

                            }

                            // This is always assigned, even as an empty list, replacing whatever
                            // the occurrence held.
                            taskOccurrence.perEmployeeExecutions = perEmployeeExecList

                        }
                    }
                }
            }
        }

        return taskOccurrenceList
    }


    /**
     * Builds one TaskOccurrence per task of every enabled, non-removed checklist scheduled on
     * date, keeping the first occurrence per task key.
     */
    private fun generateZYTasks(date: LocalDate): ArrayList<TaskOccurrence> {

        val zoneId = ZoneId.systemDefault()

        // Stays false when no session provider is registered.
        var shouldUseAdvancedChecklist = false

        val sessionProvider = ChecklistModule.instance?.sessionProvider
        if (sessionProvider != null) {


            if (sessionProvider.getShouldUseAdvancedChecklist()) {
                shouldUseAdvancedChecklist = true
            }
        }

        // Defaults to 0 minutes when no session provider is registered.
        var gracePeriodMinutes = 0

        val gracePeriodSessionProvider = ChecklistModule.instance?.sessionProvider
        if (gracePeriodSessionProvider != null) {

            gracePeriodMinutes =
                gracePeriodSessionProvider.gracePeriodMinutes
        }

        // The branch depends on selectedDate, not on the date argument. One side uses
        // getAllUsers(storeId), the other allUsersNoFilter. The list is null when the module or
        // users provider is missing.
        val idDashList = if (selectedDate.t(LocalDate.now()) >= 0) {
            ChecklistModule.instance?.usersProvider?.getAllUsers(
                storeId
            )?.map {
                // In advanced mode, users not created in the app are identified by idDash when it
                // is set, otherwise by id. A null isAppCreatedUser counts as not app-created.
                if (shouldUseAdvancedChecklist) {
                    if ((it.isAppCreatedUser == true)) {
                        it.id
                    } else {
                        val idDashObj = it.idDash
                        if (idDashObj == null) {
                            it.id
                        } else {
                            idDashObj
                        }
                    }
                } else {
                    it.id
                }
            }
        } else {
            ChecklistModule.instance?.usersProvider?.allUsersNoFilter?.map {
                if (shouldUseAdvancedChecklist) {
                    if ((it.isAppCreatedUser == true)) {
                        it.id
                    } else {
                        val idDashObj = it.idDash
                        if (idDashObj == null) {
                            it.id
                        } else {
                            idDashObj
                        }
                    }
                } else {
                    it.id
                }
            }
        }


        val taskOccurrenceList = arrayListOf<TaskOccurrence>()

        val isToday = this.isTodaySelected()

        val startOfDay = date.atTime(0, 0, 0).atZone(zoneId).a0(ZoneOffset.UTC).toLocalDateTime()
        // Unlike startOfDay, this bound takes gracePeriodMinutes into account. It feeds the
        // schedule, task and occurrence queries below.
        val endOfDay = date.atTime(23, 59, 59).f0(gracePeriodMinutes.toLong())
            .atZone(zoneId).a0(ZoneOffset.UTC).toLocalDateTime()


        val previousDayStartOfDay = date.atTime(0, 0, 0).q0(1)
        val gracePeriodEndOfDay = date.atTime(23, 59, 59)
            .q0(date.atTime(23, 59, 59).L().s( date.a0()))


        val allActiveChecklistSchedules: List<ChecklistScheduleMetaExec>? = this.checklistScheduleMetaExecDao.getLatestScheduleList(
            this.storeId,
            endOfDay
        )

        val cronString = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val cronDate = DateTimeUtils.toDate(cronString)

        val checklistKeysList = arrayListOf<String>()

        val allTaskGroupedSchedules: Iterable<ChecklistScheduleMetaExec>?

        if (allActiveChecklistSchedules != null) {

            // Unlike the per-employee variant, the lookup is not restricted to one checklist key;
            // any enabled checklist is kept.
            val checklistScheduleData = allActiveChecklistSchedules
                .filter {

                    val checklistMetaExec = this.checklistMetaExecDao.get(
                        it.checklistMetaExecKey,
                        this.storeId
                    )

                    val isEnable = checklistMetaExec?.isEnabled == true
                    isEnable
                }

            allTaskGroupedSchedules = checklistScheduleData.let {
                ChecklistQueryManager.groupScheduleMetaExecList(
                    it
                )
            }
        } else {
            allTaskGroupedSchedules = null
        }


        if (allTaskGroupedSchedules != null) {

            for (schedule in (allTaskGroupedSchedules)) {
                val cron = schedule.cronExpression

                val cronExpression = org.quartz.CronExpression(cron)

                val next = cronExpression.o(cronDate)

                val utcDate = DateTimeUtils.toInstant(next)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()

                // Only schedules whose next fire date falls on the requested day and within their validity range
                if (utcDate.y(date)) {

                    val entryProviderDate =
                        schedule.startDate.toLocalDate().startOfDay()?.atZone(zoneId)?.a0(
                            ZoneOffset.UTC
                        )?.toLocalDate()

                    val scheduleEndDate = schedule.endDate
                        ?.toLocalDate()
                        ?.endOfDay()
                        ?.atZone(zoneId)
                        ?.a0(
                            ZoneOffset.UTC
                        )?.toLocalDate()


                    if (utcDate.w(entryProviderDate) ||
                        utcDate.y(entryProviderDate)
                    ) {

                        if ((schedule.endDate == null) ||
                            (utcDate.x(scheduleEndDate))
                        ) {
                            checklistKeysList.add(schedule.checklistMetaExecKey)
                        }
                    }
                }
            }
        }

        val checklistKeysSet: Set<String> = checklistKeysList.toSet()


        for (checklistKey in checklistKeysSet) {
            val checklistMetaExec = this.checklistMetaExecDao.get(
                checklistKey,
                this.storeId
            )


            // Compares with the real current date, not selectedDate. Because of that, the write
            // below only happens for today.
            if (date == LocalDate.now()) {
                val checklist = checklistMetaExec?.checklistKey?.let {
                    checklistDao.get(
                        it,
                        storeId
                    )
                }

                // Bring the removed flag of today's checklist in line with the checklist itself
                if ((checklistMetaExec != null) &&
                    ((checklistMetaExec.isRemoved != checklist?.isRemoved)) && (checklist != null)
                ) {
                    checklistMetaExec.isRemoved = checklist.isRemoved
                    // The changed row is flagged notSynced and written back while tasks are being
                    // read.
                    checklistMetaExec.syncState = SyncEntity.notSynced(context = context)
                    checklistMetaExec.let { this.checklistMetaExecDao.insert(it) }
                }

            }


            // This check runs after the sync above, so a checklist just marked removed is already
            // skipped on this pass.
            if ((checklistMetaExec == null) ||
                (checklistMetaExec.isRemoved) ||
                (checklistMetaExec.isEnabled != true)
            ) {
                continue
            }


            val tasksMetaList = this.taskMetaExecDao.getLatestTasksMetaExec(
                checklistMetaExec.key,
                this.storeId,
                endOfDay
            )

            val groupedTaskMetaExecList = tasksMetaList?.let {
                ChecklistQueryManager.groupTaskMetaExecList(
                    it
                )
            }

            if (groupedTaskMetaExecList != null) {
                for (taskMetaExec in groupedTaskMetaExecList) {
                    // No task inputs or executions are passed in, and the call may return null.
                    val taskOccurrence = getTaskOccurrenceObject(
                        checklistMetaExec, taskMetaExec,
                        startOfDay, endOfDay,
                        taskInputs = null,
                        execList = null,
                        previousDayStartOfDay, gracePeriodEndOfDay,
                        idDashList, isToday, date, false
                    )

                    val taskOccurrencesOfTask = taskOccurrenceList.filter {
                        it.taskMetaExec.key == taskMetaExec.key
                    }

                    // Null occurrences are dropped, and a task key already present is not added
                    // twice.
                    if (taskOccurrencesOfTask.isEmpty() &&
                        taskOccurrence != null
                    ) {
                        taskOccurrenceList.add(taskOccurrence)
                    }
                }
            }
        }

        return taskOccurrenceList
    }

}
