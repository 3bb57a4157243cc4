package com.bridabex.checklist.persistence.database

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.entity.Settings
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.service.retrofit.NomeQueryParams
import com.bridabex.checklist.service.retrofit.UpdateRequest
import com.bridabex.checklist.utilities.ChecklistUtilities
import org.threeten.bp.ZoneOffset
import org.threeten.bp.h_2
import tb.ResultCallback

/**
 * SingleRepository manages data access between the local database and service get/update calls.
 */
class SingleRepository {
    // Store attributes
    lateinit var storeId: String
    private val environment: ChecklistEnvironment
    val sessionProvider: SessionProvider
    private val nomeChecklistService: NomeChecklistService

    // Checklist data attributes
    private lateinit var checklistService: ChecklistService

    // Database attributes
    private var hasModifications = false
    val context: Context

    lateinit var settingsDao: SettingsDao
    private val managerReviewDao: ManagerReviewDao
    private val checklistRequiredEmployeesDao: ChecklistRequiredEmployeesDao
    val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao
    val suspiciousActivityDao: SuspiciousActivityDao
    private val taskInputExecutionFileDao: TaskInputExecutionFileDao
    private val taskInputExecutionDao: TaskInputExecutionDao
    private val taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao
    private val taskInputMetaExecDao: TaskInputMetaExecDao
    val taskExecutionDao: TaskExecutionDao
    private val taskFileMetaExecDao: TaskFileMetaExecDao
    private val taskStepMetaExecDao: TaskStepMetaExecDao
    private val taskMetaExecDao: TaskMetaExecDao
    private val checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao
    private val checklistMetaExecDao: ChecklistMetaExecDao
    private val fileDao: FileDao
    private val taskRecurrenceMetaExecDao: TaskRecurrenceMetaExecDao
    private val taskRecurrenceSessionMetaExecDao: TaskRecurrenceSessionMetaExecDao
    private val sessionMetaExecDao: SessionMetaExecDao
    private val sessionDayMetaExecDao: SessionDayMetaExecDao

    companion object {
        fun getInstance(
            context: Context,
            checklistService: ChecklistService,
            nomeChecklistService: NomeChecklistService,
            sessionProvider: SessionProvider,
            environment: ChecklistEnvironment,
            accountID: Int
        ): SingleRepository {
            // Double-checked locking builds one shared repository. Calls after the first return
            // that instance and ignore every argument, including context, services, environment
            // and accountID.
            return instance ?: synchronized(this) {
                // The store id is read from sessionProvider only when the instance is built, so
                // later store changes on the provider do not reach it.
                instance ?: SingleRepository(
                    context,
                    checklistService,
                    nomeChecklistService,
                    sessionProvider,
                    environment,
                    sessionProvider.storeId,
                    accountID = accountID
                ).also { instance = it }
            }
        }

        private fun persistSettingsCallback(
            stringifiedSettingsValue: String?,
            repository: SingleRepository,
            completionBlock: () -> Unit,
            settings: Settings?
        ) {
            // With no stored row, a new Settings row is built only when a value is given. A null
            // value hands SaveNewSettings a null row.
            if (settings == null) {
                var newSettings: Settings? = null
                if (stringifiedSettingsValue != null) {
                    newSettings = Settings(
                        id = getSettingsKey(repository.storeId),
                        "CHECKLIST_FILTERS",
                        stringifiedSettingsValue
                    )
                    newSettings.locationId = repository.storeId
                    newSettings.syncState = SyncEntity.notSynced(repository.context)
                    newSettings.updatedDate = h_2.W(ZoneOffset.UTC)
                }
                ChecklistUtilities.doInBackground(SaveNewSettings(newSettings, repository))
            } else {
                // Kotlin's toString on a null String gives the text "null", so a null value is
                // stored as that text rather than cleared.
                settings.value = stringifiedSettingsValue.toString()
                // Both branches mark the row not synced and stamp it with the current UTC time, so
                // the changed setting is sent on the next submit.
                settings.syncState = SyncEntity.notSynced(repository.context)
                settings.updatedDate = h_2.W(ZoneOffset.UTC)
                ChecklistUtilities.doInBackground(UpdateExistingSettings(repository, settings))
            }

            // completionBlock runs in both branches right after the save is handed to
            // doInBackground, and before the filter cache below is updated.
            completionBlock.invoke()
            // Set cache to checklists-persistence
            if (stringifiedSettingsValue != null) {
                // The cache is only written for a non-null value, so a null leaves the previous
                // cached filter in place.
                setChecklistFilterSetting(
                    repository.context,
                    stringifiedSettingsValue
                )
            }
        }
    }

