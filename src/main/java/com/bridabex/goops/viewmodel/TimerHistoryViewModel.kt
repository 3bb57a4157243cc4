/*
 * Builds the timer history list for one selected day. The day's timers are fetched from the
 * repository, filtered by search text and enabled statuses, split into active and completed
 * groups, sorted, and emitted as header and row cells. A MediatorLiveData reruns the rebuild
 * whenever the date, sort state, search query or status set changes, and a background Timer reruns
 * it every second so remaining times keep moving. Sort state is a column name plus a descending
 * flag, set through sortBy, which chooses that flag differently on tablet and phone.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.kiosk.hasEmployeeField
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * ViewModel for the Timers History screen.
 * Holds the selected date, sort/search/filter state, and exposes a list
 * of cells (section header or timer row).
 */
class TimerHistoryViewModel(private val repository: TimerRepository) : ViewModel() {

    /**
     * One list entry: header cells carry only headerTitle, and row cells carry only timerInfo.
     */
    data class TimerHistoryCell(
        val isHeader: Boolean,
        val timerInfo: TimerInfo?,
        val headerTitle: String?,
    )

    private val tickPeriodMs   = 1_000L
    private val reloadIntervalMs = 60_000L

    private val selectedDate      = MutableLiveData<Date>()
    private val sortStateLiveData    = MutableLiveData<Pair<String, Boolean>>()
    private val searchQuery       = MutableLiveData<String?>()
    private val enabledStatusesLiveData = MutableLiveData<Set<String>>()

    private val cellsLiveData = MediatorLiveData<List<TimerHistoryCell>>()

    /**
     * Runs rebuildCells on its own background thread, which is why the result is published with
     * postValue rather than setValue.
     */
    private val refreshTimer = Timer()

    val cells: LiveData<List<TimerHistoryCell>> get() = cellsLiveData
    val enabledStatuses: LiveData<Set<String>> get() = enabledStatusesLiveData
    val sortState: LiveData<Pair<String, Boolean>> get() = sortStateLiveData

