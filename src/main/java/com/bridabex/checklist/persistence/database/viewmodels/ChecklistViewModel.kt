/*
 * Holds the UI state for a daily task checklist and passes user actions to a shared
 * SingleRepository. The repository's daily occurrence list flows through a MediatorLiveData and a
 * set of filters (search, attribute, assignment and edit-mode) into dailyFiltered. Execution
 * status changes, input values, corrective actions and location are applied to
 * currentTaskOccurrence, then handed to the repository. Per-employee survey methods work on
 * occurrences passed in and only change them in memory until submitSurveyData. Assignment helpers
 * turn day-of-month lists on TaskUserAssignmentAssoc records into TaskUserAssignmentChanges that
 * the repository queues until submitTaskAssignmentChanges.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.ChecklistResources
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.SingleRepository
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.entity.ChecklistStatus
import com.bridabex.checklist.persistence.database.entity.ChecklistSyncCompleted
import com.bridabex.checklist.persistence.database.entity.ChecklistSyncCompletedFail
import com.bridabex.checklist.persistence.database.entity.ChecklistUserEntity
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import com.bridabex.checklist.persistence.database.getNomeExecutionKey
import callbacks.ActionCallback
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.EvidenceType
import callbacks.ResultCallback
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.checklist.utilities.capitalizeFirstLetter
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.getStartTime
import com.bridabex.checklist.utilities.getTodaysAssignments
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import java.util.Date

/**
 * Depends only on the repository passed in, but also reaches ChecklistModule, ChecklistSingleton
 * and ChecklistDatabase directly for session settings, edit mode and DAOs. Many methods read
 * currentSelectedDate, so a screen should call updateCurrentSelectedDate before it queries,
 * filters or writes for a given day.
 */
class ChecklistViewModel(private val singleRepository: SingleRepository) : ViewModel() {
    /**
     * Set to true by every sync request, including one that arrives while another sync is running,
     * and cleared only by the repository's completion callback.
     */
    private var syncIsNeeded = false
    /**
     * Guards sync so that only one repository sync runs at a time. It is reset only inside the
     * completion callback, so a sync that never calls back leaves every later request ignored.
     */
    var syncing = false
    /**
     * Target of updateExecutionInput, updateExecutionInputSilent, updateExecutionLocation,
     * updateCurrentExecution and the corrective-action update. Each of these does nothing while
     * this is null.
     */
    var currentTaskOccurrence: TaskOccurrence? = null

    /**
     * Repository LiveData of a Resource wrapping the day's occurrences. The filtered getter reads
     * its current value rather than the emitted one.
     */
    val dailyList = singleRepository.dailyList
    /**
     * Starts true and is overwritten only when the repository answers getChecklists, so it reads
     * true until that callback has run.
     */
    var dataExists = true
    /**
     * Receives the occurrence after a silent input update, and is exposed as mutable through
     * getOccurrenceWithUpdate.
     */
    internal val occurrenceWithUpdate = MutableLiveData<TaskOccurrence>()
    /**
     * Updated from two paths: the observer registered in init posts to it when the repository list
     * succeeds, and filter or filterEditMode set it directly on the calling thread.
     */
    private val dailyFilteredOccurrences = MediatorLiveData<List<TaskOccurrence>?>()
    /**
     * A null search means no search. An empty string keeps every occurrence, because contains with
     * an empty string is true.
     */
    private val searchFilter = MutableLiveData<String?>()
    /**
     * For this and the other list filters below, null or empty means the filter is off. Otherwise
     * an occurrence passes if it matches any one selected value.
     */
    private val statusFilter = MutableLiveData<ArrayList<String>?>()
    private val difficultyFilter = MutableLiveData<ArrayList<String>?>()
    private val severityFilter = MutableLiveData<ArrayList<String>?>()
    private val locationFilter = MutableLiveData<ArrayList<String>?>()
    private val checklistFilter = MutableLiveData<ArrayList<String>?>()
    private val typeFilter = MutableLiveData<ArrayList<String>?>()
    private val timeFilter = MutableLiveData<ArrayList<String>?>()
    /**
     * User key for the "my tasks" filter. An empty value switches the filter off.
     */
    private val myTasksFilter = MutableLiveData<String>()
    /**
     * filterEditMode also clears usersEditModeFilter when this holds 2. That value falls into the
     * unassigned branch of taskFiltering.
     */
    val tasksEditModeFilter = MutableLiveData<Int>() // 0 = no filter, 1 = assigned, 3 = required, 4 = incomplete, any other value = unassigned
    /**
     * User keys picked in edit mode. An occurrence passes when any of its assignments for the
     * selected day belongs to one of these users.
     */
    val usersEditModeFilter = MutableLiveData<ArrayList<String?>?>()
    /**
     * Used for the selected day-of-month in assignment filters, for execution keys and scheduled
     * dates, and to allow survey writes only when it equals today.
     */
    internal var currentSelectedDate: LocalDate = LocalDate.now()
    /**
     * Replaced with a new instance, not emptied, by clearTaskAssignmentForUnassignmentList. An
     * observer attached before that replacement stays on the old instance.
     */
    internal var taskAssignmentListForUnassignment = MutableLiveData<List<TaskUserAssignmentAssoc>>()
    internal var taskAssignmentListForClearAll = MutableLiveData<List<TaskUserAssignmentAssoc>>()
    /**
     * Null when ChecklistModule has no instance or no application context. The same holds for the
     * changes DAO below.
     */
    internal val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao? = ChecklistModule.instance?.appContext
        ?.let {
            ChecklistDatabase.getAppDatabase(it)
                .taskUserAssignmentAssoc()
        }
    internal val taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao? = ChecklistModule.instance?.appContext
        ?.let {
            ChecklistDatabase.getAppDatabase(it)
                .taskAssignmentChangesDao()
        }
    /**
     * Survey user, replaced by getExecutionsPerEmployee. persistPerEmployeeExecution takes the
     * employee id and the displayed name from it.
     */
    var checklistUserEntitySurvey = ChecklistUserEntity("", "", "", false, null, null)

    /** The app's language, read on every access, for translating meta execs. */
    internal val appLocale: String
        get() = ChecklistUtilities.getAppLocale()
    /**
     * Recomputes the filtered list each time dailyList emits, but only when the status is SUCCESS.
     * Loading or error emissions leave the last filtered list in place. postValue makes this
     * delivery asynchronous.
     */
    init {
        val observer = Observer<Resource<List<TaskOccurrence>?>> {
            if (dailyList.value?.status == Status.SUCCESS) {
                dailyFilteredOccurrences.postValue(filtered)
            }
        }
        dailyFilteredOccurrences.addSource(dailyList, observer)
    }

