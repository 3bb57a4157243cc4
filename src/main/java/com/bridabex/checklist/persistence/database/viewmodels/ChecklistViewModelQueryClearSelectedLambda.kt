/*
 * Builds the assignment list used to clear the selected task occurrences and posts it to the view
 * model's taskAssignmentListForClearAll. It reads active assignments and pending changes created
 * within the given window. It keeps only those that match a selected task key and, unless advanced
 * mode is off, a selected start time. The two sources are merged by key, then narrowed to today's
 * assignments before posting.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.utilities.getStartTime
import com.bridabex.checklist.utilities.getTodaysAssignments
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

internal class ChecklistViewModelQueryClearSelectedLambda(private val selectedTaskOccurrences:List<TaskOccurrence>, private val viewModel:ChecklistViewModel, private val storeId:String, private val createdDateOfSelectedDate:LocalDateTime, private val createdDateOfSelectedDateEndOfDate:LocalDateTime, private val currentDate:LocalDate):() -> Unit {
    override fun invoke() {
        val taskKeys = selectedTaskOccurrences.map { i -> i.taskMetaExec.taskKey }
        val startTimes = selectedTaskOccurrences.map { i -> i.getStartTime() }
        // If the module or session provider is missing, this is null, and because null is not
        // false the start-time filter still applies.
        val shouldUseAdvancedChecklist = ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist


        // A missing DAO or query result yields an empty mutable list instead of null.
        val activeTaskAssignmentList = viewModel.taskUserAssignmentAssocDao?.getTaskAssignmentByCreatedDate(storeId,createdDateOfSelectedDate,createdDateOfSelectedDateEndOfDate)?.filter {
                i -> (taskKeys.contains(i.taskKey) && (shouldUseAdvancedChecklist == false || startTimes.contains(i.startTime)))
        }?.toMutableList()
                ?: ArrayList()

        val taskAssignmentChanges = viewModel.taskUserAssignmentChangesDao?.getTaskAssignmentChangesByCreatedDate(storeId,createdDateOfSelectedDate,createdDateOfSelectedDateEndOfDate)?.filter {
                i -> (taskKeys.contains(i.taskKey) && (shouldUseAdvancedChecklist == false || startTimes.contains(i.startTime)))
        }?.toMutableList()
                ?: ArrayList()

        val changedTaskAssignmentList = ArrayList<TaskUserAssignmentAssoc>()
        taskAssignmentChanges.forEach {
            // Copies each change into an assignment so that both sources share one type for
            // merging.
            val assignmentAssoc = TaskUserAssignmentAssoc(it.key, it.userKey, it.taskKey)
            assignmentAssoc.days = it.days
            assignmentAssoc.startTime = it.startTime
            assignmentAssoc.createdDate = it.createdDate
            assignmentAssoc.updatedDate = it.updatedDate
            assignmentAssoc.locationId = it.locationId
            assignmentAssoc.isRemoved = it.isRemoved
            assignmentAssoc.syncState = it.syncState
            changedTaskAssignmentList.add(assignmentAssoc)
        }

        // entries from the changes table replace active ones with the same key
        val totalTaskList = HashMap<String,TaskUserAssignmentAssoc>()

        val temp = ArrayList<TaskUserAssignmentAssoc>()
        temp.addAll(activeTaskAssignmentList)
        temp.addAll(changedTaskAssignmentList)
        // Changes are added after active entries, which is what lets them overwrite; HashMap
        // values come out in no defined order.
        temp.forEach{
            totalTaskList[it.key] = it
        }

        activeTaskAssignmentList.clear()
        activeTaskAssignmentList.addAll(totalTaskList.values)

        // The filter uses the day of month of currentDate, passed as a string.
        viewModel.taskAssignmentListForClearAll.postValue(activeTaskAssignmentList.getTodaysAssignments(currentDate.dayOfMonth.toString()))
    }
}
