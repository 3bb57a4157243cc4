/*
 * Holds a day's task occurrences from the repository and derives a filtered view for the list
 * screen, plus the editing, sync and work-order actions of the detail screen. The repository's
 * dailyList feeds a MediatorLiveData, and filter() stores every criterion before rebuilding it.
 * getFiltered applies the search text first, then intersects the per-criterion results.
 * getSelectedTask picks the occurrence that the input and execution updates persist and post back,
 * so it must run first or those updates do nothing. equipmentRepository is set in init and serves
 * the auth-token and work-order calls.
 */
package com.bridabex.checklistapp.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bridabex.checklistapp.base.CreateWorkOrderRequest
import com.bridabex.checklistapp.base.Equipment
import com.bridabex.checklistapp.base.EquipmentRepository
import com.bridabex.checklistapp.database.ChecklistStatus
import com.bridabex.checklistapp.database.SingleRepository
import com.bridabex.checklistapp.database.TaskInputMetaExec
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.checklistapp.utillities.runOnIoThread

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset.UTC

class ChecklistViewModel(private val singleRepository: SingleRepository) : ViewModel() {

    val currentDetailTask = MutableLiveData<TaskOccurence>()
    /**
     * This is the repository's own LiveData instance, so whatever the repository posts to it
     * reaches this ViewModel and the mediator directly.
     */
    val dailyList: MutableLiveData<Resource<List<TaskOccurence>>> = singleRepository.dailyList
    /**
     * Starts true and is overwritten asynchronously by getChecklists; it is a plain field, so
     * nothing observes the change.
     */
    var dataExists = true
    val occurenceWithUpdate = MutableLiveData<TaskOccurence>()

    /**
     * Only dailyList and searchFilter are mediator sources. Changes to the other filters reach the
     * output only through filter(), which assigns the value itself.
     */
    private val dailyFilteredOccurences = MediatorLiveData<List<TaskOccurence>>()
    val dailyFiltered: LiveData<List<TaskOccurence>> get() = dailyFilteredOccurences

    private val searchFilter = MutableLiveData<String>()
    private val statusFilter = MutableLiveData<ArrayList<String>>()
    private val difficultyFilter = MutableLiveData<ArrayList<String>>()
    private val severityFilter = MutableLiveData<ArrayList<String>>()
    private val locationFilter = MutableLiveData<ArrayList<String>>()
    private val checklistFilter = MutableLiveData<ArrayList<String>>()
    private val typeFilter = MutableLiveData<ArrayList<String>>()
    private val timeFilter = MutableLiveData<ArrayList<String>?>()

    /**
     * syncing blocks overlapping sync calls. syncIsNeeded is set on every sync request and cleared
     * only when the repository's callback runs.
     */
    var syncing = false
    var syncIsNeeded = false

    init {
        equipmentRepository = EquipmentRepository()
        // The lambda argument is ignored, because getFiltered rereads every LiveData. Any status
        // other than SUCCESS leaves the previous filtered list in place.
        dailyFilteredOccurences.addSource(dailyList) { newList ->
            if (dailyList?.value?.status == Status.SUCCESS) {
                dailyFilteredOccurences.postValue(this.getFiltered())
            }
        }
        // Runs synchronously while the mediator is observed. When filter() sets the search first,
        // this pass still sees the old values of the other filters.
        dailyFilteredOccurences.addSource(searchFilter) { newList ->
            dailyFilteredOccurences.value = this.getFiltered()
        }
    }

    /**
     * If dailyList has no value, currentDetailTask keeps its previous task. If no occurrence has
     * this taskKey, it becomes null. It returns the same shared LiveData either way.
     */
    fun getSelectedTask(taskKey: String): LiveData<TaskOccurence> {
        dailyList.value?.let {
            currentDetailTask.value = it.data?.firstOrNull { it.taskMetaExec.taskKey == taskKey }
        }
        return currentDetailTask
    }

    fun isTodaySelected(): Boolean {
        return singleRepository.isTodaySelected()
    }

    fun generateTasksFor(date: LocalDate) {
        singleRepository.generateTasksFor(date)
    }

    fun minutesRunning(callback: ((Long) -> Unit)? = null) {
        singleRepository.getHighestRunningTime(callback)
    }

