package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.getStartTime
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class SingleRepository private constructor(
    private val context: Context,
    private var checklistService: ChecklistService,
    private val nomeChecklistService: NomeChecklistService,
    private val sessionProvider: SessionProvider,
    private val environment: ChecklistEnvironment,
    private var storeId: String,
    var requestedSyncDate: Date? = null,
    private val accountID: Int
) {
    var toDisplayTasks: ArrayList<TaskOccurrence>

    var hasModifications = false

    private val checklistDao: ChecklistDao
    private val taskExecutionDao: TaskExecutionDao
    private val taskInputExecutionDao: TaskInputExecutionDao
    private val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
    private val taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao
    
    companion object {
        // Volatile modifier is necessary for visibility
        @Volatile
        private var instance: SingleRepository? = null

        /**
         * Once an instance exists, every argument here is ignored and the first caller's services,
         * environment, accountID and storeId (read from sessionProvider.storeId at that moment)
         * are kept.
         */
        fun getInstance(
            context: Context,
            checklistService: ChecklistService,
            nomeChecklistService: NomeChecklistService,
            sessionProvider: SessionProvider,
            environment: ChecklistEnvironment,
            accountID: Int
        ): SingleRepository =
            instance ?: synchronized(this) {
                // Checked again under the lock so two threads that both saw null construct only
                // one instance.
                instance
                    ?: SingleRepository(
                        context,
                        checklistService,
                        nomeChecklistService,
                        sessionProvider,
                        environment,
                        sessionProvider.storeId,
                        accountID = accountID
                    )
                        .also { instance = it }
            }
    }

    // Task Assignment
    fun removeTaskAssignmentsForDays(
        selectedDays: List<LocalDate>,
        listOfTasks: List<TaskOccurrence>,
        callback: () -> Unit
    ) {
        val listOfTaskKeys = listOfTasks.map { it.taskMetaExec.taskKey }
        val listOfStartTimes = listOfTasks.map { task ->
            task.getStartTime()
        }
        // selectedDays must be non-empty, or first() throws inside the background block and
        // callback never runs. The query range is built from first() and last(), so the list is
        // expected in ascending order.
        ChecklistUtilities.doInBackground {
            // Assignments from the first day of the month of the first selected day
            // up to the end of the day after the last selected day
            var taskAssignments: List<TaskUserAssignmentAssoc> = ArrayList(
                taskUserAssignmentAssocDao.getAssignmentForDays(
                    storeId,
                    getFirstDayOfMonth(selectedDays.first()),
                    selectedDays.last().plusDays(1).atTime(23, 59, 59)
                ) ?: ArrayList()
            )

            // Filter to those containing relevant days
            taskAssignments = taskAssignments.filter { assignment ->
                selectedDays.map { it.dayOfMonth.toString() }
                    .intersect(assignment.days.split(",").filter { it.isNotEmpty() }.toSet())
                    .isNotEmpty()
                    && listOfTaskKeys.contains(assignment.taskKey)
                    && (ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist != true || listOfStartTimes.contains(assignment.startTime))
            }

            val existingUserAssignmentsUpdated =
                taskAssignments.mapNotNull { taskUserAssignmentAssoc ->
                    val taskOccurrence = listOfTasks.firstOrNull {
                        // Matches on taskKey only, so when several occurrences share a key, the
                        // start time comes from the first one in listOfTasks.
                        it.taskMetaExec.taskKey == taskUserAssignmentAssoc.taskKey
                    }

                    // Start time of the matching task occurrence, if any
                    val startTime = taskOccurrence?.getStartTime()

                    // Kept only with the advanced checklist and a start time, or when the advanced checklist is off
                    if (!(ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true && startTime != null)
                        && ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist != false
                    ) {
                        return@mapNotNull null
                    }

                    // The change reuses the assignment's key, which is what lets the merge below
                    // pair it with a pending change for the same assignment.
                    TaskUserAssignmentChanges(
                        taskUserAssignmentAssoc.key,
                        taskUserAssignmentAssoc.userKey,
                        taskUserAssignmentAssoc.taskKey
                    ).apply {
                        // Changing Fields
                        this.days = taskUserAssignmentAssoc.days
                        this.startTime = if (ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true) {
                            startTime
                        } else null

                        // Static Fields
                        createdDate = taskUserAssignmentAssoc.createdDate
                        updatedDate = taskUserAssignmentAssoc.updatedDate
                        locationId = taskUserAssignmentAssoc.locationId
                        isRemoved = taskUserAssignmentAssoc.isRemoved
                        syncState = taskUserAssignmentAssoc.syncState
                    }
                }

            var unsentTaskAssignments: MutableList<TaskUserAssignmentChanges> =
                ArrayList(taskUserAssignmentChangesDao.unsavedChanges ?: ArrayList())

            // Includes relevant days
            unsentTaskAssignments =
            unsentTaskAssignments.filter { assignmentChange ->
                selectedDays.map { it.dayOfMonth.toString() }
                    .intersect(assignmentChange.days.split(",").filter { it.isNotEmpty() }.toSet())
                    .isNotEmpty()
                    && listOfTaskKeys.contains(assignmentChange.taskKey)
            }.toMutableList()

            // Later entries with the same key replace earlier ones
            val uniqueUserAssignmentChanges = HashMap<String, TaskUserAssignmentChanges>().also { map ->
                ArrayList<TaskUserAssignmentChanges>().apply {
                    // Pending changes are added after the stored assignments, so an unsent change
                    // wins over the stored row with the same key.
                    addAll(existingUserAssignmentsUpdated)
                    addAll(unsentTaskAssignments)
                }.forEach {
                    map[it.key] = it
                }
            }

            unsentTaskAssignments.clear()
            // HashMap values come back in no fixed order.
            unsentTaskAssignments.addAll(uniqueUserAssignmentChanges.values)

            unsentTaskAssignments.forEach { taskUserAssignmentChanges ->
                val oldDaysAssigned = taskUserAssignmentChanges.days.split(",").toMutableList()

                selectedDays.forEach { assignedDay ->
                    val dayToRemove =
                        oldDaysAssigned.firstOrNull { it == assignedDay.dayOfMonth.toString() }
                    dayToRemove?.let {
                        oldDaysAssigned.remove(dayToRemove)
                    }
                }

                oldDaysAssigned.filter { it.isNotEmpty() }.run {
                    // The sort compares strings, so the order is lexicographic. For example,
                    // "3,10,17" with day 10 removed becomes "17,3". Every entry shares at least
                    // one selected day, so each loses a day. When all of its days are removed,
                    // days becomes "".
                    taskUserAssignmentChanges.days = this.sorted().joinToString(",")
                    // Set for every entry, because each one has just had at least one day removed.
                    taskUserAssignmentChanges.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                }
            }

            // callback runs in the same background block, only after the changes have been handed
            // to addTaskAssignmentChanges.
            addTaskAssignmentChanges(unsentTaskAssignments)
            callback()
        }
    }

    fun storeChecklistDataExists(completionBlock: (Boolean) -> Unit) {
        var dataExists: Boolean

        ChecklistUtilities.doInBackground {
            val checklistCount = checklistDao.getChecklistCount(storeId)
            dataExists = checklistCount > 0
            completionBlock(dataExists)
        }
    }

    fun submitSurveyInput(
        taskOccurrences: List<TaskOccurrence>
    ) {
        val taskInputExecution = arrayListOf<TaskInputExecution>()
        // Occurrences whose taskInputs is null contribute no input executions. Inputs are gathered
        // on the calling thread before the background insert.
        val taskInputs = taskOccurrences.map { it.taskInputs }
        taskInputs.forEach { it?.forEach { out ->
            out.taskInputExecution?.let { execution -> taskInputExecution.add(execution) }
        }
        }
        ChecklistUtilities.doInBackground {
            // The cast throws if an occurrence's execution is null or is not a TaskExecution, and
            // then no input executions are inserted.
            taskExecutionDao.insertAll(taskOccurrences.map { it.execution as TaskExecution }.toList())
            taskInputExecutionDao.insertAll(taskInputExecution)
        }
    }

    fun sync(
        storeIdParameter: String,
        firedUponTaskCompletion: Boolean,
        upgradeDbVersion: Boolean,
        syncCompleteCallback: ((Any?) -> Unit)?
    ) {
        // callback passed in here is what gets fired after this call
        if (sessionProvider.shouldUseAdvancedChecklist){
            // With the advanced checklist, syncZY runs only after a successful Nome sync. On
            // failure the caller gets Resource.error with an empty message and syncZY is skipped.
            val nomeSyncCallback: (Boolean) -> Unit = { success ->
                if (success) {
                    logForChecklist(
                        "Nome sync successful", "", true
                    )
                    syncZY(storeIdParameter, firedUponTaskCompletion, upgradeDbVersion, syncCompleteCallback)
                } else {
                    logForChecklist("Nome sync unsuccessful", "", true)
                    syncCompleteCallback?.invoke(Resource.error("", null))
                }
            }

            syncNome(syncCompleteCallback, nomeSyncCallback)
        } else {
            syncZY(storeIdParameter, firedUponTaskCompletion, upgradeDbVersion, syncCompleteCallback)
        }
    }
}