    /**
     * Asynchronous: dataExists keeps its previous value until the repository invokes the lambda.
     */
    fun getChecklists() {
        singleRepository.storeChecklistDataExists { value: Boolean ->
            dataExists = value
        }
    }

    /**
     * Runs on a background thread. The store id is switched first so that generation for
     * currentDate applies to the new store. The other parameters are not read here.
     */
    fun generateDaily(storeId: String?, authtoken: String?, currentDate: LocalDate, tenantId: String?) {
        ChecklistUtilities.doInBackground {
            singleRepository.changeStoreId(storeId)
            generateTasksFor(currentDate)
        }
    }

    /**
     * Passes the callback on to the repository unchanged. A null callback is passed as well.
     */
    fun minutesRunning(callback: ResultCallback<Long>? = null) {
        singleRepository.getHighestRunningTime(callback)
    }

    /**
     * A call made while a sync is already running returns at once. Its requestedSyncDate and
     * callback are dropped, so that callback is never invoked. A null storeId is sent as an empty
     * string.
     */
    fun sync(storeId: String?, isFiredUponCompletion: Boolean, requestedSyncDate: Date? = null, callback: ActionCallback? = null) {
        syncIsNeeded = true
        if (syncing) {
            return
        }
        syncing = true
        Log.i("SyncFix", "Checklist sync fired")
        // Stored on the shared repository before sync starts, so it is already set when the
        // repository's sync runs.
        singleRepository.requestedSyncDate = requestedSyncDate
        singleRepository.sync(storeId ?: "", isFiredUponCompletion) {
            syncIsNeeded = false
            syncing = false
            // Any status other than SUCCESS, including loading, is reported on the bus as a failed
            // sync.
            when (it.status) {
                Status.SUCCESS -> {
                    ChecklistMainBus.getInstance()?.send(ChecklistSyncCompleted())
                }
                else -> {
                    ChecklistMainBus.getInstance()?.send(ChecklistSyncCompletedFail())
                }
            }
            Log.i("SyncFix", "Checklist sync Done after callback")
            callback?.invoke()

        }
    }

    /**
     * Loads, for one employee, the execution of each given occurrence up to the end of the
     * selected day, then reloads every input's stored execution. The occurrences are updated in
     * place, and the callback runs after the background work ends.
     */
    fun getExecutionsPerEmployee(
        context: Context?,
        occurrenceList: ArrayList<TaskOccurrence>,
        storeId: String,
        checklistUserEntity: ChecklistUserEntity,
        callback: ActionCallback
    ) {
        checklistUserEntitySurvey = checklistUserEntity
        // The survey user is already replaced when a null context makes this return, and the
        // callback is not invoked in that case.
        if (context == null) {
            return
        }
        val taskExecutionDao = ChecklistDatabase.getAppDatabase(context).executionDao()
        val taskInputExecutionDao = ChecklistDatabase.getAppDatabase(context).taskInputExecutionDao()
        val taskInputMetaExecDao = ChecklistDatabase.getAppDatabase(context).taskInputMetaExecDao()
        val taskInputChoiceMetaExecDao = ChecklistDatabase.getAppDatabase(context).taskInputChoiceMetaExecDao()
        // Example: with a system zone of UTC+2, 23:59:59 local on the selected day becomes
        // 21:59:59 UTC on the same day.
        val currentTimeZone = ZoneId.systemDefault()
        // end of the selected day in local time, expressed in UTC
        val endOfSelectedDate = currentSelectedDate
            .atTime(23, 59, 59)
            .atZone(currentTimeZone)
            .withZoneSameInstant(ZoneOffset.UTC)
            .toLocalDateTime()
        ChecklistUtilities.doInBackgroundWithCallback({
            // Each lookup uses the per-employee execution key built from the occurrence, the
            // employee id and currentSelectedDate. The execution may come back null when none is
            // stored.
            occurrenceList.forEach { occurrence ->
                occurrence.execution = taskExecutionDao.getExecutionDataByDate(
                    getExecutionKeyWithEmployeeID(occurrence, checklistUserEntity.id),
                    endOfSelectedDate,
                    storeId
                )
                // Each TaskReport is copied with its taskInputExecution replaced by the stored one
                // for this checklist, task and input. That value may be null, so stale in-memory
                // values are discarded.
                occurrence.taskInputs = occurrence.taskInputs?.map { report ->
                    report.copy(
                        taskInputExecution = taskInputExecutionDao.getExecution(
                            occurrence.checklistMetaExec.key,
                            occurrence.taskMetaExec.key,
                            report.taskInputMetaExec.key
                        )
                    )
                }
            }
        }, { callback() })
    }

    /**
     * Returns an empty list when the repository LiveData has no value or no data yet.
     */
    fun getChecklistsPerEmployeeList() : List<TaskOccurrence> = singleRepository.checklistsPerEmployeeList.value?.data ?: mutableListOf()