    private fun submitSyncingData(forceSubmit: Boolean, callback: ResultCallback) {
        logForChecklist("Updating checklist data", "")
        var updateRequest = UpdateRequest(storeId)

        // The flag is reset on every submit. Only a DAO that returns a non-empty list sets it
        // back, so null and empty results both leave their request array unset.
        hasModifications = false

        fileDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.fileArray = it
                hasModifications = true
                logForChecklist("Updating files [fileArray] with ${it.size} items", "", true)
            }
        }

        taskInputChoiceMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskInputChoiceMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task input choice meta exec [taskInputChoiceMetaExecArray] with ${it.size} items", "", true)
            }
        }

        checklistMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.checklistMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating checklist meta exec [checklistMetaExecArray] with ${it.size} items", "", true)
            }
        }

        taskMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task meta exec [taskMetaExecArray] with ${it.size} items", "", true)
            }
        }

        taskStepMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskStepMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task step meta exec [taskStepMetaExecArray] with ${it.size} items", "", true)
            }
        }

        taskFileMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskFileMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task file meta exec [taskFileMetaExecArray] with ${it.size} items", "", true)
            }
        }

        checklistScheduleMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.checklistScheduleMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating checklist schedule meta exec [checklistScheduleMetaExecArray] with ${it.size} items", "", true)
            }
        }

        // The user list is loaded once and shared by the employee and user key lookups below.
        var allUsersNotFiltered = getAllUsersNotFiltered()

        taskExecutionDao.getSyncing(storeId)?.let {
            for (execution in it) {
                // The key is mapped to the matching user's idDash. With no matching user the dash
                // key becomes null, and the row is still sent.
                execution.employeeKeyDash = allUsersNotFiltered.find { it.id == execution.employeeKey }?.idDash
            }
            if (it.isNotEmpty()) {
                updateRequest.taskExecutionArray = it
                hasModifications = true
                logForChecklist("Updating task execution [taskExecutionArray] with ${it.size} items", "", true)
            }
        }

        taskInputMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskInputMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task input meta exec [taskInputMetaExecArray] with ${it.size} items", "", true)
            }
        }

        taskInputExecutionDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskInputExecutionArray = it
                hasModifications = true
                logForChecklist("Updating task input execution [taskInputExecutionArray] with ${it.size} items", "", true)
            }
        }

        // Unlike the other blocks, files are fetched with getBy and a fixed first argument instead
        // of getSyncing.
        taskInputExecutionFileDao.getBy(1, storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskInputExecutionFileArray = it
                hasModifications = true
                logForChecklist("Updating task input execution files [taskInputExecutionFileArray] with ${it.size} items", "", true)
            }
        }

        suspiciousActivityDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.suspiciousActivityArray = it
                hasModifications = true
                logForChecklist("Updating suspicious activities [suspiciousActivityArray] with ${it.size} items", "", true)
            }
        }

        taskUserAssignmentAssocDao.getSyncing(storeId)?.let {
            for (item in it) {
                item.userKeyDash = allUsersNotFiltered.find { it.id == item.userKey }?.idDash
            }

            if (it.isNotEmpty()) {
                updateRequest.taskUserAssignmentAssocArray = it
                hasModifications = true
                logForChecklist("Updating task assignments [taskUserAssignmentArray] with ${it.size} items", "", true)
            }
        }

        managerReviewDao.getSyncing(storeId)?.let {
            for (item in it) {
                item.employeeKeyDash = allUsersNotFiltered.find { it.id == item.employeeKey }?.idDash
            }

            if (it.isNotEmpty()) {
                updateRequest.managerChecklistReviewArray = it
                hasModifications = true
                logForChecklist("Updating task assignments [managerChecklistReviewArray] with ${it.size} items", "", true)
            }
        }

        checklistRequiredEmployeesDao.getSyncing(storeId)?.let {
            for (item in it) {
                item.employeeKeyDash = allUsersNotFiltered.find { it.id == item.employeeKey }?.idDash
            }

            if (it.isNotEmpty()) {
                updateRequest.checklistRequiredEmployeesArray = it
                hasModifications = true
                logForChecklist("Updating task assignments [checklistRequiredEmployeesArray] with ${it.size} items", "", true)
            }
        }

        settingsDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.checklistSettingArray = it
                hasModifications = true
                logForChecklist("Updating settings [checklistSettingArray] with ${it.size} items", "", true)
            }
        }

        taskRecurrenceMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskRecurrenceMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task recurrence meta exec [taskRecurrenceMetaExecArray] with ${it.size} items", "", true)
            }
        }

        taskRecurrenceSessionMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.taskRecurrenceSessionMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating task recurrence session meta exec [taskRecurrenceSessionMetaExecArray] with ${it.size} items", "", true)
            }
        }

        sessionMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.sessionMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating session meta exec [sessionMetaExecArray] with ${it.size} items", "", true)
            }
        }

        sessionDayMetaExecDao.getSyncing(storeId)?.let {
            if (it.isNotEmpty()) {
                updateRequest.sessionDayMetaExecArray = it
                hasModifications = true
                logForChecklist("Updating session day meta exec [sessionDayMetaExecArray] with ${it.size} items", "", true)
            }
        }

        // && binds tighter than ||. A demo store is always skipped, even when forceSubmit is set.
        // Otherwise the submit is skipped only when it is not forced and no DAO returned rows.
        // isDemoStore's result is compared with true, so anything but true counts as not a demo
        // store.
        if (!forceSubmit && !hasModifications || (sessionProvider.isDemoStore(context)) == true) {
            // The skipped path still reports success(null), posted to the main looper so the
            // callback runs on the main thread.
            Handler(Looper.getMainLooper()).post { callback.invoke(Resource.success(null)) }
            return
        }

        // A new service is created on each submit that passes the early return, so skipped submits
        // never build one.
        checklistService = ChecklistService.create(
            context,
            environment,
            sessionProvider
        )

        // The response is handled by SubmitSyncingDataCallback, which holds this repository and
        // the caller's callback.
        checklistService.update(updateRequest).R(SubmitSyncingDataCallback(callback, this))
    }

    /**
     * Syncs the Nome Checklist - uses the stored etag as a query parameter to get new updates
     */
    private fun syncNome(syncCompleteCallback: ResultCallback, nomeSyncCallback: ResultCallback) {
        // The etag is null when the module instance or its preferences are absent.
        val etag = ChecklistModule.instance?.preferences?.getNomeChecklistEtag()
        logForChecklist("Syncing nome checklist...[etag: $etag]", "")

        // A null etag turns into the text "null" through toString, and that text is sent as the
        // query parameter.
        val criteria = NomeQueryParams(etag.toString())
        logForChecklist("[criteria array: $criteria]", "", true)

        // The nome token is sent as a Bearer authorization value.
        nomeChecklistService.syncNomeChecklist(
                criteria,
                "Bearer " + sessionProvider.nomeToken,
                shouldUseAdvancedChecklist = ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist ?: false,
                isFirstTime = (etag != null && etag == 0.toLong())
        ).R(SyncNomeCallback(nomeSyncCallback, this, etag, syncCompleteCallback))
    }
}
