/*
 * Keeps a Room-backed local copy of one store's checklist data in step with a remote checklist
 * service, and turns that copy into the list of task occurrences shown for a chosen day. sync
 * builds a request body from SharedPreferences and sends it through checklistService; the response
 * goes to syncCallback. saveServerData is where a downloaded SyncWrapper is stored: it writes the
 * rows, merges executions and settings by updatedDate, adds any meta exec snapshots that do not
 * exist yet through createMetaExec, and ends in generateTasksFor. generateTasksFor evaluates each
 * schedule's cron expression for selectedDate and publishes the result through dailyList and
 * toDisplayTasks. Local edits go through the persist methods, and submitSyncingData gathers rows
 * waiting to be uploaded. One shared instance holds the current storeId, tokens and DAOs that
 * every method uses.
 */
package com.bridabex.checklistapp.database

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.checklistapp.database.dao.CategoryDao
import com.bridabex.checklistapp.database.dao.ChecklistDao
import com.bridabex.checklistapp.database.dao.ChecklistMetaExecDao
import com.bridabex.checklistapp.database.dao.ChecklistScheduleDao
import com.bridabex.checklistapp.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklistapp.database.dao.ChecklistTagDao
import com.bridabex.checklistapp.database.dao.ChecklistTagMetaExecDao
import com.bridabex.checklistapp.database.dao.FileDao
import com.bridabex.checklistapp.database.dao.SettingsDao
import com.bridabex.checklistapp.database.dao.TagDao
import com.bridabex.checklistapp.database.dao.TaskComplexityDao
import com.bridabex.checklistapp.database.dao.TaskDao
import com.bridabex.checklistapp.database.dao.TaskExecutionDao
import com.bridabex.checklistapp.database.dao.TaskFileDao
import com.bridabex.checklistapp.database.dao.TaskFileMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskInputDao
import com.bridabex.checklistapp.database.dao.TaskInputExecutionDao
import com.bridabex.checklistapp.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklistapp.database.dao.TaskInputMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskInputTypeDao
import com.bridabex.checklistapp.database.dao.TaskLocationDao
import com.bridabex.checklistapp.database.dao.TaskMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskSeverityDao
import com.bridabex.checklistapp.database.dao.TaskStepDao
import com.bridabex.checklistapp.database.dao.TaskStepMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskTagDao
import com.bridabex.checklistapp.database.dao.TaskTagMetaExecDao
import com.bridabex.checklistapp.database.dao.TimeLimitDao
import com.bridabex.checklistapp.server.ChecklistService
import com.bridabex.checklistapp.server.QueryParams
import com.bridabex.checklistapp.server.SyncWrapper
import com.bridabex.checklistapp.server.UpdateRequest
import com.bridabex.checklistapp.utillities.formatForLocalChecklist
import com.bridabex.checklistapp.utillities.formatForSync
import com.bridabex.checklistapp.utillities.runOnIoThread
import com.bridabex.checklistapp.utillities.startOfWeek
import com.bridabex.checklistapp.viewmodels.Resource
import com.bridabex.checklistapp.viewmodels.TaskOccurence
import com.bridabex.checklistapp.viewmodels.TaskReport
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.utilities.AppSharedPreferences_Clone
import java.util.Calendar
import java.util.Date
import org.quartz.CronExpression
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Private constructor, so instances come only from getInstance. storeId, authToken, tenantId and
 * checklistService are mutable so that changeStoreId can retarget the single instance. Nearly
 * every DAO query below is scoped by the current storeId, so changing it moves all reads and
 * writes to another store. requestedSyncDate feeds the date-range criteria that buildSyncPost
 * sends.
 */