    /**
     * Records one survey answer on the occurrence in memory. It makes sure an employee execution
     * exists first, because the input execution needs its key. Nothing is written to the database
     * here; submitSurveyData hands the occurrences on later.
     */
    private fun persistInputPerEmployee(
        context: Context?,
        taskOccurrence: TaskOccurrence,
        metaInput: TaskInputMetaExec,
        newValue: String,
        evidenceType: EvidenceType,
        choiceListPosition: Int?,
        storeId: String
    ) {
        persistPerEmployeeExecution(context, taskOccurrence, storeId)
        val tempTaskReportList = taskOccurrence.taskInputs?.toMutableList()

        // Matches by TaskInputMetaExec equality. When no report matches, the index is -1 and the
        // whole update below is skipped.
        val inputToUpdateIndex = tempTaskReportList?.indexOfFirst { it.taskInputMetaExec == metaInput }

        // The index is null only when the list is null, which the first check already excludes. So
        // the real requirement is a non-empty list and a found input.
        if (tempTaskReportList != null && tempTaskReportList.isNotEmpty() && (inputToUpdateIndex ?: 0) >= 0) {
            val inputToUpdate = inputToUpdateIndex?.let {
                tempTaskReportList[it]
            }

            var execution: TaskInputExecution? = inputToUpdate?.taskInputExecution

            // An existing input execution is reused and re-pointed at the current employee
            // execution. That execution may have just been created by persistPerEmployeeExecution.
            if (inputToUpdate != null && execution != null) {
                execution.apply {
                    taskExecutionKey = taskOccurrence.execution?.key ?: ""
                    taskInputMetaExecKey = inputToUpdate.taskInputMetaExec.key
                    mappedVersion = inputToUpdate.taskInputMetaExec.mappedVersion
                }
            } else if (taskOccurrence.execution?.key != null && inputToUpdate != null && inputToUpdate.taskInputMetaExec.key != null) {
                execution = TaskInputExecution(input = "", taskExecutionKey = taskOccurrence.execution!!.key!!, taskInputMetaExecKey = inputToUpdate.taskInputMetaExec.key)
                execution.mappedVersion = inputToUpdate.taskInputMetaExec.mappedVersion
            }

            // The same object is marked not synced and given the new value, store id and UTC
            // update time. It is null when neither branch above produced an execution.
            val taskInputResponse = execution?.apply {
                syncState = SyncEntity.notSynced(context)
                input = newValue
                locationId = storeId
                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            }

            var currentTaskReport: TaskReport? = null

            // For choice inputs, choiceListPosition indexes only the reports of the same choice
            // type. Example: with inputs [text, single, single] and position 1, the filter keeps
            // the two single-choice reports and takes the second one's choiceList.
            when(evidenceType) {
                EvidenceType.SINGLECHOICE, EvidenceType.MULTIPLECHOICE -> {
                    inputToUpdate?.let {
                        currentTaskReport = TaskReport(
                            it.taskInputMetaExec,
                            it.inputType,
                            taskInputResponse,
                            null,
                            null,
                            choiceListPosition?.let { position ->
                                taskOccurrence.taskInputs?.filter { k ->
                                    k.inputType == when (evidenceType) {
                                        EvidenceType.SINGLECHOICE -> "single_choice"
                                        else -> "multiple_choice"
                                    }
                                }?.let { list -> list[position]?.choiceList }
                            }
                        )
                    }
                }
                else -> inputToUpdate?.let {
                    currentTaskReport = TaskReport(
                        it.taskInputMetaExec,
                        it.inputType,
                        taskInputResponse,
                        null,
                        null,
                        null
                    )
                }
            }
            // Replaces the matched report at its original index, so report order is preserved.
            inputToUpdateIndex?.let {
                currentTaskReport?.let { tr -> tempTaskReportList[it] = tr }
            }
            // The occurrence receives a new read-only copy, not the mutable working list.
            taskOccurrence.taskInputs = tempTaskReportList.toList()
            taskInputResponse?.apply {
                // A key is generated only for executions still holding an empty key. It comes from
                // the input meta key, the employee execution key (or an empty string) and the
                // creation date.
                if (key == "") {
                    key = SyncEntity.getExecutionKey(metaInput.key, taskOccurrence.execution?.key ?: "", this.createdDate.toLocalDate())
                }
            }
        }
    }

    /**
     * Ensures the occurrence holds an execution keyed for the current survey user and selected
     * date. A matching execution is marked not synced and updated. Any other execution, including
     * one keyed for another employee, is replaced in memory by a new InProgress one.
     */
    fun persistPerEmployeeExecution(context: Context?, taskOccurrence: TaskOccurrence, storeId: String) {
        val tmpChecklistMetaExec = taskOccurrence.checklistMetaExec
        val tmpTaskMetaExec = taskOccurrence.taskMetaExec
        var tmpExecution = taskOccurrence.execution

        // Example: first name "ana" and last name "lee" give "Ana Lee". The result is stored as
        // employee and createdBy on new executions.
        val username = checklistUserEntitySurvey.firstName.capitalizeFirstLetter() + " " +
                checklistUserEntitySurvey.lastName.capitalizeFirstLetter()
        val getExecutionKeyWithEmployeeID =
            getExecutionKeyWithEmployeeID(taskOccurrence, checklistUserEntitySurvey.id)


        if (tmpExecution != null && tmpExecution.key == getExecutionKeyWithEmployeeID) {
            tmpExecution.syncState = SyncEntity.notSynced(context)
            tmpExecution.completedSteps = taskOccurrence.execution?.completedSteps
            tmpExecution.employeeKey = checklistUserEntitySurvey.id
            tmpExecution.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
        } else {
            // The new execution is only assigned to the occurrence. It is not stored here.
            tmpExecution = TaskExecution(
                key = getExecutionKeyWithEmployeeID,
                taskMetaExecKey = tmpTaskMetaExec.key,
                checklistMetaExecKey = tmpChecklistMetaExec.key,
                status = "InProgress",
                employee = username,
                employeeKey = checklistUserEntitySurvey.id
            ).apply {
                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                createdBy = username
            }
            tmpExecution.apply {
                mappedVersion = taskOccurrence.taskMetaExec.mappedVersion
                locationId = storeId
                createdBy = username
                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            }
            taskOccurrence.execution = tmpExecution
        }
    }

    /**
     * Makes sure the employee execution exists, then flags the given input execution as removed or
     * restored, marks it not synced and stamps the update time. All of this happens in memory.
     */
    private fun persistInputExecCorrectiveActionPerEmployee(
        context: Context?,
        taskOccurrence: TaskOccurrence,
        updateInputExecution: TaskInputExecution?,
        isRemoved: Boolean,
        storeId: String
    ) {

        val tmpTaskInputExecution = updateInputExecution
        persistPerEmployeeExecution(context, taskOccurrence, storeId)
        tmpTaskInputExecution?.apply {
            syncState = SyncEntity.notSynced(context)
            this.isRemoved = isRemoved
            updatedDate = LocalDateTime.now(ZoneOffset.UTC)
        }
    }

    /**
     * Exposes the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun getOccurrenceWithUpdate(): MutableLiveData<TaskOccurrence> {
        return occurrenceWithUpdate
    }

    private fun generateTasksFor(currentDate: LocalDate) {
        singleRepository.generateTasksFor(currentDate)
    }

    /**
     * Returns null when no daily list has loaded yet, and true only for a loaded empty list.
     */
    fun noTasksDisplayed(): Boolean? {
        return dailyList.value?.data?.isEmpty()
    }

    /**
     * Returns the first occurrence in the unfiltered daily list with this task key. In advanced
     * checklist mode its start time must also match, so the same task can appear several times a
     * day. Without a session provider, or outside advanced mode, the first key match wins.
     */
    fun getTaskDetails(taskKey: String, startTime: LocalTime?): TaskOccurrence? {
        var taskResult: TaskOccurrence? = null

        // return@forEach only skips to the next element. The null check at the top makes the
        // remaining iterations do nothing once a match is found.
        dailyList.value?.data?.forEach { occurrence ->
            if (taskResult != null) return@forEach
            val startTimeCheck = ChecklistModule.instance?.sessionProvider
                ?.let {
                    if (it.shouldUseAdvancedChecklist) {
                        occurrence.getStartTime() == startTime
                    } else true
                } ?: true
            if (occurrence.taskMetaExec.taskKey == taskKey && startTimeCheck) {
                taskResult = occurrence
                return@forEach
            }
        }
        return taskResult
    }

