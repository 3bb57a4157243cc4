/*
 * Works out which user assignments of the selected occurrences can be unassigned, and posts them
 * to the view model's taskAssignmentListForUnassignment. It reads two DAOs over the span from the
 * first to the last created date. The first gives stored assignments, kept only for users the
 * store knows. The second gives pending assignment changes. Both are merged by key, with a change
 * winning over a stored row. The result is then narrowed to entries whose day list hits a date in
 * daysList.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.utilities.getStartTime
import org.threeten.bp.LocalDate

/**
 * Loads the task user assignments of the selected occurrences in the given date range
 * and publishes the ones that can be unassigned.
 */
internal class QueryTaskAssignmentListForUnassignmentCallback(
    private val selectedTaskOccurrences: List<TaskOccurrence>,
    private val createdDatesList: List<LocalDate>,
    private val storeId: String,
    private val viewModel: ChecklistViewModel,
    private val daysList: List<LocalDate>
) : () -> Unit {
    override fun invoke() {
        // This is null when the module or session is missing, and only an explicit false turns off
        // start-time matching below.
        val advanceChecklistEnabled = ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist
        val taskKeys = selectedTaskOccurrences.map { it.taskMetaExec.taskKey }
        // first() requires a non-empty list, and the range spans whole days, from 00:00 of the
        // first date to 23:59:59 of the last.
        val startDate = createdDatesList.first().atStartOfDay()
        val endDate = createdDatesList.last().atTime(23, 59, 59)
        val occurrenceStartTimes = selectedTaskOccurrences.map { it.getStartTime() }
        // App-created users are stored by id, the others by their dashed id
        val allUserKeys = ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)
            ?.map { if (it.isAppCreatedUser == true) it.id else it.idDash } ?: arrayListOf()

        val tuaViewModel = viewModel.taskUserAssignmentAssocDao
        // A missing DAO gives null here, which becomes an empty list below.
        var assignedUsersAssoc = tuaViewModel?.getTaskAssignmentByTaskID(
            taskKeys,
            storeId,
            startDate!!,
            endDate!!
        )
/// for unassignment
        var allTaskUserAssociationForUnAssignmentComplete = assignedUsersAssoc
            ?.filterNot { assoc ->
                val userNotFound = allUserKeys.contains(assoc.userKey).not() && allUserKeys.contains(assoc.userKeyDash).not()
                // An assignment is dropped when neither user key form is known to the store.
                // Unless the flag is explicitly false, it is also dropped when its start time
                // matches no selected occurrence.
                val shouldFilterByStartTime = advanceChecklistEnabled != false
                val startTimeNotInList = shouldFilterByStartTime && occurrenceStartTimes.contains(assoc.startTime).not()
                userNotFound || startTimeNotInList
            }?.toMutableList() ?: arrayListOf()

        //changeAllAssociatedRecordToBeRemove
        val utaChangesViewModel = viewModel.taskUserAssignmentChangesDao
        var userAssignmentChangesAssoc = utaChangesViewModel?.getTaskAssignmentByTaskID(
            taskKeys,
            storeId,
            startDate!!,
            endDate!!
        )

        // As with stored assignments, only an explicit false skips the start-time match.
        var removTuaList = userAssignmentChangesAssoc
            ?.filter { advanceChecklistEnabled == false || occurrenceStartTimes.contains(it.startTime) }
            ?.toMutableList() ?: arrayListOf()
        var removeTUA = arrayListOf<TaskUserAssignmentAssoc>()
        for (uta in removTuaList) {
            // Each change is copied field by field into an assignment so both lists share one type
            // for the merge.
            var obj = TaskUserAssignmentAssoc(uta.key, uta.userKey, uta.taskKey)
            obj.days = uta.days
            obj.startTime = uta.startTime
            obj.createdDate = uta.createdDate
            obj.updatedDate = uta.updatedDate
            obj.locationId = uta.locationId
            obj.isRemoved = uta.isRemoved
            obj.syncState = uta.syncState
            removeTUA.add(obj)
        }

        var changeMap = hashMapOf<String, TaskUserAssignmentAssoc>()
        var changes = arrayListOf<TaskUserAssignmentAssoc>()
        changes.addAll(allTaskUserAssociationForUnAssignmentComplete)
        changes.addAll(removeTUA)

        // Changes come after stored assignments, so on a shared key the change replaces the stored
        // row. For example, a stored row and a removal both with key k leave only the removal.
        for (myChange in changes) {
            changeMap[myChange.key] = myChange
        }

        // The filtered list is reused as the merge result, and HashMap values come back in no
        // fixed order.
        allTaskUserAssociationForUnAssignmentComplete.clear()
        allTaskUserAssociationForUnAssignmentComplete.addAll(changeMap.values)

        viewModel.taskAssignmentListForUnassignment.postValue(allTaskUserAssociationForUnAssignmentComplete.filter { uta ->
            val taskDays = uta.days.run { this.split(",").filter { it.isNotEmpty() }.map { it.trim().toInt() }.map { uta.createdDate.toLocalDate().withDayOfMonth(it) } }
            // An entry is kept only if one of its dates is in daysList. Empty days already yields
            // no dates.
            daysList.intersect(taskDays.toSet()).isNotEmpty() && uta.days.isNotEmpty()
        })
    }
}