class SingleRepository private constructor(
    internal val context: Context? = null,
    internal val moduleDb: ModuleDatabase, var checklistService: ChecklistService,
    internal val sharedPreferences: SharedPreferences, var storeId: String,
    var authToken: String, var requestedSyncDate: Date? = null,
    var tenantId: String, var baseUrl: String?, var appInstanceId: String?
) {

    /**
     * Written by submitSyncingData. It is reset to false at the start of each call and set true
     * when any category of rows to upload is found, and it stays readable after the call returns.
     */
    var hasModifications = false

    /**
     * a sync is necessary when at least a minute passed since the stored refresh date (UTC)
     */
    fun isSyncNecessary(): Boolean {

        // The stored value is parsed as an ISO LocalDateTime. When the key is absent, the default
        // LocalDateTime.MIN text parses to the earliest possible date, so the method returns true.
        // A stored value in any other format makes parse throw.
        val lastRefreshDate = org.threeten.bp.LocalDateTime.parse(
            sharedPreferences.getString(
                "checklist_refresh_date",
                LocalDateTime.MIN.toString()
            )
        )
        // now is taken in UTC, so the difference is real elapsed time only if the refresh date was
        // also stored in UTC. toMinutes truncates: a value stored 59 seconds ago gives 0 and
        // false, and one stored 90 seconds ago gives 1 and true.
        val now = LocalDateTime.now(ZoneOffset.UTC)

        return (Duration.between(lastRefreshDate, now).toMinutes() >= 1L)

    }

    /**
     * Use this method to change the current store that the user is operating on.
     * If the api authorization token is changed, it would be updated for the checklist service
     *
     * @param mStoreId the new store id, ignored when null
     * @param mAuthToken the new authorization token: can be null
     */
    fun changeStoreId(
        mStoreId: String?,
        mAuthToken: String?,
        mtenantId: String?,
        appInstanceId: String?
    ) {

        // Each argument is applied only when it is non-null, so passing null keeps the current
        // value.
        if (mStoreId != null) storeId = mStoreId
        if (mtenantId != null) tenantId = mtenantId
        // The service is rebuilt only when a new token arrives and a Context exists. It receives
        // mtenantId exactly as passed, which may be null, the current baseUrl and the
        // appInstanceId argument. The appInstanceId property itself is not updated. A change of
        // store or tenant that comes without a token keeps the old service.
        if (mAuthToken != null) {
            authToken = mAuthToken
            if (context != null)
                checklistService =
                    ChecklistService.create(
                        context,
                        mAuthToken,
                        mtenantId,
                        baseUrl,
                        appInstanceId
                    )
        }
    }

    /**
     * ensure that all the data downloaded from the server is tied to the store which it originates from
     *
     */
    private fun <T : SyncEntity> updateServerData(storeId: String, entities: ArrayList<T>): ArrayList<T> {
        // Changes the list in place and returns the same list, so the result can go straight to
        // insertAll. Every downloaded row is stamped with the store it was fetched for and given
        // sync state 2, the value all server-origin rows get in this file. Rows created locally
        // get SyncEntity.notSynced(context) instead.
        for (entity in entities){
            entity.locationId = storeId
            entity.syncState = 2
        }

        return entities
    }

    /**
     * merges the downloaded task executions with the local ones
     */
    private fun updateServerDataForExecution(storeId: String, entities: ArrayList<TaskExecution>) {
        for (entity in entities) {
            // The local row is looked up by key alone. The server row replaces it when the local
            // updatedDate is set and is not after the server's, so equal timestamps favour the
            // server. Otherwise, including when the local row has no updatedDate, the local row is
            // written back as it is. For example, a local update at 10:05 against a server update
            // at 10:00 keeps the local row.
            val foreignEntity = taskExecutionDao?.get(entity.key)

            if (foreignEntity != null) {

                // entity already present
                if (foreignEntity.updatedDate != null && !foreignEntity.updatedDate!!.isAfter(entity.updatedDate)){
                    entity.locationId = storeId
                    entity.syncState = 2
                    taskExecutionDao?.update(entity)

                } else {
                    // the local record is newer, it is kept
                    entity.locationId = storeId
                    entity.syncState = 2

                    taskExecutionDao?.update(foreignEntity)
                }

            } else {
                // new entity
                entity.locationId = storeId
                entity.syncState = 2

                // With a null taskExecutionDao nothing is read or written, so every row is skipped
                // without any error.
                taskExecutionDao?.insert(entity)
            }

        }
    }

    /**
     * Uses the same newer-wins merge as updateServerDataForExecution, but a matching local row is
     * only compared when it was created on the device's current date. For an older local row the
     * server copy is ignored entirely. A row with no local match is inserted whatever its date.
     */
    private fun updateServerDataForInputExecution(storeId: String, entities: ArrayList<TaskInputExecution>) {
        for (entity in entities) {
            val foreignEntity = taskInputExecutionDao?.get(entity.key)

            if (foreignEntity != null) {

                // entity already present, only today's records are merged
                if (foreignEntity.createdDate.toLocalDate() != null && foreignEntity.createdDate.toLocalDate().isEqual(LocalDateTime.now().toLocalDate())){

                    // The date part of createdDate is compared with LocalDateTime.now(), which
                    // uses the system time zone.
                    if(foreignEntity.updatedDate != null && !foreignEntity.updatedDate!!.isAfter(entity.updatedDate)){
                            entity.locationId = storeId
                            entity.syncState = 2
                            taskInputExecutionDao?.update(entity)

                    } else {
                        // the local record is newer, it is kept
                        entity.locationId = storeId
                        entity.syncState = 2
                        taskInputExecutionDao?.update(foreignEntity)
                    }

                }

            } else {

                entity.locationId = storeId
                entity.syncState = 2

                taskInputExecutionDao?.insert(entity)
            }

        }
    }

    /**
     * Follows the same rules as updateServerDataForInputExecution, except that the local row is
     * looked up by key and storeId and no write happens inline. Each outcome hands a task, with
     * this repository and storeId, to runOnIoThread: fileInputSyncTask1 for the server row,
     * fileInputSyncTask2 for the kept local row and fileInputSyncTask3 for a new row.
     */
    private fun updateServerDataForFileInputExecution(storeId: String, entities: ArrayList<TaskInputExecutionFile>) {
        for (entity in entities) {
            val foreignEntity = taskInputExecutionFileDao?.get(entity.key, storeId)

            if (foreignEntity != null) {

                // entity already present, only today's records are merged
                if (foreignEntity.createdDate.toLocalDate() != null && foreignEntity.createdDate.toLocalDate().isEqual(LocalDateTime.now().toLocalDate())){

                    if(foreignEntity.updatedDate != null && !foreignEntity.updatedDate!!.isAfter(entity.updatedDate)){
                        entity.locationId = storeId
                        entity.syncState = 2
                        runOnIoThread(
                            fileInputSyncTask1(
                                entity,
                                this,
                                storeId
                            )
                        )

                    } else {
                        // the local record is newer, it is kept
                        entity.locationId = storeId
                        entity.syncState = 2
                        runOnIoThread(
                            fileInputSyncTask2(
                                foreignEntity,
                                this,
                                storeId
                            )
                        )
                    }
                }
            }
            else {
                entity.locationId = storeId
                entity.syncState = 2

                runOnIoThread(
                    fileInputSyncTask3(
                        entity,
                        this,
                        storeId
                    )
                )
            }

        }
    }

    /**
     * Only this store's filter row counts: its name must equal Checklist_filters and its key
     * Checklist_filters_ followed by storeId, both compared ignoring case, which matches the
     * upper-case form built by getSettingsKey. Any other settings rows in the array are dropped.
     */
    private fun updateServerDataForSettings(storeId: String, entities: ArrayList<Settings>) {
        val entityList = entities.filter { item ->
            item.name.equals("Checklist_filters", ignoreCase = true) &&
                    item.key.equals("Checklist_filters_"+storeId, ignoreCase = true)
        }

        // When no matching row was downloaded, a default filter row is built locally with the key
        // from getSettingsKey, the not-synced state and the store id as creator, and the default
        // filter string is also written to the app preferences. This happens even for an empty
        // settings array, but not when the array is absent, because saveServerData only calls this
        // method for a non-null array.
        if (entityList.isEmpty()) {

            val newSettings = Settings(getSettingsKey(), "CHECKLIST_FILTERS",
                "CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")

            newSettings.locationId = storeId
            newSettings.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            newSettings.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            newSettings.isRemoved = false
            newSettings.syncState = SyncEntity.notSynced(context)
            newSettings.createdBy = storeId

            setChecklistFilterSetting("CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
            settingsDao?.insert(newSettings)

        } else for (entity in entityList) {
            val foreignEntity = settingsDao?.getSettings(entity.key, storeId)

            if (foreignEntity != null) {

                // entity already present
                if(foreignEntity.updatedDate != null && !foreignEntity.updatedDate!!.isAfter(entity.updatedDate)){

                    // A blank local value is replaced by the default on the local object, and the
                    // default is pushed to the app preferences. The row then handed to
                    // settingsSyncTask1 is the server row.
                    if (foreignEntity.value.isEmpty()){
                        foreignEntity.value = "CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
                        setChecklistFilterSetting("CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
                    }

                    entity.locationId = storeId
                    entity.syncState = 2
                    entity.createdBy = storeId
                    runOnIoThread(
                        settingsSyncTask1(
                            entity,
                            this,
                            storeId
                        )
                    )

                } else {
                    // the local record is newer, it is kept
                    entity.locationId = storeId
                    entity.syncState = 2
                    entity.createdBy = storeId

                    runOnIoThread(
                        settingsSyncTask2(
                            foreignEntity,
                            this,
                            storeId
                        )
                    )
                }

            } else {
                // A new row that arrives blank gets the default filter string, both on the row and
                // in the app preferences, before it is handed to settingsSyncTask3.
                if (entity.value.isEmpty()) {
                    entity.value = "CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
                    setChecklistFilterSetting("CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
                }
                entity.locationId = storeId
                entity.syncState = 2
                entity.createdBy = storeId

                runOnIoThread(
                    settingsSyncTask3(
                        entity,
                        this,
                        storeId
                    )
                )

            }
        }

    }


    /**
     * Every DAO is nullable and stays null when the repository has no Context. Each ?. call below
     * is then skipped, so reads give null or empty results and writes do nothing.
     */
    internal var checklistDao: ChecklistDao? = null
    private var checklistTagDao: ChecklistTagDao? = null
    private var tagDao: TagDao? = null
    private var categoryDao: CategoryDao? = null
    private var taskDao: TaskDao? = null
    private var taskStepDao: TaskStepDao? = null
    private var taskTagDao: TaskTagDao? = null
    private var taskSeverityDao: TaskSeverityDao? = null
    private var taskComplexityDao: TaskComplexityDao? = null
    private var taskLocationDao: TaskLocationDao? = null
    private var timeLimitDao: TimeLimitDao? = null
    private var taskInputDao: TaskInputDao? = null
    private var taskInputTypeDao: TaskInputTypeDao? = null
    internal var fileDao: FileDao? = null
    private var taskFileDao: TaskFileDao? = null


    /**
     * DAOs for the meta exec snapshot tables and the execution tables, as opposed to the
     * definition tables above. Together with settings and files, these are the only tables touched
     * by changeAllEntitiesSyncState and submitSyncingData.
     */
    private var checklistMetaExecDao: ChecklistMetaExecDao? = null
    private var checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao? = null
    private var checklistTagMetaExecDao: ChecklistTagMetaExecDao? = null
    private var taskMetaExecDao: TaskMetaExecDao? = null
    private var taskStepMetaExecDao: TaskStepMetaExecDao? = null
    private var taskInputMetaExecDao: TaskInputMetaExecDao? = null
    private var taskTagMetaExecDao: TaskTagMetaExecDao? = null
    private var taskFileMetaExecDao: TaskFileMetaExecDao? = null
    private var taskExecutionDao: TaskExecutionDao? = null
    internal var taskInputExecutionDao: TaskInputExecutionDao? = null
    internal var taskInputExecutionFileDao:  TaskInputExecutionFileDao? = null
    internal var settingsDao: SettingsDao? = null
    private var checklistScheduleDao: ChecklistScheduleDao? = null


    /**
     * The DAOs come from ModuleDatabase.getAppDatabase(context), not from the moduleDb argument,
     * which this file uses only for runInTransaction. The property declarations above run first
     * and set each DAO to null; this block then fills them in.
     */
    init {

        checklistDao = context?.let { ModuleDatabase.getAppDatabase(it).checklistDao() }
        checklistTagDao = context?.let { ModuleDatabase.getAppDatabase(it).checklistTagDao() }
        tagDao = context?.let { ModuleDatabase.getAppDatabase(it).tagsDao() }
        categoryDao = context?.let { ModuleDatabase.getAppDatabase(it).categoryDao() }

        taskDao = context?.let { ModuleDatabase.getAppDatabase(it).taskDao() }
        taskStepDao = context?.let { ModuleDatabase.getAppDatabase(it).stepsDao() }
        taskTagDao = context?.let { ModuleDatabase.getAppDatabase(it).taskTagDao() }
        taskSeverityDao = context?.let { ModuleDatabase.getAppDatabase(it).taskSeverityDao() }
        taskComplexityDao = context?.let { ModuleDatabase.getAppDatabase(it).taskComplexityDao() }
        taskLocationDao = context?.let { ModuleDatabase.getAppDatabase(it).taskLocationDao() }
        timeLimitDao = context?.let { ModuleDatabase.getAppDatabase(it).timeLimitsDao() }
        taskInputDao = context?.let { ModuleDatabase.getAppDatabase(it).taskInputDao() }
        taskInputTypeDao = context?.let { ModuleDatabase.getAppDatabase(it).taskInputTypeDao() }


        fileDao = context?.let { ModuleDatabase.getAppDatabase(it).fileDao() }
        taskFileDao = context?.let { ModuleDatabase.getAppDatabase(it).taskFileDao() }

        checklistMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).checklistMetaExecDao() }
        checklistScheduleMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).checklistScheduleMetaExecDao() }
        checklistTagMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).checklistTagMetaExecDao() }
        taskMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).taskMetaExecDao() }
        taskStepMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).taskStepmetaExecDao() }
        taskInputMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).taskInputMetaExecDao() }
        taskTagMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).taskTagMetaExecDao() }
        taskFileMetaExecDao = context?.let { ModuleDatabase.getAppDatabase(it).taskFileMetaExecDao() }
        taskExecutionDao = context?.let { ModuleDatabase.getAppDatabase(it).executionDao() }
        taskInputExecutionDao = context?.let { ModuleDatabase.getAppDatabase(it).taskInputExecutionDao() }
        taskInputExecutionFileDao = context?.let { ModuleDatabase.getAppDatabase(it).taskInputExecutionFileDao()}

        settingsDao = context?.let { ModuleDatabase.getAppDatabase(it).settingsDao() }

        checklistScheduleDao = context?.let { ModuleDatabase.getAppDatabase(it).checklistScheduleDao() }
    }

    /**
     * stores the downloaded data for the store in one transaction, then creates the missing meta execs
     * locally and restores the checklist filter setting
     */
    internal fun saveServerData(
        storeId: String,
        firedUponTaskCompletion: Boolean,
        syncWrapper: SyncWrapper
    ) {
        // All writes below share one transaction. Because the try block sits inside it, an
        // exception from any step is logged and skips the remaining steps. The rows already
        // written are not rolled back, and createMetaExec still runs and commits together with
        // them.
        moduleDb.runInTransaction {
            try {
                // checklist filter settings
                val checklistSettings = syncWrapper.checklistSettingArray

                // Settings are merged first. Every other array is skipped when it is null, so a
                // partial response only touches the tables it carries.
                if (checklistSettings != null)
                    updateServerDataForSettings(storeId, checklistSettings)

                //checklist categories
                val checklistCategories = syncWrapper.categoryArray
                // Definitions are inserted before the meta exec and execution arrays, and all of
                // them before createMetaExec. createMetaExec reads checklists, schedules, tags,
                // tasks, steps, inputs and files back from these tables by storeId to build the
                // snapshots that do not exist yet.
                if (checklistCategories != null)
                    categoryDao?.insertAll(updateServerData(storeId, checklistCategories))

                // checklists
                val checklists = syncWrapper.checklistArray
                if (checklists != null) checklistDao?.insertAll(updateServerData(storeId, checklists))

                // checklist schedules
                val checklistSchedules = syncWrapper.checklistScheduleArray
                if (checklistSchedules != null) checklistScheduleDao?.insertAll(updateServerData(storeId, checklistSchedules))

                // tags
                val tags = syncWrapper.tagArray
                if (tags != null) tagDao?.insertAll(updateServerData(storeId, tags))

                // checklist tags
                val checklistTags = syncWrapper.checklistTagArray
                if (checklistTags != null) checklistTagDao?.insertAll(updateServerData(storeId, checklistTags))

                //task severities
                val taskSeverities = syncWrapper.taskSeverityArray
                if (taskSeverities != null) taskSeverityDao?.insertAll(updateServerData(storeId, taskSeverities))

                //task complexities
                val taskComplexities = syncWrapper.taskComplexityArray
                if (taskComplexities != null) taskComplexityDao?.insertAll(updateServerData(storeId, taskComplexities))

                //task locations
                val taskLocations = syncWrapper.taskLocationArray
                if (taskLocations != null) taskLocationDao?.insertAll(updateServerData(storeId, taskLocations))

                //time limits
                val timeLimits = syncWrapper.timeLimitArray
                if (timeLimits != null) timeLimitDao?.insertAll(updateServerData(storeId, timeLimits))

                //tasks
                val tasks = syncWrapper.taskArray
                if (tasks != null) taskDao?.insertAll(updateServerData(storeId, tasks))

                //task tags
                val taskTags = syncWrapper.taskTagArray
                if (taskTags != null) taskTagDao?.insertAll(updateServerData(storeId, taskTags))

                //task steps
                val taskSteps = syncWrapper.taskStepArray
                if (taskSteps != null) taskStepDao?.insertAll(updateServerData(storeId, taskSteps))

                //task input types
                val taskInputTypes = syncWrapper.taskInputTypeArray
                if (taskInputTypes != null) taskInputTypeDao?.insertAll(updateServerData(storeId, taskInputTypes))

                //task inputs
                val taskInputs = syncWrapper.taskInputArray
                if (taskInputs != null) taskInputDao?.insertAll(updateServerData(storeId, taskInputs))

                //File
                val files = syncWrapper.fileArray
                if (files != null) fileDao?.insertAll(updateServerData(storeId, files))

                //task files
                val taskFiles = syncWrapper.taskFileArray
                if (taskFiles != null) taskFileDao?.insertAll(updateServerData(storeId, taskFiles))

                //checklist meta exec
                val checklistMetaExecs = syncWrapper.checklistMetaExecArray
                // Meta execs from the server are bulk-inserted like definitions, so createMetaExec
                // later finds them by their keys and does not build them again.
                if (checklistMetaExecs != null) {
                    checklistMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            checklistMetaExecs
                        )
                    )
                }

                // checklist schedule meta exec
                val checklistScheduleMetaExecs = syncWrapper.checklistScheduleMetaExecArray
                if (checklistScheduleMetaExecs != null) {
                    checklistScheduleMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            checklistScheduleMetaExecs
                        )
                    )
                }

                // checklist tag meta exec
                val checklistTagMetaExecs = syncWrapper.checklistTagMetaExecArray
                if (checklistTagMetaExecs != null) {
                    checklistTagMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            checklistTagMetaExecs
                        )
                    )
                }

                // task meta exec
                val taskMetaExecs = syncWrapper.taskMetaExecArray
                if (taskMetaExecs != null) {
                    taskMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            taskMetaExecs
                        )
                    )
                }

                // task tag meta exec
                val taskTagMetaExecs = syncWrapper.taskTagMetaExecArray
                if (taskTagMetaExecs != null) {
                    taskTagMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            taskTagMetaExecs
                        )
                    )
                }

                // task step meta exec
                val taskStepMetaExecs = syncWrapper.taskStepMetaExecArray
                if (taskStepMetaExecs != null) {
                    taskStepMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            taskStepMetaExecs
                        )
                    )
                }

                // task input meta exec
                val taskInputMetaExecs = syncWrapper.taskInputMetaExecArray
                if (taskInputMetaExecs != null) {
                    taskInputMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            taskInputMetaExecs
                        )
                    )
                }

                // task file meta exec
                val taskFileMetaExecs = syncWrapper.taskFileMetaExecArray
                if (taskFileMetaExecs != null) {
                    taskFileMetaExecDao?.insertAll(
                        updateServerData(
                            storeId,
                            taskFileMetaExecs
                        )
                    )
                }

                // task executions
                val taskExecutions = syncWrapper.taskExecutionArray
                // Executions go through the merge helpers instead of insertAll, so a locally newer
                // execution or input execution is not overwritten by the download.
                if (taskExecutions != null)
                    updateServerDataForExecution(storeId, taskExecutions)

                // task input executions
                val taskInputExecutions = syncWrapper.taskInputExecutionArray
                if (taskInputExecutions != null)
                    updateServerDataForInputExecution(storeId, taskInputExecutions)

                // task input execution file
                val taskInputExecutionsFile = syncWrapper.taskInputExecutionFileArray
                if(taskInputExecutionsFile != null)
                    updateServerDataForFileInputExecution(storeId, taskInputExecutionsFile)


            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Checklist Exception", Unit.toString())
            }

            // creating meta at local level
            createMetaExec(firedUponTaskCompletion) // generate the new metas from the pulled data at the local level (if entry is absent at local level)

        }

        // resetting current settings
        val syncedSettings = settingsDao?.getSettings(getSettingsKey(), storeId)
        val filters = syncedSettings?.value
        // This runs after the transaction and resets the preference from this store's stored
        // filter row. When no row exists, filters is null and toString() passes the literal text
        // null to setChecklistFilterSetting.
        setChecklistFilterSetting(filters.toString())

    }

    /**
     * Snapshots one schedule under a given checklist meta. The key hashes the schedule's key, its
     * updatedDate and its checklist key. The copy keeps the schedule's start and end dates, cron
     * expression and isRemoved flag, and its updatedDate mirrors the schedule's rather than the
     * time of creation.
     */
    private fun createChecklistScheduleMetaExec(
        schedule: ChecklistSchedule,
        checklistMetaExec: ChecklistMetaExec
    ) {
        val key = getChecklistScheduleMetaExecKey(schedule)
        val checklistScheduleMetaExec =
            ChecklistScheduleMetaExec(
                key,
                null,
                schedule.startDate,
                schedule.key,
                schedule.endDate,
                checklistMetaExec.key,
                schedule.cronExpression
            )

        checklistScheduleMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        checklistScheduleMetaExec.updatedDate = schedule.updatedDate
        checklistScheduleMetaExec.locationId = storeId
        checklistScheduleMetaExec.isRemoved = schedule.isRemoved
        checklistScheduleMetaExec.syncState = SyncEntity.notSynced(context)

        checklistScheduleMetaExecDao?.insert(checklistScheduleMetaExec)
    }

    /**
     * Builds the whole snapshot tree for a checklist that has no meta exec yet. First comes the
     * checklist meta, with its category's name copied in (null when the category is not found).
     * Then one schedule meta per schedule, one tag meta per checklist tag and, through
     * createTaskMetaExec, every task with its steps, tags, inputs and files. Each parent is
     * inserted before its children are built, and every child points at the parent's key.
     */
    private fun createChecklistMetaExec(checklist: Checklist) {
        val category = categoryDao?.get(checklist.categoryKey, storeId)
        val key = getChecklistMetaExecKey(checklist)
        val checklistMetaExec =
            ChecklistMetaExec(
                key,
                null,
                checklist.key,
                checklist.name,
                checklist.assignee,
                checklist.manager,
                checklist.isEnabled,
                category?.name
            )

        checklistMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        checklistMetaExec.isRemoved = checklist.isRemoved
        checklistMetaExec.updatedDate = checklist.updatedDate
        checklistMetaExec.locationId = storeId
        checklistMetaExec.syncState = SyncEntity.notSynced(context)

        checklistMetaExecDao?.insert(checklistMetaExec)

        val schedules = checklistScheduleDao?.getChecklistSchedules(checklist.key, storeId) ?: emptyList<ChecklistSchedule>()

        for (schedule in schedules){
            createChecklistScheduleMetaExec(schedule, checklistMetaExec)
        }

        val checklistTags = checklistTagDao?.getByChecklist(checklist.key, storeId) ?: emptyList<ChecklistTag>()
        // Tags are loaded once, in checklist-tag order, and the whole list goes to each
        // createChecklistTagMetaExec call, which picks its own tag from it. An entry is null where
        // tagDao finds no tag.
        val tags = checklistTags.map { ct ->
            tagDao?.getBy(ct.tagKey, storeId)
        }

        for (checklistTag in checklistTags) {
            createChecklistTagMetaExec(checklistTag, checklistMetaExec, tags)
        }

        // getTasks takes a list of checklist keys, and only this checklist's key is passed.
        val forChecklist = taskDao?.getTasks(arrayListOf(checklist.key), storeId) ?: emptyList<Task>()


        for (task in forChecklist) {
            createTaskMetaExec(task, checklistMetaExec)
        }
    }

    /**
     * Copies the tag's name, updatedDate and isRemoved flag into a tag meta under the checklist
     * meta; isRemoved is false when there is no tag. The key hashes the checklist tag's key, its
     * updatedDate and its checklist key.
     */
    private fun createChecklistTagMetaExec(checklistTag: ChecklistTag, checklistMetaExec: ChecklistMetaExec, tagsList: List<Tag?>?) {

        val key = getChecklistTagMetaExecKey(checklistTag)
        // first throws NoSuchElementException when no entry has the tag key, for example when
        // tagDao returned null for it. A null tagsList gives a null tag. When called from
        // saveServerData, the exception is outside the try block but inside the transaction, so it
        // aborts the transaction.
        val tag = tagsList?.first { item ->  item?.key == checklistTag.tagKey}
        val checklistTagMetaExec =
            ChecklistTagMetaExec(
                key,
                null,
                checklistMetaExec.key,
                tag?.name
            )

        checklistTagMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        checklistTagMetaExec.updatedDate = tag?.updatedDate
        checklistTagMetaExec.isRemoved = tag?.isRemoved ?: false
        checklistTagMetaExec.locationId = storeId

        checklistTagMetaExecDao?.insert(checklistTagMetaExec)
    }

    /**
     * Snapshots one task under a checklist meta and resolves its keys into readable names. The
     * names of the location, category, severity, complexity and time limit are copied in, each
     * null when its lookup fails; the location is looked up by key without storeId. The task's
     * steps, tags, inputs and files are then snapshotted under the new task meta.
     */
    private fun createTaskMetaExec(task: Task, checklistMetaExec: ChecklistMetaExec) {
        val location = task.taskLocationKey?.let { taskLocationDao?.getLocation(it)}
        val category = categoryDao?.get(task.categoryKey, storeId)
        val taskSeverity = taskSeverityDao?.getTaskSeverity(task.severityKey, storeId)
        val taskComplexity = taskComplexityDao?.getTaskComplexity(task.complexityKey, storeId)
        val timeLimit = task.timeLimitKey?.let { timeLimitDao?.getTimeLimit(it, storeId) }

        var startTime: LocalTime? = null
        var endTime: LocalTime? = null
        // The time window depends on the limit type. For fixed_start_time the task's own start and
        // end times are used, for any other type the time limit's, and with no time limit both
        // stay null.
        if (timeLimit != null) {
            if (timeLimit.timeLimitType == "fixed_start_time") {
                startTime = task.startTime
                endTime = task.endTime
            } else {
                startTime = timeLimit.startTime
                endTime = timeLimit.endTime
            }
        }

        // The arguments are positional, so their order here must follow TaskMetaExec's
        // constructor. A null task name becomes an empty string.
        val taskMetaExec =
            TaskMetaExec(
                getTaskMetaExecKey(task),
                null,
                task.name ?: "",
                checklistMetaExec.key,
                task.assignee,
                category?.name,
                location?.name,
                timeLimit?.name,
                timeLimit?.timeLimitType,
                startTime,
                endTime,
                taskComplexity?.name,
                task.isEnabled,
                taskSeverity?.name,
                0,
                task.areStepsCheckable,
                task.htmlDescription,
                task.displayOrder,
                task.key
            )

        taskMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        taskMetaExec.isRemoved = task.isRemoved
        taskMetaExec.updatedDate = task.updatedDate
        taskMetaExec.locationId = storeId
        taskMetaExec.syncState = SyncEntity.notSynced(context)

        taskMetaExecDao?.insert(taskMetaExec)

        val steps = taskStepDao?.getSteps(task.key, storeId) ?: emptyList<TaskStep>()
        for (step in steps){
            createTaskStepMetaExec(step, taskMetaExec)
        }

        val taskTags = taskTagDao?.getTaskTags(task.key, storeId) ?: emptyList<TaskTag>()
        // As with checklist tags, all tags are fetched first and the list is searched once for
        // each task tag.
        val tags =  taskTags.map { tt -> tagDao?.getBy(tt.tagKey, storeId) }
        for (taskTag in taskTags){
            createTaskTagMetaExec(taskTag, taskMetaExec, tags)
        }

        val inputs = taskInputDao?.getInputs(task.key, storeId) ?: emptyList<TaskInput>()
        for (input in inputs){
            createTaskInputsMetaExec(input , taskMetaExec)
        }

        val files = taskFileDao?.getTaskFiles(task.key, storeId) ?: emptyList<TaskFile>()
        for (taskFile in files){
            createTaskFileMetaExec(taskFile, taskMetaExec)
        }
    }

    /**
     * Does nothing when there is no task meta or it has no key. Otherwise the step meta copies the
     * step's order, description, key and duration, and is keyed from the step's key, its
     * updatedDate and its task key.
     */
    private fun createTaskStepMetaExec(step: TaskStep, taskMetaExec: TaskMetaExec?) {
        val key = getTaskStepMetaExecKey(step)
        taskMetaExec?.key?.let { TaskStepMetaExec(
            key,
            null,
            it,
            step.displayOrder,
            step.desc,
            step.key,
            step.durationInMinutes
        ) }?.let {
            it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            it.isRemoved = step.isRemoved
            it.updatedDate = step.updatedDate
            it.locationId = storeId
            it.syncState = SyncEntity.notSynced(context)
            taskStepMetaExecDao?.insert(it)
        }
    }

    /**
     * Builds a tag meta under the task meta carrying the tag's name. Unlike the checklist tag
     * version, isRemoved and updatedDate come from the task tag link, not from the tag. first
     * throws when no loaded tag matches the task tag's tag key.
     */
    private fun createTaskTagMetaExec(taskTag: TaskTag, taskMetaExec: TaskMetaExec?, tagsList: List<Tag?>?) {
        val key = getTaskTagMetaExecKey(taskTag)
        val tag = tagsList?.first { item -> item?.key == taskTag.tagKey }

        val tagMetaExec = taskMetaExec?.key?.let { TaskTagMetaExec(
            key,
            null,
            it,
            tag?.name
        ) }
        tagMetaExec?.locationId = storeId
        tagMetaExec?.isRemoved = taskTag.isRemoved
        tagMetaExec?.updatedDate = taskTag.updatedDate
        tagMetaExec?.createdDate = LocalDateTime.now(ZoneOffset.UTC)
        tagMetaExec?.syncState = SyncEntity.notSynced(context)

        if (tagMetaExec != null) {
            taskTagMetaExecDao?.insert(tagMetaExec)
        }
    }


    /**
     * An input is snapshotted only when its input type is found and has an inputType, and the task
     * meta has a key. Otherwise the input is skipped without error. Because no row with its key
     * then exists, createMetaExec tries again on a later pass.
     */
    private fun createTaskInputsMetaExec(input: TaskInput, taskMetaExec: TaskMetaExec?) {

        val taskInputType = taskInputTypeDao?.get(input.inputTypeKey, storeId)
        val key = getTaskInputMetaExecKey(input)
        if (taskInputType?.inputType != null && taskMetaExec != null && taskMetaExec.key != null) {
             val inputMetaExec = TaskInputMetaExec(
                 key,
                 null,
                 taskMetaExec.key,
                 input.displayOrder,
                 input.label,
                 taskInputType.inputType,
                 input.key,
                 input.isrequired
             )
             inputMetaExec.locationId = storeId
             inputMetaExec.isRemoved = input.isRemoved
             inputMetaExec.updatedDate = input.updatedDate
             inputMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
             inputMetaExec.syncState = SyncEntity.notSynced(context)
             taskInputMetaExecDao?.insert(inputMetaExec)
         }
    }

    /**
     * Records which file a task shows and in what order. Only fileKey is copied, not the file
     * content. Skipped when the task meta or its key is null.
     */
    private fun createTaskFileMetaExec(taskFile: TaskFile, taskMetaExec: TaskMetaExec?) {

        val key = getTaskFileMetaExecKey(taskFile)


        if(taskMetaExec?.key != null) {
            val taskFileMetaExec = TaskFileMetaExec(
                key,
                null,
                taskMetaExec.key,
                taskFile.displayOrder,
                taskFile.fileKey,
                taskFile.key
            )

            taskFileMetaExec.locationId = storeId
            taskFileMetaExec.isRemoved = taskFile.isRemoved
            taskFileMetaExec.updatedDate = taskFile.updatedDate
            taskFileMetaExec.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            taskFileMetaExec.syncState = SyncEntity.notSynced(context)

            taskFileMetaExecDao?.insert(taskFileMetaExec)
        }
    }


    /**
     * creates the meta execs missing for the store's checklists,
     * then regenerates the tasks for the selected date
     */
    private fun createMetaExec(firedUponTaskCompletion: Boolean) {
        // Repeatable pass over the store's checklists. Every meta exec key hashes a row's key
        // together with its updatedDate. An unchanged row therefore maps to an existing meta and
        // is skipped, while an edited row gets a new key and a new snapshot next to the old one.
        // For example, a task whose updatedDate changed gets a fresh task meta, and its steps,
        // tags, inputs and files are built under that new meta.
        val checklists = checklistDao?.getByLocationKey(storeId)
        if (checklists != null && checklists.isNotEmpty()) {

            for (checklist in checklists) {
                val cKey = getChecklistMetaExecKey(checklist)

                val checklistMetaExec = checklistMetaExecDao?.get(cKey, storeId)
                // When the checklist meta exists, only the schedule, tag and task metas that do
                // not exist yet are added. When the checklist meta itself is absent,
                // createChecklistMetaExec builds the whole tree.
                if (checklistMetaExec != null) {
                    val schedules = checklistScheduleDao?.getChecklistSchedules(checklist.key, storeId) ?: emptyList<ChecklistSchedule>()

                    for (schedule in schedules){
                        val checklistScheduleMetaExecKey = getChecklistScheduleMetaExecKey(schedule)

                        val foreignChecklistScheduleMetaExec = checklistScheduleMetaExecDao?.get(checklistScheduleMetaExecKey, storeId)
                        if (foreignChecklistScheduleMetaExec == null){
                            createChecklistScheduleMetaExec(schedule, checklistMetaExec)
                        }
                    }

                    val checklistTags = checklistTagDao?.getByChecklist(checklist.key, storeId) ?: emptyList<ChecklistTag>()
                    val tags = checklistTags.map { ct ->  tagDao?.getBy(ct.tagKey, storeId) }

                    for (checklistTag in checklistTags){
                        val key = getChecklistTagMetaExecKey(checklistTag)

                        val checklistTagMetaExec = checklistTagMetaExecDao?.get(key, storeId)
                        if (checklistTagMetaExec == null){
                            createChecklistTagMetaExec(checklistTag, checklistMetaExec, tags)
                        }
                    }

                    val tasks = taskDao?.getTasks(arrayListOf(checklist.key), storeId) ?: emptyList<Task>()
                    for (task in tasks){
                        val key = getTaskMetaExecKey(task)

                        val taskMetaExec = taskMetaExecDao?.get(key, storeId)
                        if (taskMetaExec != null){ // existing task meta: only the missing child metas are created

                            // Each child is looked up by its own hashed key, so a step edited
                            // since the last pass is added as a new step meta under the same task
                            // meta.
                            val taskSteps = taskStepDao?.getSteps(task.key, storeId) ?: emptyList<TaskStep>()
                            for (taskStep in taskSteps){
                                val taskStepMetaExecKey = getTaskStepMetaExecKey(taskStep)
                                val taskStepMetaExec = taskStepMetaExecDao?.get(taskStepMetaExecKey, storeId)
                                if (taskStepMetaExec == null) {
                                    createTaskStepMetaExec(taskStep , taskMetaExec)
                                }
                            }

                            val taskTags = taskTagDao?.getTaskTags(task.key, storeId) ?: emptyList<TaskTag>()
                            val tags = taskTags.map { tt -> tagDao?.getBy(tt.tagKey, storeId) }
                            for (taskTag in taskTags){
                                val taskTagMetaExecKey = getTaskTagMetaExecKey(taskTag)
                                val taskTagMetaExec = taskTagMetaExecDao?.get(taskTagMetaExecKey, storeId)
                                if (taskTagMetaExec == null) {
                                    createTaskTagMetaExec(taskTag, taskMetaExec, tags)
                                }
                            }

                            val inputs = taskInputDao?.getInputs(task.key, storeId) ?: emptyList<TaskInput>()
                            for (input in inputs){
                                val inputKey = getTaskInputMetaExecKey(input)
                                val  taskInputMetaExec = taskInputMetaExecDao?.get(inputKey, storeId)
                                if (taskInputMetaExec == null){
                                    createTaskInputsMetaExec(input, taskMetaExec)
                                }
                            }

                            val files = taskFileDao?.getTaskFiles(task.key, storeId) ?: emptyList<TaskFile>()
                            for (file in files){
                                val taskFileKey = getTaskFileMetaExecKey(file)
                                val fileMetaExec = taskFileMetaExecDao?.get(taskFileKey, storeId)
                                if (fileMetaExec == null) {
                                    createTaskFileMetaExec(file, taskMetaExec)
                                }
                            }

                        } else
                            createTaskMetaExec(task, checklistMetaExec)

                    }

                } else
                    createChecklistMetaExec(checklist)
            }


        }
        // Runs even when the store has no checklists, so the list is rebuilt after every save. It
        // uses the date last passed to generateTasksFor, not necessarily today.
        generateTasksFor(selectedDate, firedUponTaskCompletion)
    }

    /**
     * Simple Key generator
     *
     * @param key      Entity own key.
     * @param date     Entity's updated date.
     * @param parentKey Entity's parent key.
     * @return a String, MD5 for entity accepted parameters
     */
    private fun getMetaExecKey(key: String?, date: LocalDateTime?, parentKey: String?): String {
        // Null parts become the text null, and the date uses LocalDateTime's ISO form, so key K, a
        // null date and parent P give K|null|P before hashing. The same three values always give
        // the same key, which is how createMetaExec recognises metas that already exist.
        val built: String = key + '|' + date + '|' + parentKey
        return md5(built)
    }

    /**
     * Simple Key generator
     *
     * @param key  Entity own key.
     * @param date Entity's updated date.
     * @return a String, MD5 for entity accepted parameters
     */
    private fun getMetaExecKey(key: String?, date: LocalDateTime?): String {
        // The two-part form, used only for checklists, which have no parent key.
        val built: String = key + '|' + date
        return md5(built)
    }

    internal fun getSettingsKey(): String {
        // A plain, unhashed key with an upper-case prefix; updateServerDataForSettings matches it
        // ignoring case.
        val built: String = "CHECKLIST_FILTERS_" + storeId
        return built
    }

    /**
     * Simple key generator
     *
     * @param firstKey  first entity key.
     * @param secondKey second entity key.
     * @param date      execution date.
     * @return a String, MD5 for entity accepted parameters
     */
    internal fun getExecutionKey(firstKey: String?, secondKey: String?, date: LocalDate?): String {
        // One key per checklist meta, task meta and date, so a task has at most one execution key
        // per day. persistExecution passes LocalDate.now(), which uses the system time zone.
        val built: String = firstKey + '|' + secondKey + '|' + date
        return md5(built)
    }


    private fun getChecklistMetaExecKey(checklist: Checklist): String {
        return getMetaExecKey(checklist.key, checklist.updatedDate)
    }

    private fun getChecklistScheduleMetaExecKey(schedule: ChecklistSchedule): String {
        return getMetaExecKey(schedule.key, schedule.updatedDate, schedule.checklistKey)
    }

    private fun getChecklistTagMetaExecKey(checklistTag: ChecklistTag): String {
        return getMetaExecKey(checklistTag.key, checklistTag.updatedDate, checklistTag.checklistKey)
    }

    private fun getTaskMetaExecKey(task: Task): String {
        return getMetaExecKey(task.key, task.updatedDate, task.checklistKey)
    }

    private fun getTaskStepMetaExecKey(step: TaskStep): String {
        return getMetaExecKey(step.key, step.updatedDate, step.taskKey)
    }

    private fun getTaskInputMetaExecKey(input: TaskInput): String {
        return getMetaExecKey(input.key, input.updatedDate, input.taskKey)
    }

    private fun getTaskTagMetaExecKey(taskTag: TaskTag): String {
        return getMetaExecKey(taskTag.key, taskTag.updatedDate, taskTag.taskKey)
    }

    private fun getTaskFileMetaExecKey(taskFile: TaskFile): String {
        return getMetaExecKey(taskFile.key, taskFile.updatedDate, taskFile.taskKey)
    }

    /**
     * update all records from a sync state to another
     *
     * @param from
     * @param to
     */
    internal fun changeAllEntitiesSyncState(from: Int, to: Int) {
        // Only settings, files, meta execs and executions are switched, always for the current
        // storeId. Definition tables such as checklists and tasks keep their state.
        settingsDao?.update(from, to, storeId)
        fileDao?.update(from, to, storeId)
        checklistMetaExecDao?.update(from, to, storeId)
        checklistScheduleMetaExecDao?.update(from, to, storeId)
        checklistTagMetaExecDao?.update(from, to, storeId)
        taskMetaExecDao?.update(from, to, storeId)
        taskStepMetaExecDao?.update(from, to, storeId) // task step metaexecs
        taskTagMetaExecDao?.update(from, to, storeId)
        taskInputMetaExecDao?.update(from, to ,storeId)
        taskFileMetaExecDao?.update(from, to, storeId)
        taskExecutionDao?.update(from, to, storeId)
        taskInputExecutionDao?.update(from, to, storeId)
        taskInputExecutionFileDao?.update(from, to, storeId)
    }

    /**
     * submit the entities waiting to be synced
     *
     * @param callback Callback containing the success or failure result
     */
    internal fun submitSyncingData(forceSubmit: Boolean, callback: (Resource<Unit>) -> Unit) {

        // The request is built for the current storeId, and hasModifications is reset so that it
        // reflects only this call.
        val request = UpdateRequest(storeId)
        hasModifications = false


        // Each category is attached only when it has rows, so categories with nothing to send stay
        // unset in the request.
        val files = fileDao?.getSyncing(storeId)
        if (files != null && files.isNotEmpty()) {
            request.fileArray = files
            hasModifications = true
        }


        val checklistMetas = checklistMetaExecDao?.getSyncing(storeId)
        if (checklistMetas != null && checklistMetas.isNotEmpty()) {
            request.checklistMetaExecArray = (checklistMetas)
            hasModifications = true
        }

        val taskMetas = taskMetaExecDao?.getSyncing(storeId)
        if (taskMetas != null && taskMetas.isNotEmpty()) {
            request.taskMetaExecArray = (taskMetas)
            hasModifications = true
        }

        val taskStepMetas = taskStepMetaExecDao?.getSyncing(storeId)
        if (taskStepMetas != null && taskStepMetas.isNotEmpty()) {
            request.taskStepMetaExecArray = (taskStepMetas)
            hasModifications = true
        }


        val taskTagsMetas = taskTagMetaExecDao?.getSyncing(storeId)
        if (taskTagsMetas != null && taskTagsMetas.isNotEmpty()) {
            request.taskTagMetaExecArray = (taskTagsMetas)
            hasModifications = true
        }

        val taskFileMetas = taskFileMetaExecDao?.getSyncing(storeId)
        if (taskFileMetas != null && taskFileMetas.isNotEmpty()) {
            request.taskFileMetaExecArray = (taskFileMetas)
            hasModifications = true
        }


        val scheduleMetas = checklistScheduleMetaExecDao?.getSyncing(storeId)
        if (scheduleMetas != null && scheduleMetas.isNotEmpty()) {
            request.checklistScheduleMetaExecArray  = (scheduleMetas)
            hasModifications = true
        }


        val checklistTagMetas = checklistTagMetaExecDao?.getSyncing(storeId)
        if (checklistTagMetas != null && checklistTagMetas.isNotEmpty()) {
            request.checklistTagMetaExecArray = (checklistTagMetas)
            hasModifications = true
        }

        val taskExecutions = taskExecutionDao?.getSyncing(storeId)
        if (taskExecutions != null && taskExecutions.isNotEmpty()) {
            request.taskExecutionArray = (taskExecutions)
            hasModifications = true
        }

        //TaskInputMetaExec

        val taskInputMetas = taskInputMetaExecDao?.getSyncing(storeId)
        if (taskInputMetas != null && taskInputMetas.isNotEmpty()) {
            request.taskInputMetaExecArray = (taskInputMetas)
            hasModifications = true
        }


        val taskInputExecutions = taskInputExecutionDao?.getSyncing(storeId)
        if (taskInputExecutions != null && taskInputExecutions.isNotEmpty()) {
            request.taskInputExecutionArray = (taskInputExecutions)
            hasModifications = true
        }

        // Input execution files are selected with getBy(1, storeId) rather than with getSyncing.
        val taskInputExecutionsFile = taskInputExecutionFileDao?.getBy(1, storeId)
        if (taskInputExecutionsFile != null && taskInputExecutionsFile.isNotEmpty()) {
            request.taskInputExecutionFileArray = (taskInputExecutionsFile)
            hasModifications = true
        }



        //CheckListFilterSettings
        val settings = settingsDao?.getSyncing(storeId)
        if (settings != null && settings.isNotEmpty()) {
            request.checklistSettingArray = (settings)
            hasModifications = true
        }


        // Without forceSubmit and with nothing to send, no request is made. Instead
        // submitSyncingTask(callback) is posted to the main looper, so it runs later rather than
        // inside this call.
        if (forceSubmit || hasModifications) {
            checklistService.update(request)
                .enqueue(submitSyncingCallback(this, callback))
        } else {
            Handler(Looper.getMainLooper()).post(submitSyncingTask(callback))
        }
    }

    /**
     * The check runs in storeChecklistDataExistsTask through runOnIoThread. hasChecklistData is
     * passed by value, so the task receives true and this local variable never changes.
     */
    fun storeChecklistDataExists(completionBlock: (Boolean) -> Unit) {
        var hasChecklistData = true

        runOnIoThread(
            storeChecklistDataExistsTask(
                this,
                hasChecklistData,
                completionBlock
            )
        )

    }

    /**
     * This method handles syncing with the server and saving of meta data, followed by regeneration of tasks for the current screen.
     * Callback following the completion of operations provided in relation to the result of the entire operation
     */
    fun sync(
        storeIdParameter: String,
        firedUponTaskCompletion: Boolean = false,
        callback: ((Resource<Unit>) -> Unit)? = null
    ) {
        // An empty storeIdParameter falls back to the current storeId.
        var storeIdLocal = storeIdParameter
        storeIdLocal = if (storeIdLocal == "") storeId else storeIdLocal
        // A background sync after a task completion leaves dailyList alone. Otherwise a loading
        // state carrying the current toDisplayTasks is published: setValue on the main thread,
        // postValue on any other, because LiveData allows setValue only on the main thread.
        if (!firedUponTaskCompletion) {
            if (Looper.getMainLooper() == Looper.myLooper())
                dailyList.value = Resource.loading(toDisplayTasks)
            else
                dailyList.postValue(Resource.loading(toDisplayTasks))
        }

        // The request carries the store id, the etag stored under checklist_etag (0 when absent)
        // and the body from buildSyncPost. buildSyncPost may update preferences before the request
        // is sent. The response is handled by syncCallback.
        checklistService.getUpdates(
            QueryParams(storeIdLocal,
                etag = sharedPreferences.getLong("checklist_etag", 0).toString(),
                post = buildSyncPost())
        )
            .enqueue(syncCallback(this, firedUponTaskCompletion, callback, storeIdLocal))
    }

    /**
     * Persist all elements retrieved from the task occurrence that have not been generated yet
     */
    internal fun persistMeta(taskOccurence: TaskOccurence) {

        // Runs in one transaction. An empty generatedKey marks a meta that exists only in memory;
        // generatedKey is set to key once the meta is saved, so calling again with the same
        // occurrence inserts nothing. Checklist-level metas are inserted only when no row with
        // that key exists, while task, step, tag, input and file metas are inserted without that
        // check. A null list or element hits !! and throws, which aborts the transaction.
        moduleDb.runInTransaction { ->
            val meta = taskOccurence.checklistMetaExec
            if (meta!!.generatedKey == "") {
                val foreignMeta = checklistMetaExecDao?.get(meta.key, storeId)
                meta.generatedKey = meta.key
                if (foreignMeta == null) checklistMetaExecDao?.insert(meta)
            }


            val scheduleMetas = taskOccurence.checklistScheduleMetaExec
            for (scMeta in scheduleMetas!!) {
                if (scMeta!!.generatedKey == "") {
                    val foreignScMeta = checklistScheduleMetaExecDao?.get(scMeta.key, storeId)
                    scMeta.generatedKey = scMeta.key
                    if (foreignScMeta == null) checklistScheduleMetaExecDao?.insert(scMeta)
                }
            }

            val cTagsMeta = taskOccurence.checklistTagMetaExecList
            for (ctMeta in cTagsMeta!!) {
                if (ctMeta!!.generatedKey == "") {
                    val foreignCtMeta = checklistTagMetaExecDao?.get(ctMeta.key, storeId)
                    ctMeta.generatedKey = ctMeta.key
                    if (foreignCtMeta == null) checklistTagMetaExecDao?.insert(ctMeta)
                }
            }
            val tMeta = taskOccurence.taskMetaExec
            if (tMeta!!.generatedKey == "") {
                tMeta.generatedKey = tMeta.key
                taskMetaExecDao?.insert(tMeta)
            }

            val tStepMeta = taskOccurence.stepMetaExecList
            for (tsMeta in tStepMeta!!) {
                if (tsMeta!!.generatedKey == "") {
                    tsMeta.generatedKey = tsMeta.key
                    taskStepMetaExecDao?.insert(tsMeta)
                }
            }

            val tTagMeta = taskOccurence.taskTagMetaExecList
            for (ttMeta in tTagMeta!!) {
                if (ttMeta!!.generatedKey == "") {
                    ttMeta.generatedKey = ttMeta.key
                    taskTagMetaExecDao?.insert(ttMeta)
                }
            }
            val tInputMeta = taskOccurence.inputs
            for (inputMeta in tInputMeta!!) {
                if (inputMeta!!.first!!.generatedKey == "") {
                    // Input metas, and file metas below, are pointed at the occurrence's task meta
                    // key before they are inserted.
                    inputMeta.first!!.taskMetaExecKey = taskOccurence.taskMetaExec.key
                    inputMeta.first!!.generatedKey = inputMeta.first!!.key
                    taskInputMetaExecDao?.insert(inputMeta.first!!)
                }
            }
            val tFileMeta = taskOccurence.taskFiles
            for (fileMeta in tFileMeta!!) {
                if (fileMeta!!.first!!.generatedKey == "") {
                    fileMeta.first!!.taskMetaExecKey = taskOccurence.taskMetaExec.key
                    fileMeta.first!!.generatedKey = fileMeta.first!!.key
                    taskFileMetaExecDao?.insert(fileMeta.first!!)
                }
            }
        }
    }

    /**
     * Starts a new execution for the task occurrence, or saves the state of the existing one
     */
    internal fun persistExecution(taskOccurence: TaskOccurence) {
        // With no execution on the occurrence, a new one is started. It is keyed by
        // getExecutionKey for today, stamped with the UTC start time, the store and the operator
        // name (null without a Context), and stored back on the occurrence so later calls take the
        // update branch. An existing execution is marked not synced and updated.
        moduleDb.runInTransaction { ->

            val tasksMeta = taskOccurence.checklistMetaExec
            val tMeta = taskOccurence.taskMetaExec
            val execution = taskOccurence.execution
            if (execution == null) {
                val execKey = getExecutionKey(tasksMeta.key, tMeta.key, LocalDate.now())
                val startExecution = TaskExecution(
                    execKey,
                    null,
                    tMeta.key,
                    tasksMeta.key,
                    null, LocalDateTime.now(ZoneOffset.UTC),
                    null,
                    null,
                    0,
                    if (context != null) SessionManager(context).sessionOperatorName else null
                )
                startExecution.locationId = storeId
                startExecution.createdBy = if (context != null) SessionManager(context).sessionOperatorName else null
                startExecution.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                taskOccurence.execution = startExecution
                taskExecutionDao?.insert(startExecution)
            } else {
                execution.syncState = SyncEntity.notSynced(context)
                execution.completedSteps = taskOccurence.execution?.completedSteps
                taskExecutionDao?.update(execution)
            }
        }

    }

    /**
     * saves the execution on a background thread
     */
    fun persistExecution(taskOccurence: TaskOccurence, completionBlock: () -> Unit) {
        // Runs persistExecutionTask with this repository through runOnIoThread, and
        // completionBlock is passed along to it.
        runOnIoThread(
            persistExecutionTask(
                this,
                taskOccurence,
                completionBlock
            )
        )

    }

    /**
     * saves the checklist filter settings on a background thread
     */
    fun persistSettings(filters: String?, completionBlock: () -> Unit) {
        // Same pattern with persistSettingsTask; a null filters value is passed on unchanged.
        runOnIoThread(
            persistSettingsTask(
                this,
                filters,
                completionBlock
            )
        )
    }

    /**
     * Without a Context, nothing is written.
     */
    internal fun setChecklistFilterSetting(value: String) {
        if (context != null)
            AppSharedPreferences_Clone.getInstance(context)
                .setChecklistFilterSetting(value)

    }

    /**
     * Save the task input on a background thread
     */
    fun persistInput(
        taskOccurence: TaskOccurence,
        mediaInput: TaskReport?,
        index: Int?,
        newFilePathsList: List<String>?,
        isDeletionOperation: Boolean,
        completionBlock: () -> Unit
    ) {

        // Version for media inputs: the report, deletion flag, new file paths and index all go to
        // persistInputTask1 through runOnIoThread.
        runOnIoThread(
            persistInputTask1(this,
                taskOccurence,
                isDeletionOperation,
                mediaInput,
                newFilePathsList,
                index,
                completionBlock
            )
        )
    }

    /**
     * Version for a single input meta: its new string value goes to persistInputTask2 through
     * runOnIoThread.
     */
    fun persistInput(
        taskOccurence: TaskOccurence,
        metaInput: TaskInputMetaExec,
        newInput: String,
        completionBlock: () -> Unit
    ) {

        runOnIoThread(
            persistInputTask2(this,taskOccurence,
                metaInput,
                newInput,
                completionBlock
            )
        )
    }

    /**
     * Date last requested from generateTasksFor. After each save, createMetaExec rebuilds the list
     * for this date, not for today.
     */
    var selectedDate: LocalDate = LocalDate.now()
    /**
     * Child tables that buildSyncPost asks for with a createdOn date range, one criteria object
     * per name.
     */
    private val criteriaChildren = arrayOf(
        "checklistMetaExecs",
        "checklistScheduleMetaExecs",
        "checklistTagMetaExecs",
        "taskMetaExecs",
        "taskTagMetaExecs",
        "taskStepMetaExecs",
        "taskInputMetaExecs",
        "taskFileMetaExecs",
        "taskExecutions",
        "taskInputExecutions",
        "taskInputExecutionFiles"
    )

    /**
     * Publishes loading and success states for the day's occurrences; both generateTasksFor and
     * sync post to it.
     */
    val dailyList = MutableLiveData<Resource<List<TaskOccurence>>>()

    /**
     * The last sorted result of generateTasksFor. It is kept up to date even when a background
     * rebuild does not post it to dailyList.
     */
    var toDisplayTasks: List<TaskOccurence> = emptyList()

    /**
     * Compared with the device's current date in the system time zone.
     */
    val isTodaySelected: Boolean
        get() = selectedDate.isEqual(LocalDate.now())

    /**
     * Reports the longest running time, in minutes, of the store's running executions; -1 when none is running
     */
    fun getHighestRunningTime(callback: ((Long) -> Unit)? = null) {

        // For each running execution, the seconds are the time since startDate in UTC plus
        // runningTimeInSeconds. The largest value is divided by 60 with integer division. For
        // example, an execution started 150 s ago with 30 s already recorded gives 180 s, so 3
        // minutes. An empty list gives -1, and a null result, such as without a DAO, gives 0.
        runOnIoThread {
            val res =
                taskExecutionDao?.getRunningTasks(storeId)

            val maxTime: Long = if (res?.isEmpty() == true) -1 else {

                var max = 0L

                res?.forEach {
                    if (max < (Duration.between(it.startDate,
                            LocalDateTime.now(ZoneOffset.UTC)).toMillis() / 1000 + it.runningTimeInSeconds))
                        max = Duration.between(it.startDate,
                            LocalDateTime.now(ZoneOffset.UTC)).toMillis() / 1000+ it.runningTimeInSeconds
                }
                max / 60

            }
            callback?.invoke(maxTime)
        }
    }

    /**
     * builds the [TaskOccurence] objects scheduled for the given date and publishes them
     */
    fun generateTasksFor(date: LocalDate, firedUponTaskCompletion: Boolean = false) {


        // Stored first so that createMetaExec and isTodaySelected see the new date. The loading
        // state keeps the previous data, and nothing is posted when firedUponTaskCompletion is
        // true.
        selectedDate = date

        if (!firedUponTaskCompletion) dailyList.postValue(
            Resource.loading(
                dailyList.value?.data
            )
        )

        // Occurrences for any day other than today are flagged by passing notToday into each
        // TaskOccurence.
        val notToday = !isTodaySelected


        val taskOccurences: ArrayList<TaskOccurence> = arrayListOf()

        // The date-bounded queries below receive this time, the last second of the date.
        val selectedDateEndTime: LocalDateTime = date.atTime(23, 59, 59)

        val schedules =
            checklistScheduleMetaExecDao?.getLatestScheduleList(
                storeId,
                selectedDateEndTime
            )

        // Midnight of the date in the system time zone, as a java.util.Date for the Quartz cron
        // expression.
        val startOfDate = DateTimeUtils.toDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant())


        // A schedule counts only when it is not removed and its checklist meta is found and
        // enabled.
        val validSchedules = schedules?.filter { schedule ->
                checklistMetaExecDao?.get(schedule.checklistMetaExecKey, storeId)?.isEnabled == true
                    && !schedule.isRemoved
            }

        // collect the checklist meta exec keys scheduled on the given date
        val validMetas: ArrayList<String> = arrayListOf()

        if (validSchedules != null) {
            for (meta in validSchedules) {
                // A checklist runs on the date when the cron's first firing strictly after that
                // midnight falls on the same date. A daily 09:00 expression fires at 09:00 that
                // day and matches, while a weekly one whose next firing is days away does not. An
                // expression that fires exactly at midnight is judged by its following firing.
                val quartzCronExpression = CronExpression(meta.cronExpression)
                val quartzDateInstant = quartzCronExpression.getNextValidTimeAfter(startOfDate)
                val quartzRunDateTimeInstant = DateTimeUtils.toInstant(quartzDateInstant)
                val quartzRunDateTime = quartzRunDateTimeInstant.atZone(ZoneId.systemDefault())
                val quartzRunDate = quartzRunDateTime.toLocalDate()

                // Checking if first run date equals the date of the given date parameter
                if (quartzRunDate.isEqual(date)) {
                    val startDate =
                        meta.startDate.toLocalDate().atTime(0, 0, 0).toLocalDate()
                    val endDate: LocalDate? =
                        meta.endDate?.toLocalDate()?.atTime(23, 59, 59)?.toLocalDate()
                    // The range is inclusive. With an end date, the run date must lie from
                    // startDate through endDate; without one, it must be on or after startDate. A
                    // schedule running from day 5 to day 10 includes both day 5 and day 10.
                    val isInRange =
                        (if (meta.endDate != null) !quartzRunDate.isBefore(startDate) && !quartzRunDate.isAfter(
                            endDate!!
                        ) else quartzRunDate.isAfter(startDate) || quartzRunDate.isEqual(
                            startDate
                        ))
                    if (isInRange) validMetas.add(meta.checklistMetaExecKey)
                }
            }

            // Several schedules can point to the same checklist meta, so the keys are deduplicated
            // before tasks are built.
            for (key in validMetas.distinct()) {

                // Re-read to require that the checklist meta is both not removed and enabled, a
                // stricter test than the schedule filter above.
                val validChecklistMetaExec =
                    checklistMetaExecDao?.get(key, storeId)?.takeIf { task ->
                        !task.isRemoved && task.isEnabled == true

                    }

                if (validChecklistMetaExec != null) {
                    val checklistTagMetaExecs =
                        checklistTagMetaExecDao?.getLatestTagsMetaExec(validChecklistMetaExec.key, storeId, selectedDateEndTime)

                    // Only enabled, non-removed task metas become occurrences. Steps, tags and
                    // inputs drop removed rows, and files come from getFiles without the
                    // end-of-day bound.
                    val validTaskMetaExecList = taskMetaExecDao?.getLatestTasksMetaExec(
                        validChecklistMetaExec.key,
                        storeId, selectedDateEndTime
                    )?.filter {
                        !it.isRemoved and (it.isEnabled == true)
                    }
                    for (taskMetaExec in validTaskMetaExecList ?: emptyList()) {

                        val taskStepMetaExecs = taskMetaExec.let { taskMeta ->
                            taskStepMetaExecDao?.getLatestTaskStepsMetaExec(taskMeta.key, storeId, selectedDateEndTime)
                        }?.filter { step ->  !step.isRemoved}

                        val taskTagMetaExecs = taskMetaExec.let { taskMeta ->
                            taskTagMetaExecDao?.getLatestTaskTagsMetaExec(taskMeta.key, storeId, selectedDateEndTime)
                        }?.filter {taskTag -> !taskTag.isRemoved}

                        val taskInputMetaExecs = taskMetaExec.let { taskMeta ->
                            taskInputMetaExecDao?.getLatestTaskInputsMetaExec(taskMeta.key, storeId, selectedDateEndTime)
                        }?.filter { input ->  !input.isRemoved}

                        val taskFilesMetaExecs = taskMetaExec.let { taskMeta ->
                            taskFileMetaExecDao?.getFiles(taskMeta.key, storeId)
                        }?.filter { fileMeta ->
                            !fileMeta.isRemoved
                        }

                        // The execution for this task meta on the date, null when the task has not
                        // been started. Inputs are paired with an input execution only when this
                        // execution exists.
                        val execution = taskMetaExec.let { taskMeta ->
                            taskExecutionDao?.getTaskExecutionByDate(taskMeta.key, date, storeId)
                        }


                        val inputsWithExecutions = taskInputMetaExecs?.map { inputMeta ->
                            val taskExecutionKey = execution?.key
                            val taskInputExecution = if (taskExecutionKey != null)
                                taskInputExecutionDao?.getExecutionOfInput(
                                    taskExecutionKey,
                                    inputMeta.key, storeId)
                            else null
                            Pair(inputMeta, taskInputExecution)
                        }



                        // Each file meta is paired with its file row, which is null when the file
                        // key is absent or the file is not found.
                        val fileInputsWithExecutions = taskFilesMetaExecs?.map { metaFile ->
                            val file = metaFile.fileKey?.let { fileDao?.getFile(it, storeId) }
                            Pair(metaFile, file)
                        }

                        // Builds one TaskReport per input meta. It holds the input execution and
                        // the non-removed file rows attached to it, plus a list of the linked
                        // files whose type is exactly image (case-sensitive) and that are not
                        // removed.
                        val inputsExecutionWithFileInputExecution = taskInputMetaExecs?.map{ inputMeta ->
                            val inputExecution = execution?.let { taskExecution ->
                                taskInputExecutionDao?.getExecutionOfInput(
                                    taskExecution.key,
                                    inputMeta.key,
                                    storeId
                                )
                            }
                            val taskInputExecutionFile = inputExecution?.let {
                                taskInputExecutionFileDao?.getExecutionOfInput(
                                    it.key,
                                    storeId
                                )?.filter { t -> !t.isRemoved }
                            }
                            val taskReportFile = arrayListOf<File>()
                            if (taskInputExecutionFile != null) {
                                for (file in taskInputExecutionFile) {
                                    if(file.fileKey != null) {
                                        val subFile = fileDao?.getFile(file.fileKey.toString(), storeId)
                                        if (subFile != null && subFile.type.equals("image", ignoreCase = false) && !subFile.isRemoved) {
                                            taskReportFile.add(subFile)
                                        }
                                    }
                                }
                            }

                            TaskReport(
                                inputMeta,
                                inputMeta.inputType,
                                inputExecution,
                                taskInputExecutionFile,
                                taskReportFile
                            )
                        }

                        // The schedule is fetched by the checklist meta key.
                        val checklistScheduleMetaExec = checklistScheduleMetaExecDao?.getSchedule(key, storeId)

                        var occurence: TaskOccurence? = null
                        // An occurrence is built only when every list and the schedule are
                        // non-null, so a null DAO result drops the task without any error. The
                        // report list may be null.
                        if (taskStepMetaExecs != null && taskTagMetaExecs != null && checklistTagMetaExecs != null && inputsWithExecutions != null && fileInputsWithExecutions != null && checklistScheduleMetaExec != null) occurence =
                            TaskOccurence(
                                validChecklistMetaExec, arrayListOf(checklistScheduleMetaExec),
                                checklistTagMetaExecs, taskMetaExec,
                                taskTagMetaExecs, taskStepMetaExecs, fileInputsWithExecutions, inputsWithExecutions, inputsExecutionWithFileInputExecution, execution, notToday, storeId
                            )

                        // The first occurrence for a task meta key wins, so a task reached twice
                        // is listed once.
                        if (taskOccurences.none { task -> task.taskMetaExec.key == taskMetaExec.key }) if (occurence != null) taskOccurences.add(
                            occurence
                        )
                    }
                }
            }
        }


        // The list is sorted with occurenceComparator and kept in toDisplayTasks; the success
        // state is posted only for calls that are not background rebuilds.
        val list = taskOccurences.sortedWith(occurenceComparator())

        toDisplayTasks = (list)

        if (!firedUponTaskCompletion) dailyList.postValue(Resource.success(toDisplayTasks))


    }

    /**
     * Returns the date range to sync: the last 30 to the next 30 days when no refresh date is stored
     * or when it is older than 30 days, otherwise no range.
     */
    private fun criteriaFromToSync(callback: (Date?, Date?) -> Unit): Pair<LocalDate?, LocalDate?> {

        // The date is read from the start of the stored refresh text. The year is everything
        // before the first dash, and month and day are the two characters after each later dash;
        // for text like yyyy-MM-ddTHH:mm this means substring(5,7) and substring(8,10). A range is
        // returned only when no value is stored or the stored date is before today minus 30 days;
        // otherwise both ends are null.
        val lastSyncDate = sharedPreferences.getString("checklist_refresh_date", null)

        val prevDate = LocalDate.now().minusDays(30)
        val nextDate = LocalDate.now().plusDays(30)

        var fromDate: LocalDate? = null
        var toDate: LocalDate? = null


        if (lastSyncDate == null) {
            fromDate = prevDate
            toDate = nextDate
        } else {
            val year = lastSyncDate.substringBefore("-")
            val month = lastSyncDate.substring((year).length + 1, (year).length + 3)
            val day = lastSyncDate.substring((year).length + 4, (year).length + 6)

            val lastSyncDateTime = LocalDate.of(year.toInt(), month.toInt(), day.toInt())
            if (lastSyncDateTime.isBefore(prevDate)) {

                fromDate = prevDate
                toDate = nextDate

            }
        }

        return (Pair(fromDate, toDate))

    }

    /**
     * Hands the callback a range from 31 days before the requested sync week to 31 days after it.
     */
    private fun getCriteriaFromToSync(callback: (Date?, Date?) -> Unit) {
        requestedSyncDate = requestedSyncDate

        // A null requestedSyncDate becomes the current time and is stored back on the property.
        if (requestedSyncDate == null) requestedSyncDate = Date()
        val criteriaRequestedDate = requestedSyncDate as Date
        val criteriaCalendar = Calendar.getInstance()
        criteriaCalendar.setFirstDayOfWeek(Calendar.WEDNESDAY)

        val currentCalendarInstance = Calendar.getInstance()
        currentCalendarInstance.setTime(criteriaRequestedDate)
        // When the requested day is not a Wednesday, the start is the following day. On a
        // Wednesday, startOfWeek of that date is used instead.
        val currentDayOfWeek = currentCalendarInstance[Calendar.DAY_OF_WEEK]
        var currentDate: Date
        if (!(currentDayOfWeek == Calendar.WEDNESDAY)) {
            currentCalendarInstance.add(Calendar.DATE, 1)
            currentDate = currentCalendarInstance.getTime()
        } else currentDate =
            startOfWeek(currentCalendarInstance.getTime()) ?: Date()

        val weekDates: MutableList<Date> =
            ArrayList()
        criteriaCalendar.setTime(currentDate)
        // Eight dates are collected, the start and the seven days after it, so the last one is
        // seven days after the start.
        for (i in 0..7) {
            criteriaCalendar.add(Calendar.DAY_OF_WEEK, if (i == 0) i else 1)
            weekDates.add(criteriaCalendar.getTime())
        }


        criteriaCalendar.time = (currentDate)
        // The range runs from 31 days before the start to 31 days after the last week date. For a
        // requested Monday, the start is the next day, Tuesday; fromDate is 31 days before that
        // Tuesday and toDate 38 days after it.
        criteriaCalendar.add(Calendar.DAY_OF_WEEK, -30)
        criteriaCalendar.add(Calendar.DAY_OF_WEEK, -1)
        val fromDate = criteriaCalendar.getTime()

        criteriaCalendar.time = (weekDates[(weekDates.size - 1)])
        criteriaCalendar.add(Calendar.DAY_OF_WEEK, 30)
        criteriaCalendar.add(Calendar.DAY_OF_WEEK, 1)
        val toDate = criteriaCalendar.getTime()

        // Both ends go through formatForLocalChecklist, and that result goes through it again,
        // before reaching the callback. The callback runs before this method returns.
        val fromDateSanitised = formatForLocalChecklist(fromDate)
        val toDateSanitised = formatForLocalChecklist(toDate)

        callback(
            formatForLocalChecklist(fromDateSanitised),
            formatForLocalChecklist(toDateSanitised)
        )
    }

    /**
     * Builds the JSON body for getUpdates: the identity key, the epoch, includeRemaining and, when
     * required, a criteriaArray of date ranges for the child tables.
     */
    private fun buildSyncPost(): JsonObject {

        val syncPost = JsonObject()

        // The stored Long etag is narrowed to Int with toInt, so a value outside the Int range
        // wraps.
        val lastSyncTagDate: Int =
            sharedPreferences.getLong(
                "checklist_etag",
                0
            ).toInt()

        // With a nonzero etag but no stored refresh date, the last criteria sync date is reset to
        // a fixed value and the etag is written back as its narrowed Int value.
        if (lastSyncTagDate != 0 && sharedPreferences.getString("checklist_refresh_date", null) == null) {
            if (context != null)
                AppSharedPreferences_Clone.getInstance(context)
                    .setLastCriteriaSyncDate(formatForLocalChecklist("1980-03-10T00:00:00"), storeId)
            sharedPreferences.edit().putLong("checklist_etag", lastSyncTagDate.toLong()).apply()
        }

        syncPost.addProperty("identityKey", storeId)
        syncPost.addProperty("epochDate", lastSyncTagDate)
        syncPost.addProperty("includeRemaining", true)
        val cSyncDate =
            requestedSyncDate

        val lastCriteriaSyncDate = if (context != null) { AppSharedPreferences_Clone.getInstance(
            context
        ).lastCriteriaSyncDate(
            storeId
        )
        } else null

        var last: Date? = null
        if (lastCriteriaSyncDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = (lastCriteriaSyncDate)
            calendar.add(Calendar.DATE, 1)
            last = calendar.getTime()
        }

        // Criteria are sent unless the requested sync date is on or after the day after the last
        // criteria date. With a last criteria date of day D, a request for day D+1 or later sends
        // none. A request for day D or earlier, or a null requested date, sends the ranges again.
        val require =
            !(cSyncDate != null && last != null && cSyncDate.compareTo(last) >= 0)


        if (lastCriteriaSyncDate == null || require) {

            // Runs synchronously, so criteriaArray is already on syncPost when it is returned. The
            // new from date is then stored as the store's last criteria sync date.
            getCriteriaFromToSync { fromCriteriaStr, to ->
                val criteriaThreeTierArray = JsonArray()
                for (mChild in criteriaChildren) {

                    val mChildCriteria = JsonObject()
                    // Every table gets the same createdOn range. A bound is left out when it, or
                    // its formatForSync result, is null.
                    mChildCriteria.addProperty("table", mChild)
                    mChildCriteria.addProperty("fieldName", "createdOn")
                    if (fromCriteriaStr != null) {
                        val formattedDate =
                            formatForSync(fromCriteriaStr)
                        if (formattedDate != null)
                            mChildCriteria.addProperty("fromDate", formattedDate)

                    }
                    if (to != null) {
                        val formattedDate = formatForSync(to)
                        if (formattedDate != null)
                            mChildCriteria.addProperty("toDate", formattedDate)

                    }
                    criteriaThreeTierArray.add(mChildCriteria)
                }


                syncPost.add("criteriaArray", criteriaThreeTierArray)
                if (fromCriteriaStr != null && context != null)
                    AppSharedPreferences_Clone.getInstance(
                        context
                    ).setLastCriteriaSyncDate(fromCriteriaStr, storeId)

            }
        }
        return syncPost
    }

    companion object {

        @Volatile
        private var instance: SingleRepository? = null

        /**
         * Formats dates as four-digit year, month and day.
         */
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        /**
         * @param moduleDatabase database pointer
         * @param checklistService lead service to connect to API layer
         * Allows for an entry to the database, server, and all local operations based on provided data about the operational point of the session/store
         */
        fun getInstance(
            context: Context?,
            moduleDatabase: ModuleDatabase,
            checklistService: ChecklistService,
            sharedPreferences: SharedPreferences,
            storeId: String,
            authToken: String,
            tenantId: String,
            baseUrl: String?,
            appInstanceId: String?
        ): SingleRepository =
            instance ?: synchronized(this) {
                // The arguments are used only by the first call. Later calls return the existing
                // instance unchanged, so a different store or token must be applied through
                // changeStoreId.
                instance ?: SingleRepository(
                    context,
                    moduleDatabase, checklistService, sharedPreferences, storeId, authToken, tenantId = tenantId, baseUrl = baseUrl, appInstanceId = appInstanceId
                )
                    .also { instance = it }
            }
    }


}
