/*
 * Builds pending task-to-user assignment rows and supplies small helpers for checklist
 * persistence: comparators, sync callbacks, day-of-month filters and an execution insert/update
 * action. AssignTasksToUsersAction reads the stored assignments and the pending assignment changes
 * for the selected tasks, merges them by key, and then writes one TaskUserAssignmentChanges row
 * per occurrence, user and month through the repository's DAO. Most classes here implement Kotlin
 * function types such as () -> Unit or (String) -> Boolean, so they can be passed wherever a
 * lambda of that shape is expected. The day helpers work on the comma-separated day-of-month
 * strings that the assignment rows store in their days field.
 */
package com.bridabex.checklist.persistence.database

import android.util.Log
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.getStartTime
import com.bridabex.checklist.utilities.usDefault
import okhttp3.ResponseBody
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Assigns every selected task occurrence to every user in usersIdList for the selected dates,
 * keeping one row per task, user and month.
 */
class AssignTasksToUsersAction(
    private val selectedDates: ArrayList<LocalDate>,
    private val selectedTaskOccurrences: List<TaskOccurrence>,
    private val repository: SingleRepository,
    private val usersIdList: List<String>
) : () -> Unit {

    override fun invoke() {
        val groupedDatesMap: MutableMap<LocalDateTime, ArrayList<LocalDate>> = sortedMapOf()
        val monthDates = mutableMapOf<LocalDateTime, ArrayList<LocalDate>>()
        // Dates are grouped by the first day of their month, months in order. For example, the 3rd
        // and the 20th of one month share a single key.
        this.selectedDates.forEach { monthDates.getOrPut(it.getFirstDayOfMonth()) { arrayListOf() }.add(it) }
        // Copying into the sorted map makes both the loop below and the first()/last() calls
        // follow calendar order.
        monthDates.forEach { (monthStartDate, datesList) ->
            groupedDatesMap[monthStartDate] = datesList
        }

        val assignmentChanges = arrayListOf<TaskUserAssignmentChanges>()

        val selectedTaskIds = selectedTaskOccurrences.map { it.taskMetaExec.taskKey }
        // The query window runs from the start of the earliest month's first day to 23:59:59 on
        // the latest month's first day. An empty selectedDates makes first() throw
        // NoSuchElementException.
        val startDate = groupedDatesMap.keys.map { it.toLocalDate() }.first().atStartOfDay()
        val endDate = groupedDatesMap.keys.map { it.toLocalDate() }.last().atTime(23, 59, 59)

        // All assignments currently stored for the selected tasks
        val allAssignments = repository.taskUserAssignmentAssocDao.getTaskAssignmentByTaskID(
            selectedTaskIds, repository.storeId, startDate, endDate
        )?.toMutableList() ?: mutableListOf()

        // Let's merge *everything* so we can try to not lose any data we may have
        val changedAssignments = repository.taskUserAssignmentChangesDao.getTaskAssignmentByTaskID(selectedTaskIds, repository.storeId, startDate, endDate)
        // Pending changes are turned into the stored entity type so that both lists can be merged
        // under one key space.
        val convertedAssignments = changedAssignments?.map {
            TaskUserAssignmentAssoc(it.key, it.userKey, it.taskKey).apply {
                this.days = it.days
                this.createdDate = it.createdDate
                this.updatedDate = it.updatedDate
                this.startTime = it.startTime
                this.locationId = it.locationId
                this.isRemoved = it.isRemoved
                this.syncState = it.syncState
            }
        }?: listOf()

        // Stored assignments are added before the converted changes, so a pending change with the
        // same key overwrites the stored row in this map.
        val toLookup = hashMapOf<String, TaskUserAssignmentAssoc>()
        arrayListOf<TaskUserAssignmentAssoc>().apply {
            this.addAll(allAssignments)
            this.addAll(convertedAssignments)
        }
        .forEach {
            toLookup[it.key] = it
        }

        // After this, allAssignments holds at most one entry per key, with pending data taking
        // priority.
        allAssignments.clear()
        allAssignments.addAll(toLookup.values)

        selectedTaskOccurrences.forEach { taskOccurrence ->
            taskOccurrence.taskMetaExec.let { meta ->
                val taskKey = meta.taskKey
                this.usersIdList.forEach { userKey ->
                    // Loop through each date, based on month
                    groupedDatesMap.forEach { (monthStartDate, datesList) ->
                        val firstDate = monthStartDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))
                        // The key hashes the task, the start time (advanced checklist only), the
                        // user and the month's first day. The same task, user and month therefore
                        // always produce the same key, and this is how an existing row is found
                        // below.
                        val key = "${taskKey}${if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) taskOccurrence.getStartTime() else ""}${userKey}${firstDate}".md5()

                        // If there aren't any existing assignments, lets go ahead and create a new one
                        // Otherwise, we'll update with our new data

                        val assignments = allAssignments.find { it.key == key }
                        // The days are sorted as strings, not as numbers. For example, the 3rd,
                        // 20th and 5th become "20,3,5".
                        var updatedDaysParam = if (assignments == null) {
                            datesList.map { it.dayOfMonth.toString() }.filter { it.isNotEmpty() }
                                .sorted().joinToString(",")
                        } else {
                            // The existing days and the new days are joined in a set, so repeated
                            // days appear only once. For example, existing "3,5" plus the 5th and
                            // 12th gives "12,3,5". Splitting an empty days string yields one empty
                            // entry, which the filter below removes.
                            val mutableDaysSet = mutableSetOf<String>().apply {
                                this.addAll(assignments.days.split(",").toTypedArray())
                                this.addAll(datesList.map { it.dayOfMonth.toString() })
                            }

                            mutableDaysSet.filter { it.isNotEmpty() }
                                .sorted().joinToString(",")
                        }

                        // A change row is always written, even when an assignment already exists.
                        // Its createdDate is the month's first day, and it is marked not synced so
                        // that a later sync picks it up.
                        val newAssignment = TaskUserAssignmentChanges(key, userKey, taskKey).apply {
                            this.locationId = repository.storeId
                            this.createdDate = monthStartDate
                            this.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                            this.startTime = if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) taskOccurrence.getStartTime() else null
                            this.days = updatedDaysParam
                            this.syncState = SyncEntity.notSynced(repository.context)
                        }

                        assignmentChanges.add(newAssignment)
                    }
                }
            }

            // A failed insert is logged and printed but not rethrown, so the caller cannot tell
            // that it failed.
            try {
                ChecklistModule.instance?.loggingProvider?.logLine("Inserting ${assignmentChanges.size} new assignments", "Checklist", "")
                repository.taskUserAssignmentChangesDao.insertAll(assignmentChanges)
            } catch (e: Exception) {
                ChecklistModule.instance?.loggingProvider?.logLine("Error saving changes", "Checklist", e.message.toString())
                e.printStackTrace()
            }
        }
    }
}