    fun updateCurrentSelectedDate(currentDate: LocalDate) {
        currentSelectedDate = currentDate
    }

    fun getCurrentSelectedDate(): LocalDate {
        return currentSelectedDate
    }

    /**
     * The repository persists the value for currentTaskOccurrence. The callback runs only when the
     * repository calls back, and never when there is no current occurrence.
     */
    fun updateExecutionInput(
        metaInput: TaskInputMetaExec,
        newValue: String,
        evidenceType: EvidenceType,
        choiceListPosition: Int?,
        callback: ActionCallback? = null
    ) {
        currentTaskOccurrence?.let {
            singleRepository.persistInput(it, metaInput, newValue, evidenceType, choiceListPosition) {
                callback?.invoke()
            }
        }
    }

    /**
     * Writes are allowed only while the selected date is today. Missing occurrence, report or meta
     * exec make this do nothing, and a null value is recorded as an empty string.
     */
    fun onSurveyInputFilled(context: Context, taskOccurrence: TaskOccurrence?, taskReport: TaskReport?, newValue: String?, evidenceType: EvidenceType, choiceListPosition: Int?, storeId: String) {
        if (currentSelectedDate == LocalDate.now()) {
            taskOccurrence?.let { occurrence ->
                taskReport?.let { report ->
                    report.taskInputMetaExec?.let { metaExec ->
                        persistInputPerEmployee(context, occurrence, metaExec, newValue ?: "", evidenceType, choiceListPosition, storeId)
                    }
                }
            }
        }
    }

    /**
     * Nothing happens when there is no current occurrence or the report has no input execution.
     */
    fun updateExecutionInputForCorrectiveAction(updateInput: TaskReport, isRemoved: Boolean) {
        currentTaskOccurrence?.let {
            updateInput.taskInputExecution?.let { execution ->
                singleRepository.persistInputExecutionUpdate(it, execution, isRemoved)
            }
        }
    }

    /**
     * Same today-only gate as onSurveyInputFilled, applied to corrective-action removal or restore
     * on the per-employee execution.
     */
    fun onSurveyUpdateCorrectiveAction(context: Context, taskOccurrence: TaskOccurrence?, taskReport: TaskReport?, isRemoved: Boolean, storeId: String) {
        if (currentSelectedDate == LocalDate.now()) {
            taskOccurrence?.let { occurrence ->
                taskReport?.let { report ->
                    report.taskInputExecution?.let { execution ->
                        persistInputExecCorrectiveActionPerEmployee(context, occurrence, execution, isRemoved, storeId)
                    }
                }
            }
        }
    }

    /**
     * Used for list-valued inputs and media removal. When the repository calls back, the result is
     * posted to occurrenceWithUpdate and not passed to any callback.
     */
    fun updateExecutionInputSilent(
        updateInput: TaskReport?,
        newValue: List<String>?,
        isDelete: Boolean,
        mediaFileKeyToRemove: String? = null
    ) {
        currentTaskOccurrence?.let {
            singleRepository.persistInput(it, updateInput, newValue, isDelete, mediaFileKeyToRemove) {
                occurrenceWithUpdate.postValue(it)
            }
        }
    }

    fun discardTaskAssignmentChanges() {
        singleRepository.discardTaskAssignmentChanges()
    }

    /**
     * The completion callback is empty, so callers get no signal when the location has been
     * stored.
     */
    fun updateExecutionLocation(
        isInsideStore: Boolean?,
        loc: Pair<Double?, Double?>,
        finalFlag: Int?,
        isExecution: Boolean
    ) {
        currentTaskOccurrence?.let {
            singleRepository.persistLocation(it, isInsideStore, loc, finalFlag, isExecution) {}
        }
    }

    /**
     * Read-only view of the mediator, fed by the init observer, filter and filterEditMode.
     */
    val dailyFiltered: LiveData<List<TaskOccurrence>?>
        get() = dailyFilteredOccurrences

    /**
     * Builds the visible list from the daily list's current data. Null means no data has loaded
     * yet.
     */
    private val filtered: List<TaskOccurrence>?
        get() {
        var filteredList = dailyList.value?.data ?: return null
        // The search is case-insensitive on task name and is applied before every other filter, in
        // both normal and edit mode.
        searchFilter.value?.let {
            filteredList = filteredList.filter { occurrence ->
                occurrence.taskMetaExec.name.contains(it, true)
            }
        }
        // In edit mode only the task-mode and user filters apply. Their intersection is sorted by
        // task name and the attribute filters are ignored.
        if (ChecklistSingleton.getInstance()?.isEditMode == true) {
            val res = userFiltering(filteredList)
            return taskFiltering(filteredList).intersect(res).toList().sortedBy { occurrence ->
                occurrence.taskMetaExec.name
            }
        }
        // When nothing is active, the search result is returned in the repository's order,
        // unsorted. Sorting by name happens only when at least one filter is active.
        if ((difficultyFilter.value.isNullOrEmpty()
                    && severityFilter.value.isNullOrEmpty()
                    && typeFilter.value.isNullOrEmpty()
                    && checklistFilter.value.isNullOrEmpty()
                    && locationFilter.value.isNullOrEmpty()
                    && statusFilter.value.isNullOrEmpty()
                    && timeFilter.value.isNullOrEmpty()
                    && myTasksFilter.value.isNullOrEmpty()
                    && (tasksEditModeFilter.value == 0 || tasksEditModeFilter.value == null)
                    && usersEditModeFilter.value.isNullOrEmpty())
        ) {
            return filteredList
        }
        // an occurrence is shown only if it passes every active filter
        val filtersResult = difficultyFiltering(filteredList)
            .intersect(severityFiltering(filteredList)
                .intersect(typeFiltering(filteredList)
                    .intersect(checklistFiltering(filteredList)
                        .intersect(locationFiltering(filteredList)
                            .intersect(statusFiltering(filteredList)
                                .intersect(timeFiltering(filteredList)
                                    .intersect(myTasksFiltering(filteredList))))))))
        // intersect yields sets, so an occurrence added twice by a filter (for example when two
        // selected values both match it) appears only once. The occurrences' equality decides what
        // counts as the same item.
        val usersResult = userFiltering(filteredList)
        return taskFiltering(filteredList)
            .intersect(usersResult)
            .intersect(filtersResult)
            .toList()
            .sortedBy { occurrence ->
                occurrence.taskMetaExec.name
            }
    }

