package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.usDefault
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class SingleRepository {
    private lateinit var storeId: String
    private val taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao
    private val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
    private val context: Context
    private val sessionProvider: SessionProvider


    companion object {

        @Volatile
        private var INSTANCE: SingleRepository? = null

        fun getInstance(context: Context,
                        checklistService: ChecklistService,
                        nomeChecklistService: NomeChecklistService,
                        sessionProvider: SessionProvider,
                        environment: ChecklistEnvironment,
                        accountID: Int): SingleRepository =
                INSTANCE ?: synchronized(this) {
                    // Double-checked locking: the @Volatile read skips the lock once set. Only the
                    // first call's arguments are used; later calls return that instance and ignore
                    // theirs, including the storeId read from sessionProvider.
                    INSTANCE ?: SingleRepository(
                        context,
                        checklistService,
                        nomeChecklistService,
                        sessionProvider,
                        environment,
                        sessionProvider.storeId,
                        accountID = accountID
                    )
                            .also { INSTANCE = it }
                }


    }   

    /**
     * Moves every pending change row into the assignment table as not synced, then clears the
     * pending rows.
     */
    fun persistUserAssignment(callback: () -> Unit) {
        ChecklistUtilities.doInBackgroundWithCallback(
                {
                    try {
                        val assignmentChanges = taskUserAssignmentChangesDao.getUnsavedChanges()
                        val records = arrayListOf<TaskUserAssignmentAssoc>()
                        if (assignmentChanges != null) {
                            for (change in assignmentChanges) {
                                val item = TaskUserAssignmentAssoc(change.key, change.userKey, change.taskKey)
                                item.locationId = change.locationId
                                item.createdDate = change.createdDate
                                item.updatedDate = change.updatedDate
                                item.days = change.days
                                item.startTime = change.startTime
                                item.removed = change.isRemoved
                                item.syncState = SyncEntity.notSynced(context)
                                records.add(item)
                            }
                        }
                        // Insert comes before the delete, so if insertAll throws, the pending
                        // changes stay and are picked up on the next call. A null change list
                        // still runs both steps with an empty batch.
                        taskUserAssignmentAssocDao.insertAll(records)
                        taskUserAssignmentChangesDao.deleteUnsavedChanges()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                { callback() }
        )
    }
    /**
     * Copies the user's future and rest-of-month assignments to each new user. Any exception, such
     * as a non-numeric day token, skips insertAll, so none of the copies are written.
     */
    fun reAssignToUsersForDeletedUser(userKey: String, newUserIDList: List<String>) {
        ChecklistUtilities.doInBackground {
            try {
                val records = arrayListOf<TaskUserAssignmentAssoc>()
                val date = LocalDate.now()
                val firstDayOfMonth = getFirstDayOfMonth(date)
                val function: (String, String, LocalDateTime) -> ArrayList<TaskUserAssignmentAssoc>
                val currentEnv = ChecklistModule.getInstance()
                val sessionProvider = currentEnv?.sessionProvider
                // The two branches differ only in which DAO query supplies the future assignments;
                // both drop rows whose days string is empty.
                if (currentEnv != null && sessionProvider != null && sessionProvider.shouldUseAdvancedChecklist) {
                    // startDate is the first day of this month, so the query bound is the first
                    // day of next month.
                    function = { userKey, storeId, startDate ->
                        val assignments = taskUserAssignmentAssocDao.getAssignmentsForFutureNome(userKey, storeId, startDate.plusMonths(1))
                        arrayListOf<TaskUserAssignmentAssoc>().apply {
                            assignments?.forEach { a ->
                                if (a.days.isNotEmpty()) add(a)
                            }
                        }
                    }
                } else {
                    function = { userKey, storeId, startDate ->
                        val assignments = taskUserAssignmentAssocDao.getAssignmentsForFuture(userKey, storeId, startDate.plusMonths(1))
                        arrayListOf<TaskUserAssignmentAssoc>().apply {
                            assignments?.forEach { a ->
                                if (a.days.isNotEmpty()) add(a)
                            }
                        }
                    }
                }

                val unAssignedFutureAssignments = function(userKey, storeId, firstDayOfMonth)
                for (assignment in unAssignedFutureAssignments) {
                    // The creation date goes into the key as MM/dd/yyyy text, so the same task,
                    // start time, user and date always give the same md5 key.
                    val formattedDate = assignment.createdDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))
                    newUserIDList.forEach { newUserID ->
                        // Key of the new assignment: task, start time (advanced checklist only), user and creation date
                        val item = TaskUserAssignmentAssoc(md5(assignment.taskKey + (if (ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true) assignment.startTime else "") + newUserID + formattedDate), newUserID, assignment.taskKey)
                        item.days = assignment.days
                        item.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                        item.startTime = assignment.startTime

                        item.createdDate = assignment.createdDate
                        // The copy takes this repository's storeId, not the source row's
                        // locationId.
                        item.locationId = storeId
                        item.syncState = SyncEntity.notSynced(context)
                        records.add(item)
                    }
                }
                val endDate = LocalDateTime.of(LocalDate.now().A0(1), LocalTime.of(23, 59, 59))
                val assignments = taskUserAssignmentAssocDao.getAssignmentsForThisMonth(userKey, storeId, firstDayOfMonth, endDate)
                val currentMonthAssignments = arrayListOf<TaskUserAssignmentAssoc>().apply {
                    assignments?.forEach { a ->
                        if (a.days.isNotEmpty()) add(a)
                    }
                }

                val daysInCurrentMonth = LocalDate.now().T()
                for (assignment in currentMonthAssignments) {
                    val formattedDate = assignment.createdDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))
                    // Keeps only day numbers at or above daysInCurrentMonth, deduplicated and
                    // ascending. For example, "3, 15,15,28" with a value of 15 gives [15, 28].
                    val unAssignedDays = assignment.days.split(",").asSequence()
                            .filter { it.isNotBlank() }
                            .map { it.trim().toInt() }
                            .filter { it >= daysInCurrentMonth }
                            .distinct()
                            .sorted()
                            .toList()
                    // A row with no remaining days produces no copy for anyone.
                    if(unAssignedDays.isEmpty()) continue
                    newUserIDList.forEach { newUserID ->
                        val item = TaskUserAssignmentAssoc(md5(assignment.taskKey + (if (ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true) assignment.startTime else "") + newUserID + formattedDate), newUserID, assignment.taskKey)
                        // Rejoined without spaces, so [15, 28] is stored as "15,28".
                        item.days = unAssignedDays.joinToString(separator = ",")
                        item.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                        item.startTime = assignment.startTime
                        item.createdDate = assignment.createdDate
                        item.syncState = SyncEntity.notSynced(context)
                        item.locationId = storeId
                        records.add(item)
                    }
                }
                taskUserAssignmentAssocDao.insertAll(records)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        deleteAssignmentForUser(userKey)
    }



}