// Orders task metadata by display order, nulls first
class ByDisplayOrderComparator : Comparator<TaskInputMetaExec> {
    override fun compare(a: TaskInputMetaExec, b: TaskInputMetaExec): Int {
        return compareValues(a.displayOrder, b.displayOrder)
    }
}

// Orders task occurrences by the display order of their metadata
class OccurrenceByDisplayOrderComparator : Comparator<TaskOccurrence> {
    override fun compare(a: TaskOccurrence, b: TaskOccurrence): Int {
        return compareValues(a.taskMetaExec.displayOrder, b.taskMetaExec.displayOrder)
    }
}

// Orders task occurrences by the update date of their metadata, newest first
class OccurrenceByUpdatedDateDescendingComparator : Comparator<TaskOccurrence> {
    override fun compare(a: TaskOccurrence, b: TaskOccurrence): Int {
        // Passing b before a reverses the natural order.
        return compareValues(b.taskMetaExec.updatedDate, a.taskMetaExec.updatedDate)
    }
}

/**
 * Only logs the outcome. Retrofit calls onResponse for any HTTP response, error statuses included,
 * and the response body is not read.
 */
class CallSuccessfulSyncCallback : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        logForChecklist("Checklist Successful sync is not Successful", " sad")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        logForChecklist("Checklist Successful sync is Successful", " good")
    }
}

class CheckSyncStateAndSubmitCallback(
    private val firedUponTaskCompletion: Boolean,
    private val repository: SingleRepository,
    private val callback: ((Resource<Unit>) -> Unit)?
) : (Resource<Unit>) -> Unit {

    /**
     * When the sync was not triggered by completing a task, the daily list gets a success value
     * built from toDisplayTasks. This happens whatever the status of the result.
     */
    override fun invoke(result: Resource<Unit>) {
        if (!firedUponTaskCompletion) {
            repository.dailyList.postValue(Resource.success(repository.toDisplayTasks))
        }
        Log.i("SyncFix", "Checklist sync finished before callback")
        // The result is forwarded unchanged, and nothing is forwarded when the callback is null.
        callback?.invoke(result)
    }
}

// Keeps only non-empty entries of a comma separated days list
object NonEmptyDayFilter : (String) -> Boolean {
    override fun invoke(day: String): Boolean = day.isNotEmpty()
}

object DayParser : (String) -> Int {
    /**
     * toInt throws NumberFormatException on an empty or non-numeric entry, so empty entries must
     * be removed with NonEmptyDayFilter first.
     */
    override fun invoke(day: String): Int = day.toInt()
}

// Days of the month before today
class PastDayFilter(private val todayDay: Int) : (Int) -> Boolean {
    /**
     * PastDayFilter and UpcomingDayFilter split days at the same bound, so each day passes exactly
     * one of them. With todayDay 15, day 14 is past and day 15 is upcoming.
     */
    override fun invoke(day: Int): Boolean = day < todayDay
}

// Today and the days of the month after it
class UpcomingDayFilter(private val todayDay: Int) : (Int) -> Boolean {
    override fun invoke(day: Int): Boolean = day >= todayDay
}

class InsertUpdateExecutionAction(
    private val isUpdate: Boolean,
    private val repository: SingleRepository,
    private val execution: TaskExecution
) : () -> Unit {

    /**
     * The flag alone picks between update and insert. The execution's existing state is not
     * checked here.
     */
    override fun invoke() {
        if (isUpdate) {
            repository.taskExecutionDao.update(execution)
        } else {
            repository.taskExecutionDao.insert(execution)
        }
    }
}
