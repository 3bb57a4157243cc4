package com.bridabex.checklist.persistence.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.NomeUserStubExtended
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.md5ToGuid
import com.bridabex.checklist.utilities.removeDashes
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class SingleRepository(
    private val sessionProvider: SessionProvider,
    private val checklistDao: ChecklistDao,
    private val taskExecutionDao: TaskExecutionDao,
    private val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
) {
    companion object {
        @Volatile private var instance: SingleRepository? = null
    }

    // region Public properties

    val dailyList = MutableLiveData<Resource<List<TaskOccurrence>>>()

    val checklistsPerEmployeeList = MutableLiveData<Resource<List<TaskOccurrence>>>()

    var hasModifications: Boolean = false

    // endregion Public properties

    // region Private properties

    private var checklistScheduleDao: ChecklistScheduleDao? = null

    private var storeId: String? = null

    private var selectedDate: LocalDate? = null

    private var toDisplayTasks = ArrayList<TaskOccurrence>()


    // endregion

    // region Public methods

    /**
     * This is used to generate the tasks for a certain day
     * @param date
     */
    fun generateTasksFor(date: LocalDate, firedUponTaskCompletion: Boolean) {
        selectedDate = date
        if(!firedUponTaskCompletion)
            // Loading keeps the previous data so the list is not blanked while regenerating.
            dailyList.value = Resource.loading(dailyList.value?.data)
        val list = if(ChecklistUtilities.isUsingAdvancedChecklist(date)) {
            generateNomeTasks(date)
        }
        else {
            generateZYTasks(date)
        }
        toDisplayTasks = ArrayList(list.sortedBy { it.taskMetaExec.taskKey })
        // Generation above is chosen by the date, but deduplication depends on the session flag,
        // so the two can disagree.
        if(!sessionProvider.shouldUseAdvancedChecklist) {
            // Remove duplicates of the same task, keeping only the first one
            val removeList = ArrayList<TaskOccurrence>()
            toDisplayTasks.forEachIndexed { _, todo ->
                val taskKey = todo.taskMetaExec.taskKey
                // All items here share one taskKey, so this sort keeps their filter order and the
                // earliest occurrence in toDisplayTasks survives.
                val sameItems = toDisplayTasks.filter { it.taskMetaExec.taskKey == taskKey }.sortedByDescending { it.taskMetaExec.taskKey }
                if(sameItems.size > 1) {
                    sameItems.subList(1, sameItems.size).forEach {
                        removeList.add(it)
                    }
                }
            }

            toDisplayTasks.removeAll(removeList.toSet())
        }

        logForChecklist("${toDisplayTasks.size} tasks were generated for ${date}", "")

        // On task completion only toDisplayTasks is refreshed. It then still holds per-employee
        // items, and neither LiveData is posted.
        if(!firedUponTaskCompletion) {
            // Dispatch the daily and the per-employee tasks to their respective lists
            val listToShow = toDisplayTasks.filter { it.checklistMetaExec.isPerEmployee == true}
            // dailyList receives this same ArrayList instance, so later in-place changes to
            // toDisplayTasks are visible through it.
            toDisplayTasks.removeAll(listToShow.toSet())
            dailyList.value = Resource.success(toDisplayTasks)
            checklistsPerEmployeeList.value = Resource.success(listToShow)
        }
    }

    /**
     * This is used to generate the per-employee tasks of a checklist
     * @param date          The date the task will be generated for
     */
    suspend fun generateTasksForEmployeeHealth(checklistKey: String, date: LocalDate): List<TaskOccurrence> = suspendCoroutine { continuation ->
        val usingAdvanced = sessionProvider.shouldUseAdvancedChecklist
        var userList: List<String>?
        userList = if(selectedDate!! >= LocalDate.now()) {
            ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)?.map {
                if(it.isAppCreatedUser == true) {
                    it.id
                } else {
                    it.idDash ?: it.id
                }
            }
        } else
            ChecklistModule.instance?.usersProvider?.allUsersNoFilter?.map {
                if(it.isAppCreatedUser == true) {
                    it.id
                } else {
                    it.idDash ?: it.id
                }
            }

        // A missing module, provider or user list gives an empty list instead of null.
        userList = userList?.toList() ?: ArrayList()

        // Each id is expanded so tasks stored under any id form still match. For example, ["a-b"]
        // becomes ["a-b", "ab"], then md5ToGuid of both is appended, giving four entries.
        val allUsersList = ArrayList(userList)
        var auList = allUsersList.map {
            it.removeDashes()
        }

        allUsersList.addAll(auList)

        val distinctUsersList = ArrayList(allUsersList.distinct())

        auList = distinctUsersList.map {
            it.md5ToGuid()
        }

        distinctUsersList.addAll(auList)


        var processedList = if(usingAdvanced) {
            generatePerEmployeeNomeTasks(distinctUsersList, date, checklistKey)
        } else {
            generatePerEmployeeZYTasks(distinctUsersList, date, checklistKey)
        }
        processedList = processedList.sortedBy { it.taskMetaExec.taskKey }
        toDisplayTasks = ArrayList(processedList)
        val removeList = ArrayList<TaskOccurrence>()
        toDisplayTasks.forEachIndexed { _, todo ->
            val taskKey = todo.taskMetaExec.taskKey
            val sameItems = toDisplayTasks.filter { it.taskMetaExec.taskKey == taskKey }.sortedByDescending { it.taskMetaExec.taskKey }
            if(sameItems.size > 1) {
                sameItems.subList(1, sameItems.size).forEach {
                    removeList.add(it)
                }
            }
        }

        toDisplayTasks.removeAll(removeList.toSet())

        logForChecklist("${toDisplayTasks.size} tasks were generated for ${date}", "")
        val listToShow = toDisplayTasks.filter { it.checklistMetaExec.isPerEmployee == true }
        checklistsPerEmployeeList.value = Resource.success(listToShow)
        // The coroutine is resumed before returning, so all work runs on the calling thread.
        // Setting LiveData.value requires the main thread.
        continuation.resume(listToShow)
    }

    /**
     * This is used to return all the users of the current store without filtering
     */
    fun getAllUsersNotFiltered(): MutableList<NomeUserStubExtended> {
        // An empty list is returned when the module or users provider is absent.
        return ChecklistModule.instance?.usersProvider?.getAllUsersNoFilterExtendedForStore (storeId) ?: ArrayList()
    }

    /**
     * This returns the per-employee checklists of a location, matched against its checklist schedules
     * @param locationId        The location Id (store) we use to get the data required
     */
    fun getChecklistWithEmployeeData(locationId: String): List<Checklist> {
        val usingAdvancedChecklist = sessionProvider.shouldUseAdvancedChecklist

        var perEmployedJoined = ArrayList(checklistDao.getChecklistPerEmployee(locationId)?.toList() ?: ArrayList())

        val allChecklistsEnabled = ArrayList(checklistScheduleDao!!.getAll(locationId)?.filter { !it.isRemoved }?.toList() ?: ArrayList())
        val perStoreChecklistsKeys = allChecklistsEnabled.map { it.checklistKey }

        // In advanced mode only per-employee checklists without an active schedule are kept.
        // Otherwise only those with an active schedule are kept. Schedules marked removed count as
        // absent in both cases.
        perEmployedJoined = if(usingAdvancedChecklist) {
            ArrayList(perEmployedJoined.filter { !perStoreChecklistsKeys.contains(it.key) })
        } else {
            ArrayList(perEmployedJoined.filter { perStoreChecklistsKeys.contains(it.key) })
        }
        return perEmployedJoined
    }

    /**
     * This returns the executions of a checklist for a certain date
     * @param date          The date for which we are checking the execution state
     * @param checklistMetaExecKey      The checklist for which we are checking the date
     */
    fun getEmployeesWhoFilledSurveyForDate(date: LocalDate, checklistMetaExecKey: String): LiveData<*> {
        return taskExecutionDao.getExecutionForDate(date, checklistMetaExecKey)
    }

    /**
     * This is used to check if the user has any future assignments
     * @param userKey                       The user key for which we wish to check
     * @param callback                      The callback upon completion with the amount of assignments this user has
     */
    fun getFutureAssignmentsForUser(userKey: String, callback: ((Int?) -> Unit)?) {
        try {
            val oneMonthInFuture = LocalDate.now().plusMonths(1L)
            val after1st = getFirstDayOfMonth(oneMonthInFuture)
            // A positive count of assignments from this cutoff onward is reported as-is, and the
            // current-month check is skipped.
            val assocsAfterNextMonth = taskUserAssignmentAssocDao.getNumberAssignmentsForFuture(userKey, storeId, after1st)
            if(assocsAfterNextMonth > 0) {
                callback?.invoke(assocsAfterNextMonth)
            } else {
                // Get for the current period
                val first = getFirstDayOfMonth(LocalDate.now())
                // Upper bound is 23:59:59 on the 1st of the current month.
                val firstDayEnd = LocalDateTime.of(LocalDate.now().withDayOfMonth(1), LocalTime.of(23,59,59))

                val assocs = taskUserAssignmentAssocDao.getAssignmentsForThisMonth(userKey, storeId, first, firstDayEnd)
                val todaysDay = LocalDate.now().dayOfMonth

                val filteredResult = assocs?.filter {
                    // Days are a comma-separated list, and entries that are not plain integers are
                    // dropped. On the 15th, "3,15,x" matches, while " 15" with a space would not
                    // parse.
                    val daysList = it.days.split(",").asSequence().filter { day -> day.toIntOrNull() != null }.map { dayNum -> dayNum.toIntOrNull() }.filter { day -> day == todaysDay }.distinct().filterNotNull().toList()
                    daysList.isNotEmpty()
                }
                // The size is null when the DAO returns null.
                callback?.invoke(filteredResult?.size)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any failure reports 0, which cannot be told apart from having no assignments.
            callback?.invoke(0)
        }
    }

    // endregion
}