    fun filter(
        search: String,
        difficulty: ArrayList<String>?,
        location: ArrayList<String>?,
        severity: ArrayList<String>?,
        status: ArrayList<String>?,
        checklist: ArrayList<String>?,
        type: ArrayList<String>?,
        time: ArrayList<String>?,
    ) {
        // Setting searchFilter can trigger a recompute through the mediator source before the
        // remaining filters are assigned below.
        this.searchFilter.value = search
        this.statusFilter.value = status
        this.difficultyFilter.value = difficulty
        this.severityFilter.value = severity
        this.locationFilter.value = location
        this.typeFilter.value = type
        this.checklistFilter.value = checklist
        this.timeFilter.value = time

        // This recompute is needed because none of the other filters is a mediator source. It is
        // the first pass that sees every criterion together.
        dailyFilteredOccurences.value = this.getFiltered()
    }

    /**
     * Returns null when dailyList has no value or no data. It checks the unfiltered list, not
     * dailyFiltered.
     */
    fun noTasksDisplayed(): Boolean? {
        return dailyList.value?.let {
            it.data?.isEmpty()
        }
    }

    /**
     * Returns null when there is no data. The search is a case-insensitive substring match on the
     * task name, so an empty search keeps everything. Each criterion filter then runs on the same
     * searched list. The intersection keeps only the occurrences of the time list that also appear
     * in every other result. For example, with difficulty ["Easy"] and all other filters empty,
     * those filters return the whole list, so the result is the Easy tasks ordered by
     * displayOrder.
     */
    private fun getFiltered(): List<TaskOccurence>? {
        return dailyList.value?.data?.let { data ->
            var filtered = data
            // search filter
            searchFilter.value?.let { searchWord ->
                filtered = filtered.filter { it.taskMetaExec.name.contains(searchWord, ignoreCase = true) }
            }

            // if there is nothing inside of selection area, lets show everything don't bother to filter
            val shouldFilter = (difficultyFilter.value?.isEmpty() ?: true) and
                    (severityFilter.value?.isEmpty() ?: true) and
                    (typeFilter.value?.isEmpty() ?: true) and
                    (checklistFilter.value?.isEmpty() ?: true) and
                    (locationFilter.value?.isEmpty() ?: true) and
                    (statusFilter.value?.isEmpty() ?: true) and
                    (timeFilter.value?.isEmpty() ?: true)

            // Despite its name, shouldFilter is true only when every criterion is null or empty.
            // This return leaves the whole getFiltered call, because let is inline, and gives the
            // searched list without sorting by displayOrder.
            if (shouldFilter) return filtered

            // filter listed
            val difs = difficultyFiltering(filtered)
            val severities = severityFiltering(filtered)
            val types = typeFiltering(filtered)
            val checklist = checklistFiltering(filtered)
            val locations = locationFiltering(filtered)
            val statuses = statusFiltering(filtered)
            val times = timeFiltering(filtered)

            // si no esta presente en alguno de estos, no lo mostramos
            times.intersect(difs)
                    .intersect(severities)
                    .intersect(types)
                    .intersect(checklist)
                    .intersect(locations)
                    .intersect(statuses)
                    .distinct()
                    .sortedBy { it.taskMetaExec.displayOrder }
        }
    }