    init {
        // Defaults are set before the sources are attached, so the first observed list is the
        // current day sorted by start time descending; both the tablet and phone paths of sortBy
        // yield Pair("startTime", true) here.
        selectedDate.value = Date().startOfDay()
        sortBy("startTime", "descending")

        // Any change to one of these sources triggers a full rebuild from the repository; there is
        // no incremental update.
        cellsLiveData.addSource(selectedDate)   { rebuildCells() }
        cellsLiveData.addSource(sortState)      { rebuildCells() }
        cellsLiveData.addSource(searchQuery)    { rebuildCells() }
        cellsLiveData.addSource(enabledStatusesLiveData) { rebuildCells() }

        // Rebuild once a second so the remaining times stay current
        refreshTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() { rebuildCells() }
        }, 0L, tickPeriodMs)
    }

    private fun rebuildCells() {
        // With no selected date nothing is rebuilt. The query range runs from midnight of the
        // selected day to midnight of the next day.
        val startDate = selectedDate.value?.let { it.startOfDay() } ?: return
        val endDate   = startDate.startOfNextDay()
        val timers    = repository.getTimersInPeriod(startDate, endDate)

        val active    = mutableListOf<TimerInfo>()
        val completed = mutableListOf<TimerInfo>()

        val statuses = enabledStatuses.value.orEmpty()
        // An empty status set shows every group.
        val showActive    = statuses.isEmpty() || statuses.contains("Active")
        val showCompleted = statuses.isEmpty() || statuses.contains("Completed")
        val showCancelled = statuses.isEmpty() || statuses.contains("Cancelled")

        for (info in timers) {
            val query = searchQuery.value
            // Matching is a whole-string comparison that ignores case, not a substring search:
            // "bread" matches "Bread" but not "Bread Proof".
            if (query != null) {
                // A timer without a display name is not filtered out by the search
                val matchesName = info.timer?.displayName?.let { name ->
                    name.equals(query, ignoreCase = true)
                } ?: true
                val matchesTemplate = info.timerTemplate.templateName.equals(query, ignoreCase = true)
                if (!matchesName && !matchesTemplate) continue
            }

            // Entries without a timer record are dropped, but only after the search check.
            val timer = info.timer ?: continue
            // Example: an end of 10:05:00 read at 10:04:30 gives 30000; any end already passed
            // gives 0.
            val millis = (timer.endDate.time - System.currentTimeMillis()).coerceAtLeast(0L)
            info.millisLeft = millis

            // Active means started, not yet ended and not cancelled. Every other timer, including
            // one whose start is still ahead, goes to the completed group if its cancelled or
            // non-cancelled status is enabled.
            val isActive = timer.startDate < Date() && timer.endDate > Date() && timer.cancelledDate == null
            if (isActive) {
                if (showActive) active.add(info)
            } else if ((showCancelled && info.timer?.cancelledDate != null) ||
                       (showCompleted && info.timer?.cancelledDate == null)) {
                completed.add(info)
            }
        }

        // Apply sort; a true flag in the sort state sorts descending
        val pair  = sortState.value
        // With no sort state, active rows show the soonest to finish first and completed rows show
        // the latest start first.
        if (pair == null) {
            active.sortBy { it.millisLeft }
            completed.sortByDescending { it.timer?.startDate }
        } else {
            val field = pair.first
            val descending = pair.second
            when (field) {
                "employee" -> if (!descending) { active.sortBy { it.timer?.employeeName?.lowercase() }; completed.sortBy { it.timer?.employeeName?.lowercase() } }
                              else      { active.sortByDescending { it.timer?.employeeName?.lowercase() }; completed.sortByDescending { it.timer?.employeeName?.lowercase() } }
                "remainingTime" -> {
                    // Ascending orders active rows by millisLeft, and descending orders them by
                    // end date. In either case completed rows keep latest-start-first order.
                    if (!descending) active.sortBy { it.millisLeft } else active.sortByDescending { it.timer?.endDate }
                    completed.sortByDescending { it.timer?.startDate }
                }
                "timerName"    -> if (!descending) { active.sortBy { it.name?.lowercase() }; completed.sortBy { it.name?.lowercase() } }
                                  else      { active.sortByDescending { it.name?.lowercase() }; completed.sortByDescending { it.name?.lowercase() } }
                "templateName" -> if (!descending) { active.sortBy { it.timerTemplate.templateName.lowercase() }; completed.sortBy { it.timerTemplate.templateName.lowercase() } }
                                  else      { active.sortByDescending { it.timerTemplate.templateName.lowercase() }; completed.sortByDescending { it.timerTemplate.templateName.lowercase() } }
                "endTime"       -> if (!descending) { active.sortBy { it.timer?.endDate }; completed.sortBy { it.timer?.endDate } }
                                  else      { active.sortByDescending { it.timer?.endDate }; completed.sortByDescending { it.timer?.endDate } }
                "startTime"     -> if (!descending) { active.sortBy { it.timer?.startDate }; completed.sortBy { it.timer?.startDate } }
                                  else      { active.sortByDescending { it.timer?.startDate }; completed.sortByDescending { it.timer?.startDate } }
                else            -> {}
            }
        }

        val rebuilt = mutableListOf<TimerHistoryCell>()
        // Section headers are added only on non-tablet devices; tablets get plain rows.
        if (active.isNotEmpty() && !SubWayApplication.isTablet) {
            rebuilt.add(TimerHistoryCell(true, null, "Active"))
        }
        rebuilt.addAll(active.map { TimerHistoryCell(false, it, null) })
        if (completed.isNotEmpty() && !SubWayApplication.isTablet) {
            rebuilt.add(TimerHistoryCell(true, null, "Completed"))
        }
        rebuilt.addAll(completed.map { TimerHistoryCell(false, it, null) })
        cellsLiveData.postValue(rebuilt)
    }

    fun setEnabledStatuses(statuses: Set<String>) { enabledStatusesLiveData.value = statuses }

    /** Returns true if printing this timer's label needs an employee name. */
    fun needsEmployeeLabel(timerInfo: TimerInfo): Boolean {
        // No label is needed unless it prints by default and has a template id. A template id that
        // the repository cannot resolve counts as needing an employee name.
        if (!timerInfo.printLabelByDefault) return false
        val labelTemplateId = timerInfo.labelTemplateId ?: return false
        val labelTemplate = repository.getLabelTemplate(labelTemplateId)
        if (labelTemplate == null) return true
        return labelTemplate.hasEmployeeField()
    }

    fun setSelectedDate(date: Date) {
        // Stored as the start of the day so every path works with whole days.
        selectedDate.value = date.startOfDay()
    }

    fun sortBy(column: String, sortingOrder: String = "ascending") {
        val current = sortState.value
        if (SubWayApplication.isTablet) {
            AppLogger.logScreenEvent(
                "Sorting by $column ${if (current?.second == false) "descending" else "ascending"}",
                "Timers History List",
                ""
            )
            // On tablets, picking a new column starts descending for startTime and endTime and
            // ascending otherwise, while picking the same column again flips the order. For
            // example, endTime gives true, then false, then true.
            val newDescending = when {
                current?.first != column -> column in listOf("startTime", "endTime")
                else -> !current.second
            }
            sortStateLiveData.value = Pair(column, newDescending)
        } else {
            AppLogger.logScreenEvent("Sorting by $column $sortingOrder", "Timers History List", "")
            // On phones, any sortingOrder other than "ascending" is treated as descending.
            sortStateLiveData.value = Pair(column, sortingOrder != "ascending")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the once-a-second rebuilds after the ViewModel is cleared.
        refreshTimer.cancel()
        refreshTimer.purge()
    }
}
