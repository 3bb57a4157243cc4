package com.bridabex.checklist.persistence.database

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.service.retrofit.QueryParams
import com.bridabex.checklist.service.retrofit.QueryResponse
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.firstDayOfMonth
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Date

internal class SingleRepository private constructor(val context: Context,
                                                    checklistService: ChecklistService,
                                                    private val nomeChecklistService: NomeChecklistService,
                                                    val sessionProvider: SessionProvider,
                                                    private val environment: ChecklistEnvironment,
                                                    var storeId: String,
                                                    requestedSyncDate: Date?,
                                                    private val accountID: Int) {

    companion object {
        /**
         * Volatile so that a thread skipping the synchronized block still sees the instance
         * another thread assigned.
         */
        @Volatile
        private var instance: SingleRepository? = null

        @JvmStatic
        fun getInstance(context: Context,
                        checklistService: ChecklistService,
                        nomeChecklistService: NomeChecklistService,
                        sessionProvider: SessionProvider,
                        environment: ChecklistEnvironment,
                        accountID: Int): SingleRepository {
            // Double-checked locking. Only the first call's arguments build the instance, and
            // later calls return it unchanged even if they pass different ones. The store id comes
            // from the session provider and no sync date is set.
            return instance ?: synchronized(this) {
                instance ?: SingleRepository(context,
                        checklistService,
                        nomeChecklistService,
                        sessionProvider,
                        environment,
                        sessionProvider.storeId,
                        null,
                        accountID
                ).also {
                    instance = it
                }
            }
        }
    }

    internal val taskExecutionDao: TaskExecutionDao
    internal val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
    internal val taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao
    private var checklistService: ChecklistService = checklistService

    var selectedDate: LocalDate
    internal val dailyList = MutableLiveData<Resource<ArrayList<TaskOccurrence>>>()
    private var toDisplayTasks: ArrayList<TaskOccurrence> = ArrayList()
    private var lastDBVersion: Int = 0


    /**
     * Fetches updates for the store and, unless the sync was fired by a task completion, drives
     * dailyList through loading, then success or error.
     */
    private fun syncZY(storeIdParameter: String, firedUponTaskCompletion: Boolean = false, upgradeDbVersion: Boolean = false, syncCompleteCallback: ((Resource<*>) -> Unit)? = null) {
        var storeId = storeIdParameter
        logForChecklist("Syncing checklist...", "")

        // An empty store id falls back to the repository's current store.
        if (storeId.isEmpty()) {
            storeId = this@SingleRepository.storeId
        }

        val sharedPreferences = ChecklistSharedPreferences.getInstance(context)
        // This snapshot is written back to preferences on both failure paths, so a failed sync
        // does not leave a changed version behind.
        lastDBVersion = sharedPreferences.lastDbVersion

        if (!firedUponTaskCompletion) {
            // LiveData.setValue is allowed only on the main thread, so other threads must post.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                dailyList.setValue(Resource.loading(toDisplayTasks))
            } else {
                dailyList.postValue(Resource.loading(toDisplayTasks))
            }
        }

        val eTag = ChecklistModule.getInstance()?.preferences?.checklistEtag

        val syncPost = buildSyncPost(upgradeDbVersion)
        val query = QueryParams(storeId, eTag.toString(), false, syncPost.first)

        logForChecklist("[criteria array: $query]", "", true)

        checklistService.getUpdates(query, this@SingleRepository.accountID, syncPost.second, ChecklistModule.getInstance()?.sessionProvider?.shouldUseAdvancedChecklist == true)
            .enqueue(object : Callback<QueryResponse> {

                override fun onFailure(call: Call<QueryResponse>, t: Throwable) {
                    logForChecklist("Checklist Sync ended with error", "[ERROR: ${t.message}]")

                    val pref = ChecklistSharedPreferences.getInstance(context)
                    pref.lastDbVersion = lastDBVersion

                    if (!firedUponTaskCompletion) {
                        // Retrofit on Android delivers callbacks on the main thread, so direct
                        // assignment is allowed here.
                        dailyList.value = Resource.error("", getToDisplayTasks())
                    }
                    // Even when the fetch fails, pending local changes are still marked and
                    // submitted, using the eTag sent with the request.
                    checkSyncStateAndSubmit(eTag.toString(), firedUponTaskCompletion, syncCompleteCallback)
                    // The callback is also handed to checkSyncStateAndSubmit, so it can receive
                    // more than one result.
                    syncCompleteCallback?.invoke(Resource.error("", null))

                    if (sessionProvider.shouldUseAdvancedChecklist) {
                        ChecklistUtilities.doInBackground(SyncFailureTask(this@SingleRepository, firedUponTaskCompletion))
                    }
                }

                override fun onResponse(call: Call<QueryResponse>, response: Response<QueryResponse>) {
                    logForChecklist("Checklist Sync - Response received from server", "[code = ${response.code()}]")

                    val newTag = response.headers().get("etag")

                    // 304 and 200 both count as success, and the response is processed off the
                    // main thread.
                    if (response.code() == 304 || response.code() == 200) {
                        ChecklistUtilities.doInBackground(SyncSuccessTask(response, this@SingleRepository, newTag, firedUponTaskCompletion, syncCompleteCallback, storeId))
                    } else {
                        logForChecklist("Checklist Sync ended with error", "")

                        val pref = ChecklistSharedPreferences.getInstance(context)
                        pref.lastDbVersion = lastDBVersion

                        if (!firedUponTaskCompletion) {
                            dailyList.value = Resource.error("", getToDisplayTasks())
                        }
                        // newTag is null when the response has no etag header.
                        checkSyncStateAndSubmit(newTag, firedUponTaskCompletion, syncCompleteCallback)
                        syncCompleteCallback?.invoke(Resource.error("", null))

                        if (sessionProvider.shouldUseAdvancedChecklist) {
                            ChecklistUtilities.doInBackground(SyncErrorTask(this@SingleRepository, firedUponTaskCompletion))
                        }
                    }
                }
            })
    }

    private fun updateOrCreateExecution(taskOccurrence: TaskOccurrence) {
        val checklistMetaExec: ChecklistMetaExec = taskOccurrence.checklistMetaExec
        val taskMetaExec: TaskMetaExec = taskOccurrence.taskMetaExec
        val execution: TaskExecution? = taskOccurrence.execution
        val timeLimit: TimeLimit? = taskOccurrence.timeLimit
        var startTime: LocalTime? = null

        timeLimit?.let {
            startTime = it.startTime
        }

        if (execution == null) {
            // The Nome key is used only for the advanced checklist when the time limit has a start
            // time. Otherwise the key is built from the checklist, task and selected date.
            val key: String = if (sessionProvider.shouldUseAdvancedChecklist && startTime != null) {
                // startTime is a var assigned inside a lambda, so it cannot be smart-cast and
                // needs the non-null assertion after the check.
                getNomeExecutionKey(checklistMetaExec.key, taskMetaExec.key, startTime!!, selectedDate)
            } else {
                getExecutionKey(checklistMetaExec.key, taskMetaExec.key, selectedDate)
            }

            val newExecution = TaskExecution(key,
                taskMetaExec.key,
                checklistMetaExec.key,
                null,
                LocalDateTime.now(ZoneOffset.UTC),
                null, null, 0,
                sessionProvider.getSessionOperatorName(this@SingleRepository.context))
            newExecution.locationId = storeId
            newExecution.mappedVersion = taskMetaExec.mappedVersion
            newExecution.createdBy = sessionProvider.getSessionOperatorName(this@SingleRepository.context)
            newExecution.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            newExecution.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            // The execution is scheduled on the selected date, not on today.
            newExecution.scheduledCreatedDate = selectedDate

            taskOccurrence.execution = newExecution

            taskExecutionDao.insert(newExecution)
        } else {
            execution.scheduledCreatedDate = selectedDate
            // Marking it not synced makes the next sync submit this edit.
            execution.syncState = SyncEntity.notSynced(context)
            execution.completedSteps = taskOccurrence.execution?.completedSteps

            taskExecutionDao.update(execution)
        }
    }

    fun addTaskAssignmentChanges(taskUserAssignmentChanges: List<TaskUserAssignmentChanges>) {
        ChecklistUtilities.doInBackground {
            try {
                // Failures are only printed, and the caller is never told the insert failed.
                taskUserAssignmentChangesDao.insertAll(taskUserAssignmentChanges)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun assignTasksToUsers(selectedTaskOccurrences: List<TaskOccurrence>, usersIdList: List<String>, selectedDates: ArrayList<LocalDate>) {
        ChecklistUtilities.doInBackground(AssignTasksToUsersTask(selectedDates, selectedTaskOccurrences, this, usersIdList))
    }

    fun callSuccessfulSync(syncFailureHeader: Boolean) {
        nomeChecklistService.successfulSync(ChecklistModule.getInstance()?.sessionProvider?.deviceSerialNumber, if (syncFailureHeader) "true" else "false")
            .enqueue(SuccessfulSyncCallback())
    }

    fun changeStoreId(mStoreId: String?) {
        mStoreId?.let {
            this@SingleRepository.storeId = it
        }
        // The service is rebuilt even when mStoreId is null and the store stays the same.
        checklistService = ChecklistService.create(context, environment, sessionProvider)
    }

    fun checkSyncStateAndSubmit(etag: String?, firedUponTaskCompletion: Boolean, callback: ((Resource<*>) -> Unit)?) {
        ChecklistUtilities.doInBackground {
            logForChecklist("Changing state of all entities", "[From NOT SYNCED to SYNCING]")
            // Only entities that are not synced at this moment move to syncing, so entities
            // changed afterwards stay not synced for a later pass.
            changeAllEntitiesSyncState(SyncEntity.notSynced(context), SyncEntity.syncing(context))
            logForChecklist("Checklist Sync Response - [eTag: $etag]", "")

            if (sessionProvider.isSupportLogin(context)) {
                // A null etag is stored as 0. Text that is not a whole number makes toLong throw.
                ChecklistModule.getInstance()?.preferences?.checklistEtag = etag?.toLong() ?: 0L
                callback?.invoke(Resource.success(null))
            } else {
                // The first argument is true only when the etag is exactly "0" or "3600".
                submitSyncingData(etag == 0.toString() || etag == 3600.toString(), SubmitSyncingCallback(firedUponTaskCompletion, this@SingleRepository, callback))
            }
        }
    }

    fun deinitialize() {
        // Clears the singleton so the next getInstance builds a fresh repository with new
        // arguments.
        instance = null
    }

    fun deleteAssignmentForUser(userID: String) {
        ChecklistUtilities.doInBackground {
            try {
                val now = LocalDate.now()
                // On any day of the month, the date part of this value is the 2nd of the current
                // month.
                val tomorrow: LocalDateTime = now.firstDayOfMonth.plusDays(1)
                taskUserAssignmentAssocDao.deleteAssignmentsForUser(userID, storeId, LocalDateTime.now(ZoneOffset.UTC), SyncEntity.notSynced(context), tomorrow)

                val firstDayOfMonth: LocalDateTime = LocalDate.now().firstDayOfMonth
                // End of tomorrow. On the 17th this is the 18th at 23:59:59, so the query spans
                // from the first of the month through tomorrow.
                val tomorrow2: LocalDateTime = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(23, 59, 59))
                val assignmentsForUserInThisMonth: List<TaskUserAssignmentAssoc>? = taskUserAssignmentAssocDao.getAssignmentsForThisMonth(userID, storeId, firstDayOfMonth, tomorrow2)
                val todayDayOfMonth = LocalDate.now().dayOfMonth
                val args: MutableList<TaskUserAssignmentAssoc> = ArrayList()

                // Assignments with an empty days string are left out of the update. A day that is
                // not a number makes toInt throw, which lands in the catch below, and the list is
                // never saved.
                assignmentsForUserInThisMonth?.forEach { assignment ->
                    if (assignment.days.isNotEmpty()) {
                        // Keep only the assigned days that are already past
                        val newDays = assignment.days.split(",")
                            .asSequence()
                            .map { it.trim() }
                            .filter { it.isNotEmpty() }
                            .map { day -> day.toInt().takeIf { it < todayDayOfMonth } }
                            .filterNotNull()
                            .distinct()
                            .toList()
                            .joinToString(",")

                        // For example, on the 17th "3, 12,17,20,12" becomes "3,12". Today and
                        // later days are dropped and duplicates are removed.
                        assignment.days = newDays
                        assignment.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                        assignment.syncState = SyncEntity.notSynced(this@SingleRepository.context)

                        args.add(assignment)
                    }
                }

                taskUserAssignmentAssocDao.updateAll(args)
            } catch (e: Exception) {
                logForeignKeyException(storeId, "Checklist Exception on updating assignments [deleteAssignmentForUser]", e.message ?: "", true)
                e.printStackTrace()
            }
        }
    }

    fun discardTaskAssignmentChanges() {
        ChecklistUtilities.doInBackground { taskUserAssignmentChangesDao.deleteUnsavedChanges() }
    }

}