    /**
     * Keeps tasks whose category equals any selected value, ignoring case; a null category never
     * matches. A task can be added once per matching filter entry, and the intersection in
     * getFiltered collapses the duplicates. A null or empty filter returns the input unchanged, so
     * this criterion does not narrow the intersection.
     */
    private fun typeFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = typeFilter.value?.toTypedArray()
        if ((typeFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                filterList?.forEach {
                    if (t.taskMetaExec.category?.equals(it, ignoreCase = true) == true) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * Matches the checklist name against the selected values, ignoring case. The empty-filter
     * pass-through and possible duplicates work as in typeFiltering.
     */
    private fun checklistFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = checklistFilter.value?.toTypedArray()
        if ((checklistFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                filterList?.forEach {
                    if (t.checklistMetaExec.name.equals(it, ignoreCase = true)) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * Matches taskLocation ignoring case, and a null location never matches. An empty filter
     * returns the input unchanged.
     */
    private fun locationFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = locationFilter.value?.toTypedArray()
        if ((locationFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                filterList?.forEach {
                    if (t.taskMetaExec.taskLocation?.equals(it, ignoreCase = true) == true) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * Converts the raw execution status into the ChecklistStatus string form before comparing.
     * Unlike the other criteria, the comparison here is exact and case-sensitive. A missing
     * execution or status maps to INCOMPLETE, and any unrecognised status maps to the literal
     * "InComplete".
     */
    private fun statusFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = statusFilter.value?.toTypedArray()
        if ((statusFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                val status = when (t?.execution?.status) {
                    null -> {
                        ChecklistStatus.INCOMPLETE.toString()
                    }
                    "Completed" -> {
                        ChecklistStatus.COMPLETE.toString()
                    }
                    "Paused" -> {
                        ChecklistStatus.PAUSED.toString()
                    }
                    "Skipped" -> {
                        ChecklistStatus.SKIPPED.toString()
                    }
                    "InProgress" -> {
                        ChecklistStatus.INPROGRESS.toString()
                    }
                    else -> {
                        "InComplete"
                    }
                }
                filterList?.forEach {
                    if (status == it) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * Matches severity ignoring case, and a null severity never matches. An empty filter returns
     * the input unchanged.
     */
    private fun severityFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = severityFilter.value?.toTypedArray()
        if ((severityFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                filterList?.forEach {
                    if (t.taskMetaExec.severity?.equals(it, ignoreCase = true) == true) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * The difficulty filter is checked against the task's complexity field, ignoring case.
     */
    private fun difficultyFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = difficultyFilter.value?.toTypedArray()
        if ((difficultyFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                filterList?.forEach {
                    if (t.taskMetaExec.complexity?.equals(it, ignoreCase = true) == true) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * Compares timeLimit as a string against the selected values, ignoring case. A null timeLimit
     * never matches.
     */
    private fun timeFiltering(filtered: List<TaskOccurence>): List<TaskOccurence> {
        val temp = ArrayList<TaskOccurence>()
        val filterList = timeFilter.value?.toTypedArray()
        if ((timeFilter.value?.size ?: 0) > 0) {
            for (t in filtered) {
                filterList?.forEach {
                    if (t.taskMetaExec.timeLimit?.equals(it, ignoreCase = true) == true) {
                        temp.add(t)
                    }
                }
            }
        } else {
            return filtered
        }
        return temp
    }

    /**
     * Has the same body as updateExecutionInput. It does nothing unless a detail task is selected,
     * and it posts whatever occurrence the repository hands to the callback.
     */
    fun updateExecutionInputSilent(metaInput: TaskInputMetaExec, newValue: String) {
        currentDetailTask.value?.let {
            singleRepository.persistInput(it, metaInput, newValue) {
                currentDetailTask.postValue(it)
            }
        }
    }

    /**
     * Media variant: it forwards the paths, the index and the deletion flag for the selected task
     * and posts the repository's result in the same way.
     */
    fun updateExecutionInputSilent(
        mediaInput: TaskReport?,
        newFilePathsList: List<String>?,
        index: Int?,
        isDeletionOperation: Boolean
    ) {
        currentDetailTask.value?.let {
            singleRepository.persistInput(it, mediaInput, index, newFilePathsList, isDeletionOperation) {
                currentDetailTask.postValue(it)
            }
        }
    }

    fun getChecklists() {
        singleRepository.storeChecklistDataExists {
            this.dataExists = it
        }
    }

    /**
     * The completion callback is empty, so the persisted result is not reported back to the UI.
     */
    fun updateChecklistFilterSettings(filters: String?) {
        singleRepository.persistSettings(filters) {

        }
    }

    fun updateExecutionInput(metaInput: TaskInputMetaExec, newValue: String) {
        currentDetailTask.value?.let {
            singleRepository.persistInput(it, metaInput, newValue) {
                currentDetailTask.postValue(it)
            }
        }
    }

    /**
     * A call made while a sync is running only sets syncIsNeeded and starts nothing. A null
     * storeId is sent as an empty string. If the repository never invokes the callback, syncing
     * stays true and blocks every later sync.
     */
    fun sync(storeId: String?, isFiredUponCompletion: Boolean) {
        syncIsNeeded = true
        if (!syncing) {
            syncing = true
            Log.i("SyncFix", "Checklist sync fired")
            singleRepository.sync(storeId ?: "", isFiredUponCompletion) {
                syncIsNeeded = false
                syncing = false
                Log.i("SyncFix", "Checklist sync Done after callback")
            }
        }
    }

    /**
     * Persists the selected task first, then changes the persisted copy in the callback and
     * persists it again. Both writes complete before the two LiveData values are posted.
     */
    fun updateCurrentExecution(
        nextStatus: String,
        employee: String? = null,
        completedSteps: String? = null
    ) {
        currentDetailTask.value?.let {
            singleRepository.persistExecution(it) {
                // Timing and employee fields change only on a real status change. A repeated
                // status still updates completedSteps and persists.
                if (nextStatus != it.execution?.status) {
                    if (nextStatus == "InProgress") {
                        // Resuming resets startDate, so each running period is measured from its
                        // own start.
                        it.execution?.startDate = LocalDateTime.now(UTC)
                        it.execution?.endDate = null
                        if (completedSteps != null) {
                            it.execution?.completedSteps = completedSteps
                        }
                    }
                    val statusShouldStopCounting = listOf(
                        "Completed",
                        "Paused",
                        "Skipped"
                    ).contains(nextStatus)

                    // Example: 120 s already recorded, status InProgress since 10:00:00, then
                    // Completed at 10:05:00. The new total is 120 + 300 = 420 s. Leaving Paused
                    // adds nothing, because the paused interval is not running time.
                    if (statusShouldStopCounting) {
                        it.execution?.endDate = LocalDateTime.now(UTC)
                        // With no startDate, the total is reset to 0 and startDate is set to now.
                        // With a startDate but a null runningTimeInSeconds, the !! below throws.
                        if (it?.execution?.startDate == null) {
                            it.execution?.runningTimeInSeconds = 0
                            it.execution?.startDate = LocalDateTime.now(UTC)
                        } else if (it.execution?.status != "Paused") {
                            it.execution?.runningTimeInSeconds = (
                                    it.execution?.runningTimeInSeconds!! +
                                            Duration.between(
                                                it.execution?.startDate,
                                                it.execution?.endDate
                                            ).toMillis() / 1000
                                    )
                        }
                        if (completedSteps != null) {
                            it.execution?.completedSteps = completedSteps
                        }
                    }
                    it.execution?.status = nextStatus
                    if (employee != null) {
                        it.execution?.employee = employee
                        it.execution?.updatedBy = employee
                        it.execution?.updatedDate = LocalDateTime.now(UTC)
                    }
                }
                // This applies completedSteps whatever the transition was, so the assignments
                // above are repeated here.
                if (completedSteps != null) {
                    it.execution?.completedSteps = completedSteps
                }
                singleRepository.persistExecution(it) {
                    currentDetailTask.postValue(it)
                    occurenceWithUpdate.postValue(it)
                }
            }
        }
    }

    fun generateDaily(
        storeId: String?,
        authtoken: String?,
        date: LocalDate,
        tenantId: String?
    ) {
        // The store change must finish before task generation on the same IO thread, so that the
        // tasks are generated for the new store.
        runOnIoThread {
            singleRepository.changeStoreId(storeId, authtoken, tenantId, null)
            generateTasksFor(date)
        }
    }

    /**
     * Assigned in init; createAuthToken and createWorkOrder rely on it.
     */
    lateinit var equipmentRepository: EquipmentRepository

    fun createAuthToken(
        context: Context,
        headerType: CommonHeaderIdentifier.HeaderType
    ): Observable<String>? {
        val authTokenUrlRequest = equipmentRepository.getAuthToken(context, headerType)
        // Returns null when the repository returns null. doOnError only prints the error, which
        // still reaches the subscriber, and a null accessToken becomes an empty string.
        return authTokenUrlRequest?.doOnError { it.printStackTrace() }?.map { it.accessToken ?: "" }
    }

    fun createWorkOrder(
        context: Context,
        headerType: CommonHeaderIdentifier.HeaderType,
        equipment: Equipment,
        authToken: String
    ): Observable<Int>? {
        // Prefixes the token with "Bearer " and maps the response to its workOrderId. Errors are
        // printed and still passed on.
        return equipmentRepository.createWorkOrder(
            context,
            headerType,
            "Bearer $authToken",
            createWorkOrderRequest(equipment)
        )?.doOnError { it.printStackTrace() }?.map { it.workOrderId }
    }

    /**
     * Builds a schedule window for tomorrow from 07:00 to 18:00 in the device's local time zone.
     * The pattern writes the seconds as the literal 00 and Z as a numeric offset. For example, a
     * call at any time on day D gives scheduleFrom D+1 07:00:00 and scheduleTo D+1 18:00:00, both
     * with the local offset.
     */
    private fun createWorkOrderRequest(currentEquipment: Equipment): CreateWorkOrderRequest {
        val request = CreateWorkOrderRequest()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00Z", Locale.US)
        request.storeEquipmentId = currentEquipment.storeEquipmentId
        val fromDate = Calendar.getInstance()
        fromDate[Calendar.HOUR_OF_DAY] = 7
        fromDate[Calendar.MINUTE] = 0
        fromDate.add(Calendar.DAY_OF_MONTH, 1)
        request.scheduleFrom = dateFormat.format(fromDate.time)
        val toDate = Calendar.getInstance()
        toDate[Calendar.HOUR_OF_DAY] = 18
        toDate[Calendar.MINUTE] = 0
        toDate.add(Calendar.DAY_OF_MONTH, 1)
        request.scheduleTo = dateFormat.format(toDate.time)
        return request
    }
}