    /**
     * Keeps occurrences whose task complexity equals any selected value, ignoring case. A null
     * complexity never matches. An active filter with no matches returns an empty list rather than
     * the input.
     */
    private fun difficultyFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        var tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedDifficulty = difficultyFilter.value?.toTypedArray()
        if ((difficultyFilter.value?.size ?: 0) > 0) {
            dailyFilteredList.forEach { currentOccurrence ->
                selectedDifficulty?.forEach { selectedFilter ->
                    if (currentOccurrence.taskMetaExec.complexity
                            ?.equals(selectedFilter, ignoreCase = true) == true
                    ) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
            }
            tempFilteredDailyList = tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * Same rule as difficultyFiltering, applied to the task's severity.
     */
    private fun severityFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        var tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedSeverity = severityFilter.value?.toTypedArray()
        if ((severityFilter.value?.size ?: 0) > 0) {
            tempFilteredDailyList.forEach { currentOccurrence ->
                selectedSeverity?.forEach { selectedFilter ->
                    if (currentOccurrence.taskMetaExec.severity
                            ?.equals(selectedFilter, ignoreCase = true) == true
                    ) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
            }
            tempFilteredDailyList = tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * Same rule applied to the task's category, which the type filter selects.
     */
    private fun typeFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        var tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedType = typeFilter.value?.toTypedArray()
        if ((typeFilter.value?.size ?: 0) > 0) {
            tempFilteredDailyList.forEach { currentOccurrence ->
                selectedType?.forEach { selectedFilter ->
                    if (currentOccurrence.taskMetaExec.category
                            ?.equals(selectedFilter, ignoreCase = true) == true
                    ) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
            }
            tempFilteredDailyList = tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * Keeps occurrences with an assignment to the given user on the selected day of the month.
     * Example: for the 7th, "7" is passed to getTodaysAssignments. Occurrences without assignment
     * data are dropped while the filter is active.
     */
    private fun myTasksFiltering(filteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        myTasksFilter.value?.let { userKey ->
            if (userKey.isNotEmpty()) {
                val assignedOn: MutableList<TaskOccurrence> = mutableListOf()
                filteredList.forEach { occurrence ->
                    occurrence.taskUserAssignmentAssoc?.let { assignment ->
                        if (assignment.getTodaysAssignments(currentSelectedDate.dayOfMonth.toString())
                                ?.any { assignedTask -> userKey == assignedTask.userKey } == true
                        ) {
                            assignedOn.add(occurrence)
                        }
                    }
                }
                return assignedOn
            }
        }
        return filteredList
    }

    /**
     * Compares the checklist name, not the task, ignoring case.
     */
    private fun checklistFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        var tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedChecklist = checklistFilter.value?.toTypedArray()
        if ((checklistFilter.value?.size ?: 0) > 0) {
            tempFilteredDailyList.forEach { currentOccurrence ->
                selectedChecklist?.forEach { selectedFilter ->
                    if (currentOccurrence.checklistMetaExec.name.equals(selectedFilter, ignoreCase = true)) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
            }
            tempFilteredDailyList = tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * In advanced checklist mode the occurrence's own timeLimit name is compared. Otherwise the
     * task's timeLimit string is compared. Both comparisons ignore case.
     */
    private fun timeFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        var tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedTime = timeFilter.value?.toTypedArray()
        if ((timeFilter.value?.size ?: 0) > 0) {
            // && binds tighter than ||: an occurrence passes if the selected value is the
            // fixed-start-time label and its time limit name is empty, or if its name equals the
            // selected value.
            dailyFilteredList.forEach { currentOccurrence ->
                selectedTime?.forEach { selectedFilter ->
                    if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) {
                        // time limits without a name match the fixed start time filter
                        if (selectedFilter == ChecklistModule.instance?.appContext?.getString(ChecklistResources.string.checklist_time_filter_fixed_start_time) && currentOccurrence.timeLimit?.name?.isEmpty() == true || currentOccurrence.timeLimit?.name.equals(selectedFilter, ignoreCase = true)) {
                            tempArrayList.add(currentOccurrence)
                        }
                    } else if (currentOccurrence.taskMetaExec.timeLimit?.equals(selectedFilter, ignoreCase = true) == true) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
            }
            tempFilteredDailyList = tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * Compares the task location with each selected value, ignoring case. A task without a
     * location never passes.
     */
    private fun locationFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        var tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedLocation = locationFilter.value?.toTypedArray()
        if ((locationFilter.value?.size ?: 0) > 0) {
            dailyFilteredList.forEach { currentOccurrence ->
                selectedLocation?.forEach { selectedFilter ->
                    if (currentOccurrence.taskMetaExec.taskLocation?.equals(selectedFilter, ignoreCase = true) == true) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
            }
            tempFilteredDailyList = tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * Maps each execution to a display status, then keeps occurrences whose status exactly equals
     * a selected value; unlike the other filters, case matters. No execution means INCOMPLETE.
     * Example: an InProgress execution on a disabled task also counts as INCOMPLETE.
     */
    private fun statusFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        val tempFilteredDailyList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()
        val selectedStatus = statusFilter.value?.toTypedArray()
        if ((statusFilter.value?.size ?: 0) > 0) {
            dailyFilteredList.forEach { currentOccurrence ->
                var status: String
                status = if (currentOccurrence.execution?.status == null) {
                    ChecklistStatus.INCOMPLETE.toString()
                } else if (!currentOccurrence.isTaskEnabled && currentOccurrence.execution?.status == "InProgress") {
                    // started tasks that are no longer enabled count as incomplete
                    ChecklistStatus.INCOMPLETE.toString()
                } else if (!currentOccurrence.isTaskEnabled && currentOccurrence.execution?.status == "Paused") {
                    ChecklistStatus.INCOMPLETE.toString()
                } else if (currentOccurrence.execution?.status == "InProgress") {
                    ChecklistStatus.INPROGRESS.toString()
                } else if (currentOccurrence.execution?.status == "Paused") {
                    ChecklistStatus.PAUSED.toString()
                } else if (currentOccurrence.execution?.status == "Completed") {
                    ChecklistStatus.COMPLETE.toString()
                } else if (currentOccurrence.execution?.status == "Skipped") {
                    ChecklistStatus.SKIPPED.toString()
                } else {
                    "InComplete"
                }
                selectedStatus?.forEach {
                    if (status == it) { tempArrayList.add(currentOccurrence) }
                }
            }
            return tempArrayList
        }
        return tempFilteredDailyList
    }

    /**
     * Applies the edit-mode task filter chosen by tasksEditModeFilter. Mode 0 or null returns the
     * input unchanged.
     */
    private fun taskFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        if (tasksEditModeFilter.value == 0 || tasksEditModeFilter.value == null) return dailyFilteredList
        var tempFilteredList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()

        when (tasksEditModeFilter.value) {
            // Assigned: at least one assignment falls on the selected day of the month.
            1 -> {
                dailyFilteredList.forEach { currentOccurrence ->
                    currentOccurrence.taskUserAssignmentAssoc?.let {
                        if (it.getTodaysAssignments(currentSelectedDate.dayOfMonth.toString())?.isNotEmpty() == true) {
                            tempArrayList.add(currentOccurrence)
                        }
                    }
                }
                tempFilteredList = tempArrayList
            }
            // Required tasks only. A null isRequired counts as not required.
            3 -> {
                dailyFilteredList.forEach { currentOccurrence ->
                    if (currentOccurrence.taskMetaExec.isRequired == true) tempArrayList.add(currentOccurrence)
                }
                tempFilteredList = tempArrayList
            }
            // A selected date after yesterday and not today, that is a future date, gives an empty
            // list. Any earlier date is always eligible. Tasks with no execution count as
            // incomplete here.
            4 -> {
                // incomplete tasks: today only for time sensitive checklists after opening time, otherwise past days
                if (currentSelectedDate.isEqual(LocalDate.now())) {
                    if (ChecklistModule.instance?.sessionProvider?.checklistTasksTimeSensitive != true
                        || !currentSelectedDate.isEqual(LocalDate.now())
                    ) return emptyList()
                    if (!LocalTime.now().isAfter(ChecklistModule.instance?.sessionProvider?.locationOpeningTime)) return emptyList()
                } else if (!currentSelectedDate.isEqual(LocalDate.now().minusDays(1))
                    && !currentSelectedDate.isBefore(LocalDate.now().minusDays(1))
                ) {
                    return emptyList()
                }
                dailyFilteredList.forEach { currentOccurrence ->
                    if (!currentOccurrence.isTaskEnabled
                        && currentOccurrence.execution?.status != "Completed"
                        && currentOccurrence.execution?.status != "Skipped"
                    ) {
                        tempArrayList.add(currentOccurrence)
                    }
                }
                tempFilteredList = tempArrayList
            }
            else -> {
                dailyFilteredList.forEach { currentOccurrence ->
                    currentOccurrence.taskUserAssignmentAssoc?.let {
                        if (it.getTodaysAssignments(currentSelectedDate.dayOfMonth.toString())?.isEmpty() == true) {
                            tempArrayList.add(currentOccurrence)
                        }
                    }
                }
                tempFilteredList = tempArrayList
            }
        }
        return tempFilteredList
    }

    /**
     * Keeps occurrences with an assignment on the selected day whose user key is among the chosen
     * users. An empty or null selection returns the input unchanged.
     */
    private fun userFiltering(dailyFilteredList: List<TaskOccurrence>): List<TaskOccurrence> {
        if (usersEditModeFilter.value.isNullOrEmpty()) return dailyFilteredList
        var tempFilteredList = dailyFilteredList
        val tempArrayList = ArrayList<TaskOccurrence>()

        dailyFilteredList.forEach { currentOccurrence ->
            currentOccurrence.taskUserAssignmentAssoc?.let {
                if (it.getTodaysAssignments(currentSelectedDate.dayOfMonth.toString())?.any { assignmentAssoc ->
                        usersEditModeFilter.value?.contains(assignmentAssoc.userKey) == true
                    } == true
                ) {
                    tempArrayList.add(currentOccurrence)
                }
            }
        }
        tempFilteredList = tempArrayList
        return tempFilteredList
    }

    /**
     * The key combines the checklist and task meta keys, the user id and currentSelectedDate. The
     * same task therefore gets a separate execution per employee per day.
     */
    fun getExecutionKeyWithEmployeeID(taskOccurrence: TaskOccurrence, userID: String?): String {
        return ChecklistUtilities.getExecutionKeyWithEmployeeID(
            taskOccurrence.checklistMetaExec.key,
            taskOccurrence.taskMetaExec.key,
            userID,
            currentSelectedDate
        )
    }

    /**
     * Sets every filter with value, so it must run on the main thread, and recomputes
     * dailyFiltered at once. Null lists are stored as empty lists, which count as inactive. A null
     * userID switches the "my tasks" filter off.
     */
    fun filter(search: String, difficulty: ArrayList<String>?, location: ArrayList<String>?, severity: ArrayList<String>?, status: ArrayList<String>?, checklist: ArrayList<String>?, type: ArrayList<String>?, time: ArrayList<String>?, userID: String? = "") {
        searchFilter.value = search
        statusFilter.value = status ?: arrayListOf()
        difficultyFilter.value = difficulty ?: arrayListOf()
        severityFilter.value = severity ?: arrayListOf()
        locationFilter.value = location ?: arrayListOf()
        typeFilter.value = type ?: arrayListOf()
        checklistFilter.value = checklist ?: arrayListOf()
        timeFilter.value = time ?: arrayListOf()
        myTasksFilter.value = userID ?: ""
        dailyFilteredOccurrences.value = filtered
    }

    /**
     * Changes the current occurrence's execution status, first creating the execution if there is
     * none. It keeps start, end and running-time fields consistent, then asks the repository to
     * insert or update the execution. The repository's completion is handled by
     * UpdateCurrentExecutionCallback.
     */
    fun updateCurrentExecution(status: String, employee: String, completedSteps: String? = null, operationCallback: ActionCallback? = null) {
        ChecklistMainBus.getInstance()?.sendLogLine("Changing task's status to $status", "Task details", "")
        currentTaskOccurrence?.let { taskOccurrence ->

            var exists = true
            val checklistMetaExec = taskOccurrence.checklistMetaExec
            val taskMetaExec = taskOccurrence.taskMetaExec

            val timeLimit = taskOccurrence.timeLimit
            val startTime = timeLimit?.startTime

            // A new execution's key carries the start time in advanced mode when the time limit
            // has one. Otherwise the standard checklist, task and date key is used, which also
            // covers a missing session provider.
            if (taskOccurrence.execution == null) {
                // There are no executions yet
                exists = false

                taskOccurrence.execution = TaskExecution(
                    key = ChecklistModule.instance?.sessionProvider?.let {
                        if (it.shouldUseAdvancedChecklist && startTime != null) {
                            getNomeExecutionKey(
                                checklistMetaExec.key,
                                taskMetaExec.key,
                                startTime,
                                currentSelectedDate
                            )
                        } else {
                            SyncEntity.getExecutionKey(
                                checklistMetaExec.key,
                                taskMetaExec.key,
                                currentSelectedDate
                            )
                        }
                    } ?: SyncEntity.getExecutionKey(
                        checklistMetaExec.key,
                        taskMetaExec.key,
                        currentSelectedDate
                    ),
                    checklistMetaExecKey = checklistMetaExec.key,
                    taskMetaExecKey = taskMetaExec.key
                ).apply {
                    createdBy = ChecklistModule.instance?.appContext
                        ?.let { context ->
                            ChecklistModule.instance?.sessionProvider?.getSessionOperatorName(context)
                        }
                    createdDate = LocalDateTime.now(ZoneOffset.UTC)
                }
                taskOccurrence.execution?.apply {
                    mappedVersion = taskMetaExec.mappedVersion
                    locationId = ChecklistModule.instance?.sessionProvider
                        ?.storeId
                    createdBy = ChecklistModule.instance?.appContext
                        ?.let { context ->
                            ChecklistModule.instance?.sessionProvider?.getSessionOperatorName(context)
                        }
                    createdDate = LocalDateTime.now(ZoneOffset.UTC)
                    updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    scheduledCreatedDate = currentSelectedDate
                }
            } else {
                // Existing executions are marked not synced so the repository will upload the
                // change.
                taskOccurrence.execution?.syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            }
            // Repeating the current status skips all timestamp and employee updates. The scheduled
            // date and completedSteps below are still applied, and the execution is still saved.
            if (status != taskOccurrence.execution?.status) {
                // Each start or resume opens a new timing segment: startDate is reset and endDate
                // cleared, and running time is added only when the task stops again.
                if (status == "InProgress") {
                    taskOccurrence.execution?.startDate = LocalDateTime.now(ZoneOffset.UTC)
                    taskOccurrence.execution?.endDate = null
                    completedSteps?.let {
                        taskOccurrence.execution?.completedSteps = it
                    }
                }
                // Example: started at 10:00:00 and completed at 10:05:30.9, the task gains 330
                // seconds, because milliseconds are divided and truncated. Coming from Paused adds
                // nothing, because that segment was already counted at the pause.
                if (status == "Completed" || status == "Paused" || status == "Skipped") {
                    taskOccurrence.execution?.apply {
                        endDate = LocalDateTime.now(ZoneOffset.UTC)
                        // Stopping a task that was never started records zero running time and
                        // uses the stop time as the start.
                        if (startDate == null) {
                            runningTimeInSeconds = 0
                            startDate = LocalDateTime.now(ZoneOffset.UTC)
                        } else if (this.status != "Paused") {
                            runningTimeInSeconds = runningTimeInSeconds + (Duration.between(startDate, endDate).toMillis() / 1000)
                        }

                    }
                    completedSteps?.let {
                        taskOccurrence.execution?.completedSteps = it
                    }
                }
                taskOccurrence.execution?.status = status
                taskOccurrence.execution?.employee = employee
                taskOccurrence.execution?.updatedBy = employee
                taskOccurrence.execution?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            }
            // Always set, so an existing execution is moved to the day currently selected.
            taskOccurrence.execution?.scheduledCreatedDate = currentSelectedDate
            completedSteps?.let {
                taskOccurrence.execution?.completedSteps = it
            }
            // exists tells the repository whether to insert a new execution or update the stored
            // one. Once stored, the occurrence is posted to getOccurrenceWithUpdate's observers.
            taskOccurrence.execution?.let { taskOccurrenceExec ->
                singleRepository.insertUpdateExecution(exists, taskOccurrenceExec,
                    UpdateCurrentExecutionCallback(operationCallback, this, taskOccurrence))
            }
        }
    }

    fun getAppLocale(): String = ChecklistUtilities.getAppLocale()

    /**
     * The callback receives whatever count the repository reports for this user's future
     * assignments, possibly null.
     */
    fun getFutureAssignmentsForUser(userKey: String, callback: ResultCallback<Int?>?) {
        singleRepository.getFutureAssignmentsForUser(userKey) { callback?.invoke(it) }
    }

    /**
     * Moves the assignments of a user being deleted to the users listed.
     */
    fun reAssignToUsers(userKey: String, newUserList: List<String>) {
        singleRepository.reAssignToUsersForDeletedUser(userKey, newUserList)
    }

    fun unAssignUserOnDelete(userKey: String) {
        singleRepository.deleteAssignmentForUser(userKey)
    }

    /**
     * The completion callback is empty, so callers are not told when the settings are saved.
     */
    fun updateChecklistFilterSettings(filters: String?) {
        singleRepository.persistSettings(filters) {}
    }

    /**
     * Mode 2 also empties the user selection. The list is then recomputed at once with the new
     * search text.
     */
    fun filterEditMode(search: String) {
        searchFilter.value = search
        if (tasksEditModeFilter.value == 2) usersEditModeFilter.value = ArrayList()
        dailyFilteredOccurrences.value = filtered
    }

    /**
     * Does not recompute dailyFiltered. The reset shows only after the next filter call or daily
     * list emission.
     */
    fun resetFiltersEditMode() {
        tasksEditModeFilter.value = 0
        usersEditModeFilter.value = ArrayList()
    }

    fun handleAssignment(taskList: List<TaskOccurrence>, userList: List<String>, dayList: ArrayList<LocalDate>) {
        singleRepository.assignTasksToUsers(taskList, userList, dayList)
    }

    /**
     * For assignments active on the selected day, removes that day of the month from the
     * comma-separated days and queues the change. Example: "3,10,7" on the 7th becomes "3,10",
     * sorted numerically. The callback runs right after queuing and does not wait for any save.
     */
    fun handleClearSelected(context: Context?, taskAssignmentList: List<TaskUserAssignmentAssoc>, callback: ActionCallback?) {
        val taskAssignmentChanges = mutableListOf<TaskUserAssignmentChanges>()
        val currentDate = currentSelectedDate
        val filteredAssignments = taskAssignmentList.getTodaysAssignments(currentDate.dayOfMonth.toString())
        filteredAssignments.forEach { assignment ->
            val days = assignment.days.split(",").filter { it.isNotEmpty() }.toMutableList()
            if (days.contains(currentDate.dayOfMonth.toString())) {
                days.remove(currentDate.dayOfMonth.toString())
                val newDaysString = days.sortedBy { it.trim().toInt() }.joinToString(",")
                val change = TaskUserAssignmentChanges(assignment.key, assignment.userKey, assignment.taskKey).apply {
                    updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    this.days = newDaysString
                    startTime = assignment.startTime
                    createdDate = assignment.createdDate
                    locationId = assignment.locationId
                    syncState = SyncEntity.notSynced(context)
                    isRemoved = assignment.isRemoved
                }
                taskAssignmentChanges.add(change)
            }
        }
        ChecklistModule.instance?.loggingProvider?.logLine("Removing (clearing) ${taskAssignmentChanges.size} assignments", "Checklist", "")
        addTaskAssignmentChanges(taskAssignmentChanges)
        callback?.invoke()
    }

    /**
     * Turns each matching assignment's days into dates in the month of its creation date, then
     * removes the requested dates. Example: days "5,12" created in a month, with the 12th of that
     * month to remove, becomes "5". A date from another month removes nothing. Users not listed
     * are skipped.
     */
    fun handleUnassignment(context: Context?, taskAssignmentList: List<TaskUserAssignmentAssoc>, unassignedUsers: List<String>, daysToBeRemovedList: ArrayList<LocalDate>) {
        val taskAssignmentChanges = mutableListOf<TaskUserAssignmentChanges>()
        taskAssignmentList.forEach { assignment ->
            unassignedUsers.firstOrNull { assignment.userKey == it }?.let {
                // days are stored as days of the month of the assignment's creation date
                val days = assignment.days.split(",").filter { it.isNotEmpty() }.map { day ->
                    assignment.createdDate.toLocalDate().withDayOfMonth(day.trim().toInt())
                }
                val filteredDays = ArrayList(days)
                filteredDays.removeAll(daysToBeRemovedList.toSet())
                val cleanedDays = filteredDays.map { it.dayOfMonth }.distinct().sorted().joinToString(",")
                val taskUserAssignmentChanges = TaskUserAssignmentChanges(assignment.key, assignment.userKey, assignment.taskKey).apply {
                    updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    this.days = cleanedDays
                    syncState = SyncEntity.notSynced(context)
                    startTime = assignment.startTime
                    createdDate = assignment.createdDate
                    locationId = assignment.locationId
                    isRemoved = assignment.isRemoved
                }
                taskAssignmentChanges.add(taskUserAssignmentChanges)
            }
        }
        ChecklistModule.instance?.loggingProvider?.logLine("Removing ${taskAssignmentChanges.size} assignments", "Checklist", "")
        addTaskAssignmentChanges(taskAssignmentChanges)
    }

    /**
     * The LiveData is replaced first. The callback object then runs once on a background thread
     * with the tasks, created dates, store, this view model and the dates to remove.
     */
    fun queryTaskAssignmentListForUnassignment(storeId: String, taskList: List<TaskOccurrence>, createdDatesList: List<LocalDate>, daysToBeRemoved: List<LocalDate>) {
        clearTaskAssignmentForUnassignmentList()
        ChecklistUtilities.doInBackground {
            QueryTaskAssignmentListForUnassignmentCallback(
                taskList,
                createdDatesList,
                storeId,
                this,
                daysToBeRemoved
            )()
        }
    }

    /**
     * The selected date is captured before the background work, so a later date change does not
     * affect this query. firstDayOfMonthEnd is 23:59:59 on day 1 of the selected month.
     */
    fun queryTaskAssignmentListForClearSelected(storeId: String, occurrenceList: List<TaskOccurrence>) {
        clearTaskAssignmentForClearSelected()
        val selectedDate = currentSelectedDate
        val firstDayOfMonth = selectedDate.getFirstDayOfMonth()
        val firstDayOfMonthEnd = LocalDateTime.of(selectedDate.withDayOfMonth(1), LocalTime.of(23, 59, 59))
        ChecklistUtilities.doInBackground {
            ChecklistViewModelQueryClearSelectedLambda(
                occurrenceList,
                this,
                storeId,
                firstDayOfMonth,
                firstDayOfMonthEnd,
                selectedDate
            )()
        }
    }

    /**
     * Null under the same conditions as the field: no module instance or no application context.
     */
    fun getTaskUserAssignmentAssocDao(): TaskUserAssignmentAssocDao? {
        return taskUserAssignmentAssocDao
    }

    fun getTaskUserAssignmentChangesDao(): TaskUserAssignmentChangesDao? {
        return taskUserAssignmentChangesDao
    }

    /**
     * Only queues changes in the repository. Nothing is stored until submitTaskAssignmentChanges.
     */
    private fun addTaskAssignmentChanges(taskAssignmentList: List<TaskUserAssignmentChanges>) {
        singleRepository.addTaskAssignmentChanges(taskAssignmentList)
    }

    /**
     * Returns whichever instance is current. The next unassignment query replaces it.
     */
    fun getTaskAssignmentForUnassignment(): LiveData<List<TaskUserAssignmentAssoc>> {
        return taskAssignmentListForUnassignment
    }

    fun getTaskAssignmentForClearSelected(): LiveData<List<TaskUserAssignmentAssoc>> {
        return taskAssignmentListForClearAll
    }

    /**
     * Public, so the unassignment result can be dropped without starting a new query. The
     * clear-selected counterpart below is private.
     */
    fun clearTaskAssignmentForUnassignmentList() {
        taskAssignmentListForUnassignment = MutableLiveData()
    }

    private fun clearTaskAssignmentForClearSelected() {
        taskAssignmentListForClearAll = MutableLiveData()
    }

    /**
     * Hands the queued assignment changes to the repository. The callback runs when the repository
     * reports completion.
     */
    fun submitTaskAssignmentChanges(callback: ActionCallback) {
        singleRepository.persistUserAssignment(callback)
    }

    /**
     * Sends occurrences whose inputs and executions were filled in memory by the per-employee
     * survey methods.
     */
    fun submitSurveyData(taskOccurrence: List<TaskOccurrence>) {
        singleRepository.submitSurveyInput(taskOccurrence)
    }

    /**
     * The new assignments are queued only after the repository reports that removal for the chosen
     * days is finished. That order keeps the removal from affecting them.
     */
    fun removeTaskAssignmentsForDays(selectedDays: MutableList<LocalDate>, listOfTasks: MutableList<TaskOccurrence>, newAssignments: MutableList<TaskUserAssignmentChanges>) {
        singleRepository.removeTaskAssignmentsForDays(selectedDays, listOfTasks) {
            addTaskAssignmentChanges(newAssignments)
        }
    }

}
