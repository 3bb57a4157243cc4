package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.TaskDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.endOfDay
import com.bridabex.checklist.utilities.observeOnce
import com.bridabex.checklist.utilities.startOfDay
import tb.ActionCallback
import tb.ResultCallback
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import java.util.Date

class SingleRepository private constructor(
    private val context: Context,
    private var checklistService: ChecklistService,
    private val nomeChecklistService: NomeChecklistService,
    private val sessionProvider: SessionProvider,
    private val environment: ChecklistEnvironment,
    private var storeId: String?,
    requestedSyncDate: Date? = null,
    private val accountID: Int
) {

    private val taskDao: TaskDao

    private val fileDao: FileDao

    private val taskMetaExecDao: TaskMetaExecDao

    private val taskExecutionDao: TaskExecutionDao

    private val taskInputExecutionDao: TaskInputExecutionDao

    private val taskInputExecutionFileDao: TaskInputExecutionFileDao

    private var settingsDao: SettingsDao

    private var selectedDate: LocalDate? = null

    var requestedSyncDate: Date? = requestedSyncDate
        private set

    var toDisplayTasks: ArrayList<TaskOccurrence>
        private set

    companion object {

        @Volatile
        private var instance: SingleRepository? = null

        fun getInstance(context: Context,
                        checklistService: ChecklistService,
                        nomeChecklistService: NomeChecklistService,
                        sessionProvider: SessionProvider,
                        environment: ChecklistEnvironment,
                        accountID: Int) =
            instance ?: synchronized(this){
                // The first call fixes the store ID from the session provider, and later calls
                // return the same instance whatever arguments they pass. The second null check
                // inside the lock, together with @Volatile, stops two threads from each building
                // an instance.
                instance ?: SingleRepository(context, checklistService, nomeChecklistService, sessionProvider, environment, sessionProvider.getStoreId(), accountID = accountID).also { instance = it }
            }
    }


    fun getHighestRunningTime(callback: ResultCallback<Long>?) {
        ChecklistUtilities.doInBackground {
            val zoneId = ZoneId.systemDefault()
            val startDateTime = if (ChecklistUtilities.isUsingAdvancedChecklist(LocalDate.now())) {
                LocalDate.now().startOfDay()
            } else {
                LocalDate.now().atTime(0, 0, 0)
            }.atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()
            val endDateTime = if (ChecklistUtilities.isUsingAdvancedChecklist(LocalDate.now())) {
                LocalDate.now().endOfDay()
            } else {
                LocalDate.now().atTime(23, 59, 59)
            }.atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()
            val tasksExecutionsRunnings = ArrayList<TaskExecution>()
            if (sessionProvider.shouldUseAdvancedChecklist) {
                val taskMetaExecs = taskMetaExecDao.getLatestTasksMetaExecs(storeId, endDateTime)
                val taskMetaExecKeys = ArrayList<String?>()
                taskMetaExecs?.forEach {  tm -> taskMetaExecKeys.add(tm.key)}
                // A running execution counts only if its meta-exec key is among the latest meta
                // execs up to the end of today.
                taskExecutionDao.getRunningTasks(storeId)?.forEach { te ->
                    if(taskMetaExecKeys.contains(te.taskMetaExecKey)){
                        tasksExecutionsRunnings.add(te)
                    }
                }
            }
            else {
                val enabledTasks = taskDao.getAll(storeId)?.filterTo(ArrayList()) { task -> task.isEnabled == true && !task.isRemoved }
                enabledTasks?.forEach { task ->
                    val latestTaskMetaExec = taskMetaExecDao.getLatestTaskMetaExecFromTaskMeta(task.key, storeId, endDateTime)
                    taskExecutionDao.getTaskExecutionBetweenDates(latestTaskMetaExec?.taskKey
                        ?: "", startDateTime, endDateTime, storeId, selectedDate)?.let { taskExecution ->
                        if (taskExecution.status == "InProgress") {
                            tasksExecutionsRunnings.add(taskExecution)
                        }
                    }
                }
            }
            // -1 when nothing is running, else the longest running time in minutes
            val highestRunningTime = if(tasksExecutionsRunnings.isEmpty()) {
                -1L
            } else {
                var highestTimeInMinutesInProgress : Long = 0
                tasksExecutionsRunnings.forEach { taskExecution ->
                    if(highestTimeInMinutesInProgress < taskExecution.runningTimeInSeconds + Duration.between(taskExecution.startDate, LocalDateTime.now(
                            ZoneOffset.UTC)).toMillis()/1000){
                        highestTimeInMinutesInProgress = taskExecution.runningTimeInSeconds + Duration.between(taskExecution.startDate, LocalDateTime.now(
                            ZoneOffset.UTC)).toMillis()/1000
                    }
                }
                // Integer division rounds down, so 119 s reports 1 minute. Because the maximum
                // starts at 0, the result is never below 0 when something is running.
                highestTimeInMinutesInProgress/60
            }
            callback?.invoke(highestRunningTime)
        }
    }

    fun insertUpdateExecution(isUpdate:Boolean, execution:TaskExecution, callback: ActionCallback){
        // The work runs in the background, and the callback fires after it finishes.
        ChecklistUtilities.doInBackgroundWithCallback(InsertUpdateExecutionWork(isUpdate, this, execution), InsertUpdateExecutionDone(callback))
    }

    fun isSyncNecessary(): Boolean {
        // This returns false while the module has no instance.
        val checklistModule = ChecklistModule.getInstance() ?: return false
        val lastRefreshDate = LocalDateTime.parse(checklistModule.preferences.getChecklistRefreshDateOrDefault())
        // toDays() truncates, so 23 h 59 min gives 0 and no sync. A sync is needed once 24 hours
        // have passed since the stored refresh date.
        return Duration.between(lastRefreshDate, LocalDateTime.now(ZoneOffset.UTC)).toDays() >= 1
    }

    fun persistInput(
        taskOccurrence: TaskOccurrence,
        mediaInput: TaskReport?,
        newFilePathsList: List<String>?,
        isDeletionOperation: Boolean,
        fileKeyForDeletion: String?,
        completionBlock: ActionCallback
    ) {
        ChecklistUtilities.doInBackground {
            // The execution is created or updated first, because the input records below hang off
            // its key.
            updateOrCreateExecution(taskOccurrence)

            if (isDeletionOperation) {
                val inputFileToRemove = mediaInput?.taskInputFilesList?.find { it?.key == fileKeyForDeletion }
                // Records are flagged as removed and left in place, so that a later sync can send
                // the removal.
                inputFileToRemove?.apply {
                    isRemoved = true
                    syncState = SyncEntity.notSynced(context)
                    taskInputExecutionFileDao.update(this)
                }

                val fileToRemove = fileKeyForDeletion?.let { fileDao.getFile(it, storeId) }?.apply {
                    isRemoved = true
                    syncState = SyncEntity.notSynced(context)
                    fileDao.update(this)
                }
                
                // The link row is looked up through the file's key, and only when the media input
                // contained the file being deleted.
                inputFileToRemove?.let {
                    val taskInputExecFile =
                        fileToRemove?.key?.let { taskInputExecutionFileDao.getByFileKey(it) }
                    taskInputExecFile?.apply {
                        isRemoved = true
                        syncState = SyncEntity.notSynced(context)
                        // The local path is cleared so the removed link no longer points at a
                        // file.
                        filePath = ""
                        taskInputExecutionFileDao.update(this)
                    }
                }
            } else {
                val filesList = mediaInput?.taskInputFilesList?.toMutableList() ?: ArrayList()

                val executionKey = taskOccurrence.execution?.key
                val inputMetaExecKey = mediaInput?.taskInputMetaExec?.key
                val currentTimeInUtc = LocalDate.now(ZoneOffset.UTC)
                val startUtcTime = if (ChecklistUtilities.isUsingAdvancedChecklist((currentTimeInUtc))) currentTimeInUtc.startOfDay() else currentTimeInUtc.atTime(0, 0, 0)
                val endUtcTime = if (ChecklistUtilities.isUsingAdvancedChecklist(currentTimeInUtc)) currentTimeInUtc.endOfDay() else currentTimeInUtc.atTime(23, 59, 59)

                // An input execution from today's UTC day is reused when one exists, so the same
                // input gets no duplicate.
                var tie = if (inputMetaExecKey == null || executionKey == null) {
                    null
                } else {
                    taskInputExecutionDao.getInputExecutionByDate(executionKey, inputMetaExecKey, storeId, startUtcTime, endUtcTime)
                }
                if(tie == null) {
                    val tieKey =
                        if (executionKey != null && inputMetaExecKey != null) getExecutionKey(
                            inputMetaExecKey, executionKey, selectedDate
                        )
                        else null
                    tie =
                        if (tieKey != null && inputMetaExecKey != null) TaskInputExecution(
                            tieKey,
                            executionKey,
                            inputMetaExecKey,
                            ""
                        )
                            .apply {
                                locationId = storeId
                                // Both !! operators hold here. This branch needs a non-null
                                // inputMetaExecKey, which could only come from a non-null
                                // mediaInput and taskInputMetaExec.
                                mappedVersion = mediaInput!!.taskInputMetaExec!!.mappedVersion
                                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                                syncState = SyncEntity.notSynced(context)
                            } else null
                    tie?.let { taskInputExecutionDao.insert(it) }
                }
                newFilePathsList?.forEach {
                    val lastPositionNewFile =
                        if(tie != null && tie?.key != null) taskInputExecutionFileDao.getExecutionOfInput(tie?.key!!, storeId)?.size ?: 0 else 0
                    val newFile = if(tie != null && tie?.key != null) TaskInputExecutionFile(taskInputExecutionKey = tie?.key!!, position = lastPositionNewFile, filePath = it)
                                        .apply {
                                            locationId = storeId
                                            mappedVersion = tie.mappedVersion
                                            // New files are marked for upload. Other edits are
                                            // only marked notSynced.
                                            syncState = SyncEntity.upload(context)
                                        } else null
                    filesList.add(newFile)
                    newFile?.let { taskInputExecutionFileDao.insert(it) }
                }
                mediaInput?.taskInputFilesList = filesList
            }

            // This runs on the background thread, after every write above.
            completionBlock()
        }
    }

    fun persistInputExecutionUpdate(taskOccurrence: TaskOccurrence, taskInputExec: TaskInputExecution, isRemoved: Boolean) {
        ChecklistUtilities.doInBackground {
            updateOrCreateExecution(taskOccurrence)

            taskInputExec.apply {
                syncState = SyncEntity.notSynced(context)
                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                // Removal is kept as a flag and the row is updated, not deleted.
                this.isRemoved = isRemoved
            }.run {
                taskInputExecutionDao.update(this)
            }
        }
    }

    fun persistLocation(taskOccurrence: TaskOccurrence, executionLocationInsideStore: Boolean?, suspiciousLocationPair: Pair<Double, Double>?, type: Int?, isStartingLocation: Boolean, completionBlock: ActionCallback) {
        ChecklistUtilities.doInBackground(PersistLocationTask(taskOccurrence, isStartingLocation, executionLocationInsideStore, type, suspiciousLocationPair, this, completionBlock))
    }

    fun persistSettings(filters: String?, completionBlock: ActionCallback) {
        val settingsObservable = settingsDao.getSettingsAsync(getSettingsKey(storeId), storeId)
        // observeOnce handles only the first settings value delivered for this store.
        settingsObservable.observeOnce { settings -> onSettingsLoaded(filters, this, completionBlock, settings) }
    }

}
