package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.TaskAdditionalContentDao
import com.bridabex.checklist.persistence.database.dao.TaskDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.dao.TimeLimitDao
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.formatForLocalChecklist
import com.bridabex.checklist.utilities.translate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SingleRepository {

    private lateinit var taskDao: TaskDao
    private lateinit var timeLimitDao: TimeLimitDao
    private lateinit var fileDao: FileDao
    private lateinit var taskAdditionalContentDao: TaskAdditionalContentDao
    private lateinit var checklistMetaExecDao: ChecklistMetaExecDao
    private lateinit var checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao
    private lateinit var taskMetaExecDao: TaskMetaExecDao
    private lateinit var taskStepMetaExecDao: TaskStepMetaExecDao
    private lateinit var taskInputMetaExecDao: TaskInputMetaExecDao
    private lateinit var taskFileMetaExecDao: TaskFileMetaExecDao
    private lateinit var taskExecutionDao: TaskExecutionDao
    private lateinit var taskInputExecutionDao: TaskInputExecutionDao
    private lateinit var taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao
    private lateinit var taskInputExecutionFileDao: TaskInputExecutionFileDao

    /**
     * Builds one task occurrence for the window [startOfOCCDate, endOfOCCDate], or returns null
     * when the step, input or file lookups return null. Steps, inputs and choices are the latest
     * versions as of endOfOCCDate.
     */
    private fun getTaskOccurrenceObject(
        currentChecklist: ChecklistMetaExec,
        nomeTaskMetaExec: TaskMetaExec,
        startOfOCCDate: LocalDateTime,
        endOfOCCDate: LocalDateTime,
        timeLimitFromSession: SessionMetaExec?,
        scheduleMetaExec: TaskRecurrenceMetaExec?,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        allUsersList: List<String>?,
        includeButton: Boolean,
        selectedSessionDate: LocalDate?,
        useAdvanced: Boolean,
    ): TaskOccurrence? {
        val taskStepsList = taskStepMetaExecDao.getLatestTaskStepsMetaExec(
            nomeTaskMetaExec.key, storeId, endOfOCCDate
        )?.let {
            ChecklistQueryManager.groupTaskStepMetaExecList(it)
                ?.map { s -> s.translate(appLocale) }
        }
        val taskInputs = taskInputMetaExecDao.getLatestTaskInputsMetaExec(
            nomeTaskMetaExec.key, storeId, endOfOCCDate
        )?.let {
            ChecklistQueryManager.groupTaskInputMetaExecList(it)
        }
        val fileMetaList = taskFileMetaExecDao.getFiles(
            nomeTaskMetaExec.key, storeId
        )
        // Time limit precedence: the session comes first, then the meta exec's own named limit,
        // then the schedule start time with the meta exec end time.
        val timeLimit = timeLimitFromSession?.let { session ->
            TimeLimit(
                name = session.name,
                timeLimitType = "",
                startTime = session.startTime,
                endTime = session.endTime
            )
        } ?: run {
            val task = taskDao.getTask(nomeTaskMetaExec.taskKey, storeId)
            val existingTimeLimit =
                task?.timeLimitKey?.let { timeLimitDao.getTimeLimit(it, storeId) }
            // Type falls back to the stored task's time limit type, then to "", so a named limit
            // never has a null type.
            if (nomeTaskMetaExec.timeLimit != null) {
                val startTime = nomeTaskMetaExec.startTime
                val endTime = nomeTaskMetaExec.endTime
                TimeLimit(
                    name = nomeTaskMetaExec.timeLimit ?: "",
                    timeLimitType = nomeTaskMetaExec.timeLimitType
                        ?: existingTimeLimit?.timeLimitType ?: "",
                    startTime = startTime, endTime = endTime
                )
            } else {
                // Only the start time comes from the schedule; the end time stays with the meta
                // exec.
                val startTime = scheduleMetaExec?.startTime
                val endTime = nomeTaskMetaExec.endTime
                TimeLimit(name = "", timeLimitType = "", startTime = startTime, endTime = endTime)
            }
        }
        val timeLimitStartTime = timeLimit.startTime
        // Advanced keys are derived from the start time, so without one the lookup falls back to
        // the plain task key over the window.
        val execution: TaskExecution? = if (useAdvanced && timeLimitStartTime != null) {
            val checklistKeys = checklistMetaExecDao
                .getLatestChecklistKeys(
                    currentChecklist.checklistKey, storeId, before = endOfOCCDate
                ) ?: emptyList()
            val latestExists = taskMetaExecDao.getLatestTaskMetaExecsKeysForTask(
                nomeTaskMetaExec.taskKey, storeId, before = endOfOCCDate
            ) ?: emptyList()
            // Stops at the first checklist key that has an execution
            var execution: TaskExecution? = null
            // Checklist keys are tried in the order the DAO returns them; the first one yielding a
            // non-null execution wins, otherwise execution ends null.
            for (currentChecklistKey in checklistKeys) {
                // One candidate key per meta exec version of the task, paired with this checklist
                // key.
                val nomeTaskExecutionKeys = latestExists.map { metaExecKey ->
                    getNomeExecutionKey(
                        currentChecklistKey, metaExecKey, timeLimitStartTime, selectedSessionDate
                    )
                }
                val execution1 = taskExecutionDao.getNomeTaskExecutionsBetweenDates(
                    nomeTaskExecutionKeys, startOfOCCDate, endOfOCCDate, storeId, selectedSessionDate
                )?.firstOrNull { it != null }
                execution = execution1
                if (execution1 != null) break
            }
            execution
        } else {
            taskExecutionDao.getTaskExecutionBetweenDates(
                nomeTaskMetaExec.taskKey, startOfOCCDate, endOfOCCDate, storeId, selectedSessionDate
            )
        }
        val inputsResponse = taskInputs?.map { aTaskInput ->
            val taskInputExecution =
                if (execution?.key != null) taskInputExecutionDao.getExecutionOfInput(
                    execution.key, aTaskInput.key, storeId
                ) else null
            // Inputs are translated here, while the reports below keep the untranslated input.
            Pair(aTaskInput.translate(appLocale), taskInputExecution)
        }
        val filesResponse = fileMetaList?.map { aFile ->
            val file = aFile.fileKey?.let { fileDao.getFile(it, storeId) }
            Pair(aFile, file)
        }
        val taskReports = taskInputs?.map { aTaskInput ->
            val taskInputExecution =
                if (execution != null) taskInputExecutionDao.getExecutionOfInput(
                    execution.key, aTaskInput.key, storeId
                ) else null

            val inputExecutionFiles =
                taskInputExecution?.let { i ->
                    taskInputExecutionFileDao
                        .getExecutionOfInput(i.key, storeId)
                            ?.filter { o -> !o.isRemoved }
                }

            val taskInputChoiceMetaExecList = taskInputChoiceMetaExecDao
                .getLatestTaskInputChoiceMetaExec(
                    aTaskInput.key, storeId, endOfOCCDate
                )?.let {
                    ChecklistQueryManager.groupTaskInputChoiceMetaExecList(it)
                        ?.map { s -> s.translate(appLocale) }
                }

            val mediaList = mutableListOf<SyncEntity>()
            inputExecutionFiles?.forEach { i ->
                if (i.fileKey!=null) {
                    fileDao.getFile(i.fileKey.toString(), storeId )?.let{
                        if(!it.isRemoved)
                            mediaList.add(it)
                    }

                }
            }

            TaskReport(
                task = aTaskInput,
                taskInputType = aTaskInput.inputType,
                execution = taskInputExecution,
                taskInputExecutionFiles = inputExecutionFiles,
                files = mediaList,
                selectedTaskInputChoiceMetaExecs = taskInputChoiceMetaExecList,
            )
        }

        // The schedule is only read outside advanced mode; otherwise the list is empty.
        val sessionAsSchedule = if (!sessionProvider.shouldUseAdvancedChecklist) {
            val schedule = checklistScheduleMetaExecDao.getSchedule(currentChecklist.key, storeId)
            schedule?.let { arrayListOf(it) }
        } else null

        val assignedUsers = sessionAsSchedule ?: arrayListOf()

        // Advanced assignments are additionally scoped to the time limit start, so one task can
        // have different assignees per session.
        val pendingAssignedUserList: ArrayList<TaskUserAssignmentAssoc> = if (useAdvanced) {
             ArrayList(
                 taskUserAssignmentAssocDao.getTaskAssignee(
                     nomeTaskMetaExec.taskKey,
                     storeId,
                     timeLimit.startTime,
                     startDate,
                     endDate
                 ) ?: ArrayList()
             )
        } else {
             ArrayList(
                 taskUserAssignmentAssocDao.getTaskAssignee(
                     nomeTaskMetaExec.taskKey, storeId, startDate, endDate
                 ) ?: ArrayList()
             )
        }

        // In edit mode, pending edits are layered over stored assignments so the screen shows what
        // the user is editing.
        if (ChecklistSingleton.getInstance()?.isEditMode == true) {
            val unsavedChanges = if (useAdvanced) {
                taskUserAssignmentChangesDao.getUnsavedChangesForTask(nomeTaskMetaExec.taskKey,
                    if (useAdvanced) timeLimit.startTime else null)
            } else {
                taskUserAssignmentChangesDao.getUnsavedChangesForTask(nomeTaskMetaExec.taskKey)
            }

            val unsavedChangesSet = mutableListOf<TaskUserAssignmentAssoc>()
            unsavedChanges?.forEach {
                unsavedChangesSet.add(
                    TaskUserAssignmentAssoc(
                        key = it.key,
                        userKey = it.userKey,
                        taskKey = it.taskKey
                    ).apply {
                        days = it.days
                        startTime = it.startTime
                        createdDate = it.createdDate
                        updatedDate = it.updatedDate
                        locationId = it.locationId
                        isRemoved = it.isRemoved
                        syncState = it.syncState
                    }
                )
            }

            // Unsaved changes replace stored assignments with the same key
            val unsavedChangesResolved = hashMapOf<String, TaskUserAssignmentAssoc>()

            val running: ArrayList<TaskUserAssignmentAssoc> = ArrayList()
            // Stored rows go in before unsaved ones so the later map put keeps the unsaved version
            // for a shared key.
            running.addAll(pendingAssignedUserList)
            running.addAll(unsavedChangesSet)
            running.forEach { unsavedChangesResolved[it.key] = it }

            pendingAssignedUserList.clear()
            // The list now follows HashMap iteration order, not the order the DAO returned.
            pendingAssignedUserList.addAll(unsavedChangesResolved.values)
        }

        val taskAdditionalContent =
            if (sessionProvider.shouldUseAdvancedChecklist)
                taskAdditionalContentDao.getByTaskKey(storeId, nomeTaskMetaExec.taskKey)
                    ?.translate(appLocale)
        else  null


        // A null steps, inputs or files list drops the whole occurrence, even when an execution
        // exists.
        return if (taskStepsList != null && inputsResponse != null && filesResponse != null) {
            // filter user remove them from per task assigned list if they are no longer on checklist user list
            val filteredExistingUser = ArrayList<TaskUserAssignmentAssoc>()

            pendingAssignedUserList.forEach {
                // A null user list drops every assignment. Removed ones are dropped too, which is
                // how an unsaved removal hides a stored assignment.
                if (allUsersList?.contains(it.userKey) == true && !it.isRemoved)
                    filteredExistingUser.add(it)
            }

            return TaskOccurrence(
                checklist = currentChecklist,
                schedule = assignedUsers,
                timeLimit = timeLimit,
                additionalContent = taskAdditionalContent,
                task = nomeTaskMetaExec,
                taskSteps = taskStepsList,
                files = filesResponse,
                taskInputs = inputsResponse,
                taskReports = taskReports,
                perTaskAssignedUsers = filteredExistingUser,
                execution = execution,
                showSubmitButton = includeButton && ((if(
                    ChecklistModule.instance?.sessionProvider?.checklistTasksTimeSensitive == true){
                    timeLimit.endTime != null && LocalTime.now().isBefore(timeLimit.endTime)
                } else true)),
                storeId,
                fromAdvancedChecklist = useAdvanced
            )
        } else null
    }


    private var requestedSyncDate: Date? = null

    // Range from 16 days before the requested sync date to 31 days after the following week
    private fun getCriteriaFromToSync(callback: (String, String) -> Unit) {
        // The default is stored, so later calls reuse this first date until the field is set
        // again.
        if (requestedSyncDate == null) {
            requestedSyncDate = Date()
        }

        val syncDate = requestedSyncDate

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = sessionProvider!!.getWeekStartDay()

        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = syncDate ?: Date()

        val allDaysInSelectedWeek = mutableListOf<Date>()
        calendar.time = requestedSyncDate!!
        // 0..7 is inclusive and the first step adds 0, giving 8 dates from the sync day to 7 days
        // after it.
        for (i in 0..7) {
            calendar.add(Calendar.DAY_OF_WEEK, if (i == 0) 0 else 1)
            val calendarTemp = calendar.time
            allDaysInSelectedWeek.add(calendarTemp)

        }
        calendar.time = requestedSyncDate!!

        // The two steps together move 16 days back. With the sync day as day 0, fromDate is day
        // -16.
        calendar.add(Calendar.DAY_OF_WEEK, -15)
        calendar.time = calendar.time
        calendar.add(Calendar.DAY_OF_WEEK, -1)
        val fromDate = calendar.time

        // The last entry is day 7, so endDate is day 7 + 31 = day 38.
        calendar.time = allDaysInSelectedWeek[allDaysInSelectedWeek.size - 1]
        calendar.add(Calendar.DAY_OF_WEEK, 30)
        calendar.time = calendar.time
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        val endDate = calendar.time

        callback(
            fromDate.formatForLocalChecklist().formatForLocalChecklist(),
            endDate.formatForLocalChecklist().formatForLocalChecklist()
        )
    }

    /**
     * Every DAO query is scoped to this store.
     */
    private lateinit var storeId: String


    lateinit var selectedDate: LocalDate
    private lateinit var sessionProvider: SessionProvider

    // USER ASSIGNMENT
    private lateinit var taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
    private lateinit var taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao


    /**
     * Read on every access, so a locale change is picked up on the next translation.
     */
    private val appLocale: String
        get() = ChecklistUtilities.appLocale

    private fun isTodaySelected(): Boolean {
        return ChecklistUtilities.isTodaySelected(selectedDate)
    }
}
