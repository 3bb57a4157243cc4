/*
 * Keeps one process-wide repository over the checklist database for a store: it builds each day's
 * TaskOccurrence lists from stored meta-exec records, saves answers, executions and assignments,
 * and syncs with two Retrofit services. Day lists come from a Nome path that expands task
 * recurrences and sessions, or from a ZY path that tests schedule crons with Quartz, and
 * generateTasksFor posts them to dailyList and checklistsPerEmployeeList. Most local writes mark
 * rows as not synced; checkSyncStateAndSubmit then moves them to syncing, and submitSyncingData
 * sends them. sync runs syncNome before syncZY in advanced mode, and all methods share storeId,
 * selectedDate, requestedSyncDate and toDisplayTasks.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.dao.CategoryDao
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao
import com.bridabex.checklist.persistence.database.dao.SessionDao
import com.bridabex.checklist.persistence.database.dao.SessionDayDao
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao
import com.bridabex.checklist.persistence.database.dao.TaskAdditionalContentDao
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao
import com.bridabex.checklist.persistence.database.dao.TaskDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskFileDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao
import com.bridabex.checklist.persistence.database.dao.TaskStepDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.dao.TimeLimitDao
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.utilities.formatForLocalChecklist
import com.bridabex.checklist.utilities.formatForSync
import com.bridabex.goops.utilities.isInSameDay

import java.util.Calendar
import java.util.Date

import org.threeten.bp.LocalDate
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.endOfDay
import com.bridabex.checklist.utilities.startOfDay
import com.bridabex.checklist.utilities.translate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import com.bridabex.checklist.persistence.database.viewmodels.PerEmployeeExecutions
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.persistence.database.viewmodels.UserEntity
import com.bridabex.checklist.utilities.capitalizeFirstLetter
import com.bridabex.checklist.utilities.removeDashes
import com.bridabex.checklist.integration.NomeUserStub
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import java.util.ArrayList
import org.threeten.bp.DateTimeUtils
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TimeLimit
import org.threeten.bp.LocalTime
import android.os.Handler
import android.os.Looper
import com.bridabex.checklist.persistence.database.entity.Settings
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.service.retrofit.NomeQueryParams
import com.bridabex.checklist.service.retrofit.UpdateRequest
import callbacks.ResultCallback
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import com.bridabex.checklist.service.retrofit.QueryParams
import com.bridabex.checklist.service.retrofit.QueryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.lifecycle.LiveData
import com.bridabex.checklist.integration.NomeUserStubExtended
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.md5ToGuid
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.utilities.observeOnce
import callbacks.ActionCallback
import org.threeten.bp.Duration
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.utilities.usDefault
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import com.bridabex.checklist.utilities.getStartTime
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.utilities.EvidenceType

/**
 * Built only through getInstance, which passes the session provider's storeId and no requested
 * sync date. The database and every DAO below are fetched once, when the instance is created, and
 * most of the queries they run are scoped by the current storeId.
 */
class SingleRepository private constructor(val context: Context,
                                           private var checklistService: ChecklistService,
                                           private val nomeChecklistService: NomeChecklistService,
                                           val sessionProvider: SessionProvider,
                                           private val environment: ChecklistEnvironment,
                                           var storeId: String,
                                           var requestedSyncDate: Date? = null,
                                           private val accountID: Int) {    private val checklistDatabase = ChecklistDatabase.getAppDatabase(context)
    private val checklistDao: ChecklistDao = checklistDatabase.checklistDao()
    private val categoryDao: CategoryDao = checklistDatabase.categoryDao()
    private val taskDao: TaskDao = checklistDatabase.taskDao()
    private val taskStepDao: TaskStepDao = checklistDatabase.stepsDao()
    private val taskSeverityDao : TaskSeverityDao = checklistDatabase.taskSeverityDao()
    private val taskComplexityDao: TaskComplexityDao = checklistDatabase.taskComplexityDao()
    private val taskLocationDao: TaskLocationDao = checklistDatabase.taskLocationDao()
    private val timeLimitDao: TimeLimitDao = checklistDatabase.timeLimitsDao()
    private val taskInputDao: TaskInputDao = checklistDatabase.taskInputDao()
    private val taskInputTypeDao: TaskInputTypeDao = checklistDatabase.taskInputTypeDao()
    private val taskInputChoiceDao: TaskInputChoiceDao = checklistDatabase.taskInputChoiceDao()
    private val fileDao: FileDao = checklistDatabase.fileDao()
    private val taskFileDao: TaskFileDao = checklistDatabase.taskFileDao()
    private val taskRecurrenceDao: TaskRecurrenceDao = checklistDatabase.taskRecurrenceDao()
    private val taskRecurrenceSessionDao: TaskRecurrenceSessionDao = checklistDatabase.taskRecurrenceSessionDao()
    private val sessionDao: SessionDao = checklistDatabase.sessionDao()
    private val sessionDayDao: SessionDayDao = checklistDatabase.sessionDayDao()
    private val taskAdditionalContentDao: TaskAdditionalContentDao = checklistDatabase.taskAdditionalContentDao()
    private val checklistMetaExecDao: ChecklistMetaExecDao = checklistDatabase.checklistMetaExecDao()
    private val checklistScheduleMetaExecDao: ChecklistScheduleMetaExecDao = checklistDatabase.checklistScheduleMetaExecDao()
    private val taskMetaExecDao: TaskMetaExecDao = checklistDatabase.taskMetaExecDao()
    private val taskStepMetaExecDao: TaskStepMetaExecDao = checklistDatabase.taskStepmetaExecDao()
    private val taskInputMetaExecDao: TaskInputMetaExecDao = checklistDatabase.taskInputMetaExecDao()
    private val taskFileMetaExecDao: TaskFileMetaExecDao = checklistDatabase.taskFileMetaExecDao()
    private val taskRecurrenceMetaExecDao: TaskRecurrenceMetaExecDao = checklistDatabase.taskRecurrenceMetaExecDao()
    private val taskRecurrenceSessionMetaExecDao: TaskRecurrenceSessionMetaExecDao = checklistDatabase.taskRecurrenceSessionMetaExecDao()
    private val sessionMetaExecDao: SessionMetaExecDao = checklistDatabase.sessionMetaExecDao()
    private val sessionDayMetaExecDao: SessionDayMetaExecDao = checklistDatabase.sessionDayMetaExecDao()
    val taskExecutionDao: TaskExecutionDao = checklistDatabase.executionDao()
    private val taskInputExecutionDao: TaskInputExecutionDao = checklistDatabase.taskInputExecutionDao()
    private val taskInputChoiceMetaExecDao: TaskInputChoiceMetaExecDao = checklistDatabase.taskInputChoiceMetaExecDao()
    private val taskInputExecutionFileDao: TaskInputExecutionFileDao = checklistDatabase.taskInputExecutionFileDao()
    val suspiciousActivityDao: SuspiciousActivityDao = checklistDatabase.suspiciousActivityDao()
    val taskUserAssignmentAssocDao: TaskUserAssignmentAssocDao = checklistDatabase.taskUserAssignmentAssoc()
    val taskUserAssignmentChangesDao: TaskUserAssignmentChangesDao = checklistDatabase.taskAssignmentChangesDao()
    private val checklistRequiredEmployeesDao: ChecklistRequiredEmployeesDao = checklistDatabase.checklistRequiredEmployeesDao()
    private val managerReviewDao: ManagerReviewDao = checklistDatabase.managerReviewDao()

    /**
     * Holds the value of lastDbVersion read from shared preferences at the start of syncZY. Both
     * failure branches of that request write it back, so any change made to the stored version
     * while the request was prepared or in flight is reset to this snapshot.
     */
    private var lastDBVersion: Int = 0
    var settingsDao: SettingsDao = checklistDatabase.settingsDao()
    private var checklistScheduleDao: ChecklistScheduleDao = checklistDatabase.checklistScheduleDao()
    /**
     * Holds the day whose tasks were last generated. generateTasksFor and isTodaySelected read it,
     * and updateOrCreateExecution and persistInput use it in execution keys and
     * scheduledCreatedDate. Executions are therefore tied to the day on screen rather than to the
     * current clock.
     */
    var selectedDate: LocalDate = LocalDate.now()
    /**
     * Holds the same DAO instances as the fields above, in the order the ChecklistDaoBundle
     * constructor takes them. It is built once and keeps the original settingsDao even if that var
     * is later reassigned.
     */
    var checklistDaoBundle: ChecklistDaoBundle =
        ChecklistDaoBundle(
            settingsDao,
            checklistDao,
            checklistScheduleDao,
            categoryDao,
            taskDao,
            taskStepDao,
            taskSeverityDao,
            taskComplexityDao,
            taskLocationDao,
            timeLimitDao,
            taskInputDao,
            taskInputTypeDao,
            taskInputChoiceDao,
            fileDao,
            taskFileDao,
            taskRecurrenceDao,
            taskRecurrenceSessionDao,
            sessionDao,
            sessionDayDao,
            taskAdditionalContentDao,
            checklistMetaExecDao,
            checklistScheduleMetaExecDao,
            taskMetaExecDao,
            taskStepMetaExecDao,
            taskInputMetaExecDao,
            taskFileMetaExecDao,
            taskExecutionDao,
            taskInputExecutionDao,
            taskInputChoiceMetaExecDao,
            taskInputExecutionFileDao,
            suspiciousActivityDao,
            taskRecurrenceMetaExecDao,
            taskRecurrenceSessionMetaExecDao,
            sessionMetaExecDao,
            sessionDayMetaExecDao,
            taskUserAssignmentAssocDao,
            taskUserAssignmentChangesDao,
            checklistRequiredEmployeesDao,
            managerReviewDao
        )

    /**
     * Receives loading, success and error resources for the day's occurrences that are not
     * per-employee. syncZY posts the loading and error states with toDisplayTasks as data, and
     * generateTasksFor posts the final list.
     */
    val dailyList: MutableLiveData<Resource<List<TaskOccurrence>>> = MutableLiveData()
    /**
     * Per-employee occurrences. generateTasksFor posts the ones it splits off the day's list, and
     * generateTasksForEmployeeHealth posts those of a single checklist.
     */
    val checklistsPerEmployeeList: MutableLiveData<Resource<List<TaskOccurrence>>> = MutableLiveData()
    /**
     * Holds the last generated list. generateTasksFor removes per-employee occurrences from it
     * before posting, while generateTasksForEmployeeHealth replaces it with per-employee
     * occurrences, so its content depends on which of the two ran last.
     */
    var toDisplayTasks : ArrayList<TaskOccurrence> = ArrayList()



    /**
     * Cleared at the start of submitSyncingData and set when any table returns at least one
     * syncing row. When it stays false and forceSubmit is false, no update request is sent.
     */
    var hasModifications = false

    /**
     * Builds the criteria array for getUpdates together with the excludeDeleted flag sent with it.
     * A non-empty array is produced only on a first sync (etag 0), when no criteria date is
     * stored, when requestedSyncDate is earlier than the day after the stored criteria date, or on
     * a database upgrade. Otherwise the array is empty and excludeDeleted stays false.
     */
    private fun buildSyncPost(upgradeDbVersion: Boolean = false): Pair<JsonArray, Boolean> {
        var excludeDeleted = false
        val criteriaArray = JsonArray()
        // An etag of 0, or a missing module, is treated as a store that has never completed a
        // sync; isStoreFirstSync below uses the same test.
        val etag = ChecklistModule.instance?.preferences?.checklistEtag ?: 0L
        if (etag != 0L) {
            val refreshChecklist = ChecklistModule.instance?.preferences?.getChecklistRefreshDateOrDefault(null)

            // No refresh date stored: reset the last criteria sync date
            if (refreshChecklist == null) {
                ChecklistSharedPreferences.getInstance(context)
                    .setLastChecklistCriteriaSyncDate("1980-03-10T00:00:00".formatForLocalChecklist(), storeId)
                ChecklistModule.instance?.preferences?.checklistEtag = etag
            }
        }
        // True only when a date was requested and it does not fall on today's calendar day. A
        // later day counts just like an earlier one, because only same-day membership is tested.
        val isPastSync = requestedSyncDate != null && !requestedSyncDate!!.isInSameDay(Date())
        val lastCriteriaSyncDate = ChecklistSharedPreferences.getInstance(context).lastChecklistCriteriaSyncDate(storeId)
        // When true, the criteria cover only DataMigrationHelper.criteriaChildren, and
        // requestedSyncDate is cleared inside the callback. A request for a day before the last
        // criteria sync therefore fetches those tables for that day only, and the next build falls
        // back to today.
        val shouldLimitDates = isPastSync && etag != 0L && requestedSyncDate!! < lastCriteriaSyncDate
        // Example: a stored criteria date of D at 10:00 gives D+1 at 10:00. Adding to DAY_OF_WEEK
        // on a Calendar moves the date by whole days, the same as adding to DAY_OF_MONTH.
        var lastCriteriaSyncDate_nextDay: Date? = null
        if (lastCriteriaSyncDate != null) {
            val cal = Calendar.getInstance()
            cal.time = lastCriteriaSyncDate
            cal.add(Calendar.DAY_OF_WEEK, 1)
            lastCriteriaSyncDate_nextDay = cal.time
        }
        // Also true when either date is missing, so a store with no stored criteria date or no
        // requested date always qualifies. Against the value above (D+1 at 10:00), a requested D+1
        // at 09:00 qualifies and one at 11:00 does not.
        val requestedSyncDate_lessThanLastSyncDate =
            requestedSyncDate == null || lastCriteriaSyncDate_nextDay == null || requestedSyncDate!! < lastCriteriaSyncDate_nextDay
        if (etag == 0L || lastCriteriaSyncDate == null || requestedSyncDate_lessThanLastSyncDate || upgradeDbVersion) {
            // getCriteriaFromToSync invokes the lambda before it returns, so criteriaArray and
            // excludeDeleted are complete by the return below. It also sets requestedSyncDate to
            // now when it was null, which is why syncDate is read inside the lambda rather than
            // before the call.
            getCriteriaFromToSync { fromDate, toDate ->
                val syncDate = requestedSyncDate
                val isStoreFirstSync = etag == 0L
                // Clearing the field here affects only later builds; syncDate above already holds
                // the requested day used for this array.
                if (shouldLimitDates) {
                    requestedSyncDate = null
                }
                // Each entry is a class whose simpleName becomes the table name of one child
                // criteria object. An empty list leaves the array empty, but fromDate is still
                // stored below.
                val dataMigrationCriteriaArray =
                    if (shouldLimitDates)
                        DataMigrationHelper.criteriaChildren
                    else
                        DataMigrationHelper.syncClassesToBeMigrated(context, etag)

                if (dataMigrationCriteriaArray.isNotEmpty()) {
                    logForChecklist("[criteria array content: ]", "", true)
                }
                // The flag is set on a first sync, or whenever any table is listed for migration,
                // and syncZY passes it to getUpdates as the excludeDeleted argument. On a later
                // sync with an empty list it stays false.
                if (isStoreFirstSync || dataMigrationCriteriaArray.isNotEmpty()) {
                    excludeDeleted = true
                }
                for (classType in dataMigrationCriteriaArray) {
                    val childCriteria = JsonObject()
                    val table = classType.simpleName
                    childCriteria.addProperty("table", table)
                    logForChecklist("[$table]", "", true)
                    childCriteria.addProperty("fieldName", "createdOn")
                    // The window is chosen per table: assignments get a long, forward-heavy range,
                    // and every other table a symmetric one.
                    when (classType) {
                        // For sync day D, the time is set to 00:00:00 first and then 35 days (5 ×
                        // 7) are subtracted, giving D−35 at 00:00:00. The end is D plus one
                        // calendar year at 23:59:59.
                        TaskUserAssignmentAssoc::class -> {
                            val calendar = Calendar.getInstance()
                            calendar.time = syncDate ?: Date()
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.add(Calendar.DAY_OF_WEEK, -5 * 7)
                            childCriteria.addProperty("fromDate", calendar.time.formatForSync())
                            val calendarTo = Calendar.getInstance()
                            calendarTo.time = syncDate ?: Date()
                            calendarTo.add(Calendar.YEAR, 1)
                            calendarTo.set(Calendar.HOUR_OF_DAY, 23)
                            calendarTo.set(Calendar.MINUTE, 59)
                            calendarTo.set(Calendar.SECOND, 59)
                            childCriteria.addProperty("toDate", calendarTo.time.formatForSync())
                        }
                        else -> {
                            // Every other table gets D−15 at 00:00:00 through D+15 at 23:59:59,
                            // since 3 × 5 = 15 days each way. Seconds are set, but milliseconds
                            // keep whatever syncDate carried.
                            val from = Calendar.getInstance()
                            from.time = syncDate ?: Date()
                            from.add(Calendar.DAY_OF_WEEK, -3 * 5)
                            from.set(Calendar.HOUR_OF_DAY, 0)
                            from.set(Calendar.MINUTE, 0)
                            from.set(Calendar.SECOND, 0)
                            childCriteria.addProperty("fromDate", from.time.formatForSync())
                            val to = Calendar.getInstance()
                            to.time = syncDate ?: Date()
                            to.add(Calendar.DAY_OF_WEEK, 3 * 5)
                            to.set(Calendar.HOUR_OF_DAY, 23)
                            to.set(Calendar.MINUTE, 59)
                            to.set(Calendar.SECOND, 59)
                            childCriteria.addProperty("toDate", to.time.formatForSync())
                        }
                    }

                    criteriaArray.add(childCriteria)
                }

                // Records the start of the getCriteriaFromToSync window (16 days before the sync
                // day) as the store's last criteria sync date; the next buildSyncPost compares
                // requestedSyncDate against this value plus one day. This also runs for a limited
                // past-day request, so the stored date moves back to that request's window start.
                if (fromDate != null) {
                    ChecklistSharedPreferences.getInstance(context)
                            .setLastChecklistCriteriaSyncDate(fromDate, storeId)
                }
            }
        }

        ChecklistModule.instance?.loggingProvider?.log(criteriaArray.toString())
        // Callers use first as the query criteria and second as the excludeDeleted argument of
        // getUpdates.
        return Pair(criteriaArray, excludeDeleted)
    }

    companion object {
        /**
         * Volatile, so a thread that sees a non-null instance also sees it fully constructed. The
         * unlocked first read in getInstance relies on this.
         */
        @Volatile
        private var instance: SingleRepository? = null

        fun getInstance(context: Context,
                        checklistService: ChecklistService,
                        nomeChecklistService: NomeChecklistService,
                        sessionProvider: SessionProvider,
                        environment: ChecklistEnvironment,
                        accountID: Int): SingleRepository {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // read under the lock stops two first callers from both constructing. The arguments
            // are used only on that first construction; later calls return the existing instance
            // unchanged, so switching stores goes through changeStoreId.
            return instance ?: synchronized(this) {
                instance
                    ?: SingleRepository(context,
                        checklistService, nomeChecklistService, sessionProvider,
                        environment, sessionProvider.storeId, null, accountID)
                        .also { instance = it }
            }
        }
        /**
         * Runs once persistSettings has observed the store's settings row, and chooses between
         * inserting a fresh Settings row and updating the observed one. In both cases the written
         * row is marked not synced and stamped with UTC time, so the next sync submits it.
         */
        private fun persistSettingsCallback(
            stringifiedSettingsValue: String?,
            repository: SingleRepository,
            completionBlock: () -> Unit,
            settings: Settings?
        ) {
            // With no stored row, a new Settings row is built only when a value is given. A null
            // value hands SingleRepositorySaveSettings a null row.
            if (settings == null) {
                var newSettings: Settings? = null
                if (stringifiedSettingsValue != null) {
                    newSettings = Settings(
                        key = getSettingsKey(repository.storeId),
                        "CHECKLIST_FILTERS",
                        stringifiedSettingsValue
                    )
                    newSettings.locationId = repository.storeId
                    newSettings.syncState = SyncEntity.notSynced(repository.context)
                    newSettings.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                }
                ChecklistUtilities.doInBackground(SingleRepositorySaveSettings(newSettings, repository))
            } else {
                // A null filter string is stored here as the text "null", because toString() on a
                // null String? returns that text.
                settings.value = stringifiedSettingsValue.toString()
                settings.syncState = SyncEntity.notSynced(repository.context)
                settings.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                ChecklistUtilities.doInBackground(SingleRepositoryUpdateSettings(repository, settings))
            }

            // Invoked as soon as the save or update has been handed to doInBackground, without
            // waiting for any result from it, and before the filter cache below is written.
            completionBlock.invoke()
            // Set cache to checklists-persistence
            if (stringifiedSettingsValue != null) {
                // The in-memory filter cache is written only for a non-null value, so a null value
                // leaves the previously cached filters in place.
                setChecklistFilterSetting(
                    repository.context,
                    stringifiedSettingsValue
                )
            }
        }
    }


    /**
     * Moves this store's rows from fromState to toState in twenty tables: settings, files, the
     * meta-exec tables, executions, input executions and their files, suspicious activity,
     * assignments, manager reviews and required employees. checkSyncStateAndSubmit calls it with
     * NOT SYNCED to SYNCING just before submitSyncingData reads the tables back by state. The
     * checklist, task and other non-meta tables, and the unsaved assignment changes, are not
     * touched.
     */
    internal fun changeAllEntitiesSyncState(fromState: Int, toState: Int) {
        settingsDao.update(fromState, toState, storeId)
        fileDao.update(fromState, toState, storeId)
        checklistMetaExecDao.update(fromState, toState, storeId)
        checklistScheduleMetaExecDao.update(fromState, toState, storeId)
        taskMetaExecDao.update(fromState, toState, storeId)
        taskStepMetaExecDao.update(fromState, toState, storeId)
        taskInputMetaExecDao.update(fromState, toState, storeId)
        taskFileMetaExecDao.update(fromState, toState, storeId)
        taskInputChoiceMetaExecDao.update(fromState, toState, storeId)
        taskRecurrenceMetaExecDao.update(fromState, toState, storeId)
        taskRecurrenceSessionMetaExecDao.update(fromState, toState, storeId)
        sessionMetaExecDao.update(fromState, toState, storeId)
        sessionDayMetaExecDao.update(fromState, toState, storeId)
        taskExecutionDao.update(fromState, toState, storeId)
        taskInputExecutionDao.update(fromState, toState, storeId)
        taskInputExecutionFileDao.update(fromState, toState, storeId)
        suspiciousActivityDao.update(fromState, toState, storeId)
        taskUserAssignmentAssocDao.update(fromState, toState, storeId)
        managerReviewDao.update(fromState, toState, storeId)
        checklistRequiredEmployeesDao.update(fromState, toState, storeId)
    }

    /**
     * Builds the day's occurrences on the Nome path. For each latest task meta-exec, every
     * recurrence of that task whose cron matches the date yields occurrences: one per linked
     * session active on that weekday, or a single one timed by the recurrence when it has no
     * sessions. An occurrence is kept only if its checklist meta-exec exists, is not removed and
     * has isEnabled == true, and getTaskOccurrenceObject returns non-null. The same task can
     * therefore appear once per session.
     */
    private fun generateNomeTasks(selectedDate: LocalDate): ArrayList<TaskOccurrence> {
        val tasks = ArrayList<TaskOccurrence>()
        val localTimezone = ZoneId.systemDefault()
        // This list is matched against assignees in getTaskOccurrenceObject, and it is built from
        // the selectedDate field, which generateTasksFor sets to the same day as the parameter.
        // Today or a later day uses the store's users, and a past day uses the unfiltered list.
        // App-created users are listed by id, others by idDash when present.
        val registeredUserIds: ArrayList<String>? = if (this.selectedDate.compareTo(
                LocalDate.now()
            ) >= 0
        ) {
            ChecklistModule.instance?.usersProvider?.getAllUsers(
                storeId
            )?.map {
                if (it.isAppCreatedUser == true) it.id else it.idDash ?: it.id
            }?.let { ArrayList(it) }
        } else {
            ChecklistModule.instance?.usersProvider?.allUsersNoFilter?.map {
                if (it.isAppCreatedUser == true) it.id else it.idDash ?: it.id
            }?.let { ArrayList(it) }
        }
        ChecklistModule.instance?.sessionProvider?.gracePeriodMinutes

        val isToday = isTodaySelected()

        // The local start and end of the selected day, expressed as UTC LocalDateTime values. They
        // serve as the cutoff for the latest-as-of queries below and as the execution search
        // window.
        val selectedDateEndOfDayUtcMillis =
            selectedDate.endOfDay().atZone(localTimezone).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime()
        val selectedDateStartOfDayUtcMillis =
            selectedDate.startOfDay().atZone(localTimezone).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime()
        // First and last day of the selected date's month
        val startOfDayBaseDate: LocalDateTime =
            selectedDate.atTime(0, 0, 0).withDayOfMonth(1)
        // The last day of the selected month at 23:59:59; month.length with the leap flag gives 29
        // for February in a leap year and 28 otherwise. Together with startOfDayBaseDate, this is
        // the window in which task assignments are searched.
        val endOfDayBaseDate: LocalDateTime = selectedDate
            .atTime(23, 59, 59)
            .withDayOfMonth(
                selectedDate.atTime(23, 59, 59).month.length(
                    selectedDate.isLeapYear
                )
            )
        // Queried with the end of the selected day as the cutoff, so the records returned are
        // those the DAO treats as latest as of that moment rather than as of now.
        val taskMetaExecs: List<TaskMetaExec>? = taskMetaExecDao
            .getLatestTasksMetaExecs(
                storeId,
                selectedDateEndOfDayUtcMillis
            )
        // Session keys scheduled for the weekday that getSessionDayForToday returns. Sessions
        // outside this set are dropped on the next line, so a session active only on other
        // weekdays never yields an occurrence here.
        val sessionDayTasks =
            sessionDayMetaExecDao
                .getAllSessionKeysForDate(
                    storeId,
                    ChecklistUtilities.getSessionDayForToday(selectedDate),
                    selectedDateEndOfDayUtcMillis
                )
        val sessionMetaExecs = sessionMetaExecDao
            .getAllForDate(
                storeId,
                selectedDateEndOfDayUtcMillis
            )
            .filter {
                sessionDayTasks.contains(it.sessionKey)
            }
        val taskRecurrenceSessionMetaExecs =
            taskRecurrenceSessionMetaExecDao
                .getAllForDate(
                    storeId,
                    selectedDateEndOfDayUtcMillis
                )
        val taskRecurrenceMetaExecs =
            taskRecurrenceMetaExecDao
                .getAllForDate(
                    storeId,
                    selectedDateEndOfDayUtcMillis
                )

        // Every filter below is a linear scan of the lists loaded above, so the work grows with
        // tasks × recurrences × sessions. The checklist and task lookups inside the loop are
        // repeated for each session.
        taskMetaExecs?.forEach { taskMetaExecEntity ->
            taskRecurrenceMetaExecs.filter {
                it.taskKey == taskMetaExecEntity.taskKey
            }.forEach { taskRecurrenceMetaExec ->
                if (ChecklistUtilities.isCronValid(
                        selectedDate,
                        taskRecurrenceMetaExec.cronExpression
                    )
                ) {
                    val taskSessionRecurrence =
                        taskRecurrenceSessionMetaExecs
                            .filter {
                                it.taskRecurrenceKey == taskRecurrenceMetaExec.taskRecurrenceKey
                            }
                    // A recurrence linked to sessions produces one occurrence per matching
                    // session, passing the session as the time-limit source; the else branch
                    // passes the recurrence instead.
                    if (taskSessionRecurrence.isNotEmpty()) {
                        val taskSessionSessionKeys =
                            ArrayList(taskSessionRecurrence.map { it.sessionKey })

                        sessionMetaExecs
                            .filter {
                                taskSessionSessionKeys.contains(it.sessionKey)
                            }
                            .forEach { sessionMetaExec ->
                                val checklistMetaExec =
                                    checklistMetaExecDao
                                        .get(
                                            taskMetaExecEntity.checklistMetaExecKey
                                                ?: "",
                                            storeId
                                        )
                                        ?.translate(
                                            appLocale
                                        )

                                // isEnabled == true also rejects a null flag, so a meta-exec whose
                                // enabled flag is unset is skipped.
                                if (checklistMetaExec != null && (checklistMetaExec.isRemoved == false) && checklistMetaExec.isEnabled == true) {
                                    val taskEntity =
                                        taskDao.getTask(
                                            taskKey = taskMetaExecEntity.taskKey,
                                            locationId = storeId
                                        )

                                    val taskMetaExec =
                                        taskMetaExecEntity.translate(
                                            appLocale,
                                            taskEntity,
                                            taskSeverityDao,
                                            taskComplexityDao,
                                            taskLocationDao,
                                            categoryDao,
                                            storeId
                                        )

                                    // The final argument true selects the advanced lookups in
                                    // getTaskOccurrenceObject. Execution keys are built from the
                                    // time-limit start time, and assignees are filtered by that
                                    // start time.
                                    val taskOccurrence =
                                        getTaskOccurrenceObject(
                                            checklistMetaExec,
                                            taskMetaExec,
                                            selectedDateStartOfDayUtcMillis,
                                            selectedDateEndOfDayUtcMillis,
                                            sessionMetaExec,
                                            null,
                                            startOfDayBaseDate,
                                            endOfDayBaseDate,
                                            registeredUserIds,
                                            isToday,
                                            selectedDate,
                                            true
                                        )

                                    taskOccurrence?.let { occurrence ->
                                        tasks.add(occurrence)
                                    }
                                }
                            }
                    } else {
                        // For a recurrence without sessions, no session is passed, so
                        // getTaskOccurrenceObject takes the time limit from the task meta-exec or,
                        // failing that, from the recurrence's start time.
                        val checklistMetaExec =
                            checklistMetaExecDao
                                .get(
                                    taskMetaExecEntity.checklistMetaExecKey ?: "",
                                    storeId
                                )
                                ?.translate(appLocale)

                        if (checklistMetaExec != null && (checklistMetaExec.isRemoved == false) && checklistMetaExec.isEnabled == true) {
                            val taskEntity =
                                taskDao.getTask(taskKey = taskMetaExecEntity.taskKey, locationId = storeId)

                            val taskMetaExec =
                                taskMetaExecEntity.translate(
                                    appLocale,
                                    taskEntity,
                                    taskSeverityDao,
                                    taskComplexityDao,
                                    taskLocationDao,
                                    categoryDao,
                                    storeId
                                )

                            val taskOccurrence =
                                getTaskOccurrenceObject(
                                    checklistMetaExec,
                                    taskMetaExec,
                                    selectedDateStartOfDayUtcMillis,
                                    selectedDateEndOfDayUtcMillis,
                                    null,
                                    taskRecurrenceMetaExec,
                                    startOfDayBaseDate,
                                    endOfDayBaseDate,
                                    registeredUserIds,
                                    isToday,
                                    selectedDate,
                                    true
                                )

                            taskOccurrence?.let { occurrence ->
                                tasks.add(occurrence)
                            }
                        }
                    }
                }
            }
        }

        return tasks
    }

    /**
     * Builds the per-employee occurrences of one checklist on the Nome path. Only tasks of the
     * latest meta-exec of checklistKey as of the day's end are expanded, using the same recurrence
     * and session rules as generateNomeTasks. Each occurrence then receives one
     * PerEmployeeExecutions entry per stored execution whose employee matches a store user.
     */
    private fun generatePerEmployeeNomeTasks(
        allUsersList: List<String>,
        date: LocalDate,
        checklistKey: String,
    ): List<TaskOccurrence> {
        val taskOccurrences = ArrayList<TaskOccurrence>()
        val todaySelected = isTodaySelected()
        val zoneId = ZoneId.systemDefault()
        val endOfDay = date.atTime(23, 59, 59).atZone(zoneId)
        val utc = ZoneOffset.UTC
        // Day bounds in local time, converted to UTC for the queries
        val endOfDayUtc = endOfDay.withZoneSameInstant(utc).toLocalDateTime()
        val startOfDayUtc = date.atTime(0, 0, 0).atZone(zoneId).withZoneSameInstant(utc).toLocalDateTime()
        // The assignment window passed as startDate/endDate runs from midnight after the date to
        // the date's 23:59:59 plus the month's length in days. For example, the 10th of a 30-day
        // month runs from the 11th at 00:00 to 23:59:59 thirty days later. Both are local times,
        // unlike the UTC bounds above.
        val nextDayStart = date.atTime(0, 0, 0).plusDays(1)
        val endOfDayMonthAhead = date.atTime(23, 59, 59)
            .plusDays(date.atTime(23, 59, 59).month.length(date.isLeapYear).toLong())

        // A ChecklistMetaExec whose key filters the tasks and whose flags gate every occurrence.
        // When it is null, no occurrence is added, because every branch below checks it.
        val latestChecklistKey = checklistMetaExecDao.getLatestChecklistKey(checklistKey, storeId, endOfDayUtc)
        val checklistTasks = taskMetaExecDao.getLatestTasksMetaExecs(storeId, endOfDayUtc)?.filter {
            latestChecklistKey?.key == it.checklistMetaExecKey
        }
        val sessionKeysForDate = sessionDayMetaExecDao.getAllSessionKeysForDate(
            storeId,
            ChecklistUtilities.getSessionDayForToday(date),
            endOfDayUtc
        )
        val sessionsForDate = sessionMetaExecDao.getAllForDate(storeId, endOfDayUtc).filter {
            sessionKeysForDate.contains(it.sessionKey)
        }
        val recurrenceSessions = taskRecurrenceSessionMetaExecDao.getAllForDate(storeId, endOfDayUtc)
        val recurrences = taskRecurrenceMetaExecDao.getAllForDate(storeId, endOfDayUtc)

        checklistTasks?.forEach { task ->
            val taskRecurrences = recurrences.filter { it.taskKey == task.taskKey }
            for (recurrence in taskRecurrences) {
                if (ChecklistUtilities.isCronValid(date, recurrence.cronExpression)) {
                    val sessionsOfRecurrence = recurrenceSessions.filter {
                        it.taskRecurrenceKey == recurrence.taskRecurrenceKey
                    }
                    // Same split as generateNomeTasks: one occurrence per session of the
                    // recurrence active that day, or one occurrence timed by the recurrence
                    // itself.
                    if (sessionsOfRecurrence.isNotEmpty()) {
                        val sessionKeys = sessionsOfRecurrence.map { it.sessionKey }
                        val sessions = sessionsForDate.filter { sessionKeys.contains(it.sessionKey) }
                        for (session in sessions) {
                            // The same checklist check is repeated for every session, although its
                            // result does not change inside the loop.
                            if (latestChecklistKey != null && !latestChecklistKey.isRemoved &&
                                latestChecklistKey.isEnabled == true
                            ) {
                                val taskOccurrence = getTaskOccurrenceObject(
                                    latestChecklistKey, task, startOfDayUtc, endOfDayUtc, session, null,
                                    nextDayStart, endOfDayMonthAhead, allUsersList, todaySelected, date, true
                                )
                                if (taskOccurrence != null) {
                                    taskOccurrences.add(taskOccurrence)
                                }
                            }
                        }
                    } else if (latestChecklistKey != null && !latestChecklistKey.isRemoved &&
                        latestChecklistKey.isEnabled == true
                    ) {
                        val taskOccurrence = getTaskOccurrenceObject(
                            latestChecklistKey, task, startOfDayUtc, endOfDayUtc, null, recurrence,
                            nextDayStart, endOfDayMonthAhead, allUsersList, todaySelected, date, true
                        )
                        if (taskOccurrence != null) {
                            taskOccurrences.add(taskOccurrence)
                        }
                    }
                }
            }
        }

        // Execution keys are built for every id variant in allUsersList, which
        // generateTasksForEmployeeHealth extends with undashed and md5ToGuid forms, so an
        // execution stored under any of those forms is found. The result is then narrowed to this
        // occurrence's task meta-exec.
        for (occurrence in taskOccurrences) {
            // Fetched again for every occurrence; the result is used only to resolve each
            // execution's employee to a name.
            val allUsers = ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)
            val executionKeys = ArrayList<String>()
            for (userId in allUsersList) {
                executionKeys.add(
                    ChecklistUtilities.getExecutionKeyWithEmployeeID(
                        occurrence.checklistMetaExec.key,
                        occurrence.taskMetaExec.key,
                        userId,
                        date
                    )
                )
            }
            val executionDao = checklistDatabase.executionDao()
            val taskInputExecutionDao = checklistDatabase.taskInputExecutionDao()
            val executionsForUser = executionDao.getExecutionsForUser(executionKeys.toList(), storeId)
            val perEmployeeExecutions = ArrayList<PerEmployeeExecutions>()
            executionsForUser?.let { executions ->
                val taskExecutions = executions.filter { it.taskMetaExecKey == occurrence.taskMetaExec.key }
                for (execution in taskExecutions) {
                    val taskInputs = taskInputMetaExecDao.getLatestTaskInputsMetaExec(
                        occurrence.taskMetaExec.key,
                        storeId,
                        endOfDayUtc
                    )?.let { ChecklistQueryManager.groupTaskInputMetaExecList(it) }
                    // Inputs are ordered by displayOrder here, whereas the ZY variant orders them
                    // by createdDate.
                    taskInputs?.sortBy { it.displayOrder }

                    // Each report pairs an input with this employee's answer to it and with the
                    // input's latest choices; no files are attached.
                    val taskReports = taskInputs?.map { input ->
                        val executionOfInput = taskInputExecutionDao.getExecutionOfInput(
                            execution.key,
                            input.key,
                            storeId
                        )
                        val choices = taskInputChoiceMetaExecDao.getLatestTaskInputChoiceMetaExec(
                            input.key,
                            storeId,
                            endOfDayUtc
                        )?.let { ChecklistQueryManager.groupTaskInputChoiceMetaExecList(it) }
                        TaskReport(input, input.inputType, executionOfInput, null, null, choices)
                    }

                    // Employee keys may be stored with or without dashes
                    val user = allUsers?.firstOrNull {
                        it.id == execution.employeeKey ||
                            it.id.removeDashes() == execution.employeeKey ||
                            it.id == execution.employeeKey?.removeDashes()
                    }
                    val userName = if (user != null) {
                        "${user.firstName?.capitalizeFirstLetter().orEmpty()} ${user.lastName?.capitalizeFirstLetter().orEmpty()}"
                    } else {
                        ""
                    }
                    // An execution whose employee key matches no current store user is left out,
                    // even though it was fetched.
                    if (user?.id != null) {
                        perEmployeeExecutions.add(
                            PerEmployeeExecutions(execution, taskReports, UserEntity(user.id, userName))
                        )
                    }
                }
            }
            occurrence.perEmployeeExecutions = perEmployeeExecutions
        }
        return taskOccurrences
    }

    /**
     * Builds the per-employee occurrences of one checklist on the ZY path. A schedule counts when
     * its meta-exec matches checklistKey and is enabled, and its next cron fire after local
     * midnight falls on the date within its range. Each per-employee, non-removed, enabled
     * meta-exec adds its latest tasks as occurrences built directly, not through
     * getTaskOccurrenceObject. They therefore have no time limit, execution, steps, inputs or
     * files, only per-employee executions.
     */
    private fun generatePerEmployeeZYTasks(
        allUsersList: List<String>,
        date: LocalDate,
        checklistKey: String
    ): List<TaskOccurrence> {

        val taskOccurrenceList = arrayListOf<TaskOccurrence>()

        val isToday = this.isTodaySelected()

        val zoneId = ZoneId.systemDefault()
        // Local 23:59:59 of the date expressed in UTC, used as the cutoff for every latest-version
        // query in this method.
        val endOfDay = date.atTime(23, 59, 59).atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()

        val allActiveChecklistSchedules: List<ChecklistScheduleMetaExec>? = this.checklistScheduleMetaExecDao.getLatestScheduleList(
            this.storeId,
            endOfDay
        )

        // Local midnight of the date as a java.util.Date, the type Quartz's CronExpression works
        // with.
        val selectedCron = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val startCron = DateTimeUtils.toDate(selectedCron)

        var allTaskGroupedSchedule: Iterable<ChecklistScheduleMetaExec>? = null
        if (allActiveChecklistSchedules != null) {

            val checklistScheduleData = allActiveChecklistSchedules
                .filter {

                    val checklistMetaExec = this.checklistMetaExecDao.getByChecklistKey(
                        it.checklistMetaExecKey,
                        this.storeId,
                        checklistKey
                    )

                    checklistMetaExec?.isEnabled == true
                }


            allTaskGroupedSchedule = checklistScheduleData.let {
                ChecklistQueryManager.groupScheduleMetaExecList(
                    it
                )
            }
        }

        val keysList = arrayListOf<String>()

        if (allTaskGroupedSchedule != null) {

            for (schedule in (allTaskGroupedSchedule)) {
                val cron = schedule.cronExpression

                val cronExpression = (org.quartz.CronExpression(cron))

                // getNextValidTimeAfter returns the first fire time strictly after local midnight.
                // If that time falls later on the same local day the schedule applies; if the next
                // fire is tomorrow or later, it does not.
                val next = cronExpression.getNextValidTimeAfter(startCron)

                // Converted in the system zone, so this is the local calendar day of the next fire
                // time.
                val utcDate = DateTimeUtils.toInstant(next).atZone(ZoneId.systemDefault()).toLocalDate()

                // Only schedules whose next fire date falls on the requested day and within their validity range
                if (utcDate.isEqual(date)) {

                    // The schedule's start day at local midnight, converted to a UTC date. In
                    // UTC+2 that midnight is 22:00 of the previous UTC day, so the start moves one
                    // day earlier; in zones at or behind UTC it stays on the same day.
                    val entryProviderDate = schedule.startDate.toLocalDate().atTime(0, 0, 0)?.atZone(zoneId)?.withZoneSameInstant(
                        ZoneOffset.UTC)?.toLocalDate()


                    // The end day at local 23:59:59, converted to a UTC date and compared with the
                    // exclusive isBefore. In UTC−5 the end day E becomes E+1, so E itself passes;
                    // in UTC+2 it stays E, so E fails. A null endDate means no upper bound.
                    val scheduleEndDate = schedule.endDate?.toLocalDate()?.atTime(23, 59, 59)?.atZone(zoneId)
                        ?.withZoneSameInstant(ZoneOffset.UTC)?.toLocalDate()

                    if (utcDate.isAfter(entryProviderDate) ||
                        utcDate.isEqual(entryProviderDate)
                    ) {

                        if ((schedule.endDate == null) ||
                            (utcDate.isBefore(scheduleEndDate))
                        ) {
                            keysList.add(schedule.checklistMetaExecKey)
                        }
                    }
                }
            }
        }

        // Several schedules of one checklist meta-exec collapse to a single key, so its tasks are
        // built only once.
        val setOfKeys: Set<String> = keysList.toSet()


        for (singleKey in setOfKeys) {
            val checklistMetaExec = this.checklistMetaExecDao.get(singleKey, this.storeId)


            if ((checklistMetaExec != null) && (checklistMetaExec.isPerEmployee == true)) {
                if (!(checklistMetaExec.isRemoved || (checklistMetaExec.isEnabled != true))) {
                    val taskMetaList = this.taskMetaExecDao.getLatestTasksMetaExec(
                        checklistMetaExec.key,
                        this.storeId,
                        endOfDay
                    )
                    val groupedTaskMetaExecList = taskMetaList?.let {
                        ChecklistQueryManager.groupTaskMetaExecList(it)

                    }

                    if (groupedTaskMetaExecList != null) {
                        for (taskMetaExec in groupedTaskMetaExecList) {
                            // Looked up for each task, although the result depends only on
                            // singleKey; listOfNotNull turns a missing schedule into an empty
                            // list.
                            val singleScheduleMetaExec =
                                this.checklistScheduleMetaExecDao.getSchedule(
                                    singleKey,
                                    this.storeId
                                )

                            val taskOccurrence = TaskOccurrence(
                                checklistMetaExec = checklistMetaExec,
                                checklistScheduleMetaExec = ArrayList(listOfNotNull(singleScheduleMetaExec)),
                                null,
                                null, taskMetaExec,
                                mutableListOf(),
                                mutableListOf(),
                                mutableListOf(),
                                mutableListOf(),
                                mutableListOf(),
                                null,
                                isToday, this.storeId
                            )

                            // Only the first occurrence for a task meta-exec key is added. The
                            // executions gathered below are attached to the occurrence built in
                            // this iteration, whether or not it was added.
                            val taskOccurrencesOfTask = taskOccurrenceList.filter {
                                it.taskMetaExec.key == taskMetaExec.key
                            }

                            if (taskOccurrencesOfTask.isEmpty()) {
                                taskOccurrenceList.add(taskOccurrence)
                            }


                            var allUsers: List<NomeUserStub>? = null

                            // allUsers stays null without a module or users provider. In that case
                            // no execution can be matched to a user, and perEmployeeExecList ends
                            // up empty.
                            if ((ChecklistModule.instance != null) &&
                                (ChecklistModule.instance?.usersProvider) != null
                            ) {
                                allUsers =
                                    ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)
                            }

                            // One key is built per id variant in allUsersList, so executions saved
                            // under any of those id forms are fetched together.
                            val keys = allUsersList.map {

                                ChecklistUtilities.getExecutionKeyWithEmployeeID(
                                    taskOccurrence.checklistMetaExec.key,
                                    taskOccurrence.taskMetaExec.key,
                                    it,
                                    date
                                )
                            }


                            val taskExecutionDao = checklistDatabase.executionDao()
                            val taskInputExecutionDao = checklistDatabase.taskInputExecutionDao()

                            val executionsForPerEmployeeTasks = taskExecutionDao.getExecutionsForUser(
                                keys, storeId
                            )


                            val perEmployeeExecList = arrayListOf<PerEmployeeExecutions>()

                            if (executionsForPerEmployeeTasks != null) {

                                val executionsForTask = executionsForPerEmployeeTasks.filter {
                                    it.taskMetaExecKey == taskOccurrence.taskMetaExec.key

                                }

                                for (task in executionsForTask) {

                                    val taskInputs = this.taskInputMetaExecDao.getLatestTaskInputsMetaExec(
                                        taskOccurrence.taskMetaExec.key,
                                        this.storeId,
                                        endOfDay
                                    )?.let {
                                        ChecklistQueryManager.groupTaskInputMetaExecList(it)
                                    }


                                    // Ordered by createdDate, unlike the Nome variant, which
                                    // orders inputs by displayOrder.
                                    taskInputs?.sortBy { groupedList ->
                                        groupedList.createdDate
                                    }
                                    var reportsList = taskInputs?.map { taskInput ->

                                        val execution =
                                            taskInputExecutionDao.getExecutionOfInput(
                                                task.key,
                                                taskInput.key,
                                                storeId
                                            )

                                        val choices = this.taskInputChoiceMetaExecDao.getLatestTaskInputChoiceMetaExec(
                                            taskInput.key,
                                            this.storeId,
                                            endOfDay
                                        )?.let {
                                            ChecklistQueryManager.groupTaskInputChoiceMetaExecList(it)
                                        }

                                        TaskReport(taskInput, taskInput.inputType, execution, null, null, choices)
                                    }

                                    // The stored employee key is compared with the user id as is,
                                    // with the id's dashes removed, and with the key's own dashes
                                    // removed, so keys saved in either form match.
                                    val userFullName =
                                        allUsers?.find { user ->
                                            task.employeeKey == (user.id) ||
                                                user.id.removeDashes() == task.employeeKey ||
                                                (user.id == task.employeeKey?.let { it.removeDashes() })
                                        }
                                    var userName = ""

                                    if (userFullName != null) {
                                        // A missing first or last name becomes an empty string, so
                                        // a user with only a first name yields that name followed
                                        // by a space.
                                        userName =
                                            userFullName.firstName?.let {
                                                it.capitalizeFirstLetter()
                                            }.orEmpty() + " " + userFullName.lastName?.let {
                                                it.capitalizeFirstLetter()
                                            }.orEmpty()
                                    }

                                    if (userFullName?.id != null) {

                                        val perEmployee = PerEmployeeExecutions(
                                            task,
                                            reportsList,
                                            UserEntity(userFullName.id, userName)
                                        )

                                        perEmployeeExecList.add(perEmployee)


                                    }
                                }

                            }

                            taskOccurrence.perEmployeeExecutions = perEmployeeExecList

                        }
                    }
                }
            }
        }

        return taskOccurrenceList
    }


    /**
     * Builds the day's occurrences on the ZY path. Enabled schedules valid at the grace-extended
     * end of day are grouped and tested against the date with their Quartz cron and start/end
     * range. Each remaining checklist meta-exec that is not removed and is enabled contributes its
     * latest tasks through getTaskOccurrenceObject, keeping only the first occurrence per task
     * meta-exec key.
     */
    private fun generateZYTasks(date: LocalDate): ArrayList<TaskOccurrence> {

        val zoneId = ZoneId.systemDefault()

        var shouldUseAdvancedChecklist = false

        val sessionProvider = ChecklistModule.instance?.sessionProvider
        if (sessionProvider != null) {


            // Read from the module's session provider, not from the repository's own
            // sessionProvider field.
            if (sessionProvider.shouldUseAdvancedChecklist) {
                shouldUseAdvancedChecklist = true
            }
        }

        var gracePeriodMinutes = 0

        val gracePeriodSessionProvider = ChecklistModule.instance?.sessionProvider
        if (gracePeriodSessionProvider != null) {

            // Stays 0 without a module or session provider, which leaves the end of day at
            // 23:59:59.
            gracePeriodMinutes =
                gracePeriodSessionProvider.gracePeriodMinutes
        }

        // Built from the selectedDate field, not from the date parameter. With the advanced
        // checklist off, every user is listed by plain id; with it on, app-created users are
        // listed by id and others by idDash when present. Without a provider the list is null, and
        // getTaskOccurrenceObject then keeps no assignees.
        val idDashList = if (selectedDate.compareTo(LocalDate.now()) >= 0) {
            ChecklistModule.instance?.usersProvider?.getAllUsers(
                storeId
            )?.map {
                if (shouldUseAdvancedChecklist) {
                    if ((it.isAppCreatedUser == true)) {
                        it.id
                    } else {
                        val idDashObj = it.idDash
                        if (idDashObj == null) {
                            it.id
                        } else {
                            idDashObj
                        }
                    }
                } else {
                    it.id
                }
            }
        } else {
            ChecklistModule.instance?.usersProvider?.allUsersNoFilter?.map {
                if (shouldUseAdvancedChecklist) {
                    if ((it.isAppCreatedUser == true)) {
                        it.id
                    } else {
                        val idDashObj = it.idDash
                        if (idDashObj == null) {
                            it.id
                        } else {
                            idDashObj
                        }
                    }
                } else {
                    it.id
                }
            }
        }


        val taskOccurrenceList = arrayListOf<TaskOccurrence>()

        val isToday = this.isTodaySelected()

        val startOfDay = date.atTime(0, 0, 0).atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()
        // The end of day is pushed forward by the grace period before conversion to UTC: with 30
        // grace minutes, local 23:59:59 becomes 00:29:59 of the next local day. This one value is
        // the cutoff for schedules, tasks, steps and inputs, and the upper bound of the execution
        // search.
        val endOfDay = date.atTime(23, 59, 59).plusMinutes(gracePeriodMinutes.toLong())
            .atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()


        // Local midnight of the day after date. Together with gracePeriodEndOfDay, it forms the
        // window passed as startDate/endDate for the assignee query.
        val previousDayStartOfDay = date.atTime(0, 0, 0).plusDays(1)
        // The date at 23:59:59 plus the number of days in the date's month; for example, any day
        // of a 31-day month gets 31 more days.
        val gracePeriodEndOfDay = date.atTime(23, 59, 59)
            .plusDays(date.atTime(23, 59, 59).month.length( date.isLeapYear).toLong())


        val allActiveChecklistSchedules: List<ChecklistScheduleMetaExec>? = this.checklistScheduleMetaExecDao.getLatestScheduleList(
            this.storeId,
            endOfDay
        )

        val cronString = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val cronDate = DateTimeUtils.toDate(cronString)

        val checklistKeysList = arrayListOf<String>()

        val allTaskGroupedSchedules: Iterable<ChecklistScheduleMetaExec>?

        if (allActiveChecklistSchedules != null) {

            val checklistScheduleData = allActiveChecklistSchedules
                .filter {

                    // Only the enabled flag is checked here; removed meta-execs are skipped later,
                    // in the checklist loop.
                    val checklistMetaExec = this.checklistMetaExecDao.get(
                        it.checklistMetaExecKey,
                        this.storeId
                    )

                    checklistMetaExec?.isEnabled == true
                }

            allTaskGroupedSchedules = checklistScheduleData.let {
                ChecklistQueryManager.groupScheduleMetaExecList(
                    it
                )
            }
        } else {
            allTaskGroupedSchedules = null
        }


        if (allTaskGroupedSchedules != null) {

            for (schedule in (allTaskGroupedSchedules)) {
                val cron = schedule.cronExpression

                val cronExpression = org.quartz.CronExpression(cron)

                // Same next-fire test as in generatePerEmployeeZYTasks, counted from local
                // midnight of date.
                val next = cronExpression.getNextValidTimeAfter(cronDate)

                val utcDate = DateTimeUtils.toInstant(next)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()

                // Only schedules whose next fire date falls on the requested day and within their validity range
                if (utcDate.isEqual(date)) {

                    // Same start and end conversion as in generatePerEmployeeZYTasks, but through
                    // the startOfDay and endOfDay helpers instead of fixed times.
                    val entryProviderDate =
                        schedule.startDate.toLocalDate().startOfDay()?.atZone(zoneId)?.withZoneSameInstant(
                            ZoneOffset.UTC
                        )?.toLocalDate()

                    val scheduleEndDate = schedule.endDate
                        ?.toLocalDate()
                        ?.endOfDay()
                        ?.atZone(zoneId)
                        ?.withZoneSameInstant(
                            ZoneOffset.UTC
                        )?.toLocalDate()


                    if (utcDate.isAfter(entryProviderDate) ||
                        utcDate.isEqual(entryProviderDate)
                    ) {

                        if ((schedule.endDate == null) ||
                            (utcDate.isBefore(scheduleEndDate))
                        ) {
                            checklistKeysList.add(schedule.checklistMetaExecKey)
                        }
                    }
                }
            }
        }

        val checklistKeysSet: Set<String> = checklistKeysList.toSet()


        for (checklistKey in checklistKeysSet) {
            val checklistMetaExec = this.checklistMetaExecDao.get(
                checklistKey,
                this.storeId
            )


            // Runs only when the generated day is the device's current date, so browsing any other
            // day never writes.
            if (date == LocalDate.now()) {
                val checklist = checklistMetaExec?.checklistKey?.let {
                    checklistDao.get(
                        it,
                        storeId
                    )
                }

                // Bring the removed flag of today's checklist in line with the checklist itself
                if ((checklistMetaExec != null) &&
                    ((checklistMetaExec.isRemoved != checklist?.isRemoved)) && (checklist != null)
                ) {
                    // The corrected meta-exec is marked not synced and written with insert, so the
                    // next sync submits the new flag. The isRemoved check right after uses the
                    // corrected value.
                    checklistMetaExec.isRemoved = checklist.isRemoved
                    checklistMetaExec.syncState = SyncEntity.notSynced(context = context)
                    checklistMetaExec.let { this.checklistMetaExecDao.insert(it) }
                }

            }


            // A missing meta-exec, a removed one, or one whose enabled flag is not true
            // contributes no tasks.
            if ((checklistMetaExec == null) ||
                (checklistMetaExec.isRemoved) ||
                (checklistMetaExec.isEnabled != true)
            ) {
                continue
            }


            val tasksMetaList = this.taskMetaExecDao.getLatestTasksMetaExec(
                checklistMetaExec.key,
                this.storeId,
                endOfDay
            )

            val groupedTaskMetaExecList = tasksMetaList?.let {
                ChecklistQueryManager.groupTaskMetaExecList(
                    it
                )
            }

            if (groupedTaskMetaExecList != null) {
                for (taskMetaExec in groupedTaskMetaExecList) {
                    // With useAdvanced false, the execution is looked up by task key within
                    // startOfDay..endOfDay, and assignees are looked up by date window only,
                    // without a start time.
                    val taskOccurrence = getTaskOccurrenceObject(
                        checklistMetaExec, taskMetaExec,
                        startOfDay, endOfDay,
                        null,
                        null,
                        previousDayStartOfDay, gracePeriodEndOfDay,
                        idDashList, isToday, date, false
                    )

                    val taskOccurrencesOfTask = taskOccurrenceList.filter {
                        it.taskMetaExec.key == taskMetaExec.key
                    }

                    // When several checklists schedule the same task meta-exec, the first one in
                    // schedule order wins, since toSet keeps insertion order. A null occurrence (a
                    // step, input or file query returned null) does not block a later one.
                    if (taskOccurrencesOfTask.isEmpty() &&
                        taskOccurrence != null
                    ) {
                        taskOccurrenceList.add(taskOccurrence)
                    }
                }
            }
        }

        return taskOccurrenceList
    }


    /**
     * Assembles one TaskOccurrence from a checklist meta-exec and a task meta-exec. It gathers the
     * latest steps, inputs and choices as of endOfOCCDate, the task's files, a time limit, and the
     * matching execution with each input's answer and media. It also adds the schedule (ZY only),
     * assignees with unsaved edit-mode changes applied, and additional content (advanced only).
     * Returns null when the steps, inputs or files query returns null.
     */
    private fun getTaskOccurrenceObject(
        currentChecklist: ChecklistMetaExec,
        nomeTaskMetaExec: TaskMetaExec,
        startOfOCCDate: LocalDateTime,
        endOfOCCDate: LocalDateTime,
        timeLimitFromSession: SessionMetaExec?,
        scheduleMetaExec: TaskRecurrenceMetaExec?,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        allUsersList: List<String>?,
        includeButton: Boolean,
        selectedSessionDate: LocalDate?,
        useAdvanced: Boolean,
    ): TaskOccurrence? {
        val taskStepsList = taskStepMetaExecDao.getLatestTaskStepsMetaExec(
            nomeTaskMetaExec.key, storeId, endOfOCCDate
        )?.let {
            ChecklistQueryManager.groupTaskStepMetaExecList(it)
                ?.map { s -> s.translate(appLocale) }
        }
        val taskInputs = taskInputMetaExecDao.getLatestTaskInputsMetaExec(
            nomeTaskMetaExec.key, storeId, endOfOCCDate
        )?.let {
            ChecklistQueryManager.groupTaskInputMetaExecList(it)
        }
        val fileMetaList = taskFileMetaExecDao.getFiles(
            nomeTaskMetaExec.key, storeId
        )
        // The time limit comes from the session when one is given, with a blank type. Otherwise it
        // comes from the task meta-exec's own time limit, whose type falls back to the task's
        // stored TimeLimit row and then to blank. Failing both, it is an unnamed limit starting at
        // the recurrence's start time (null without a recurrence) and ending at the meta-exec's
        // end time.
        val timeLimit = timeLimitFromSession?.let { session ->
            TimeLimit(
                name = session.name,
                timeLimitType = "",
                startTime = session.startTime,
                endTime = session.endTime
            )
        } ?: run {
            val task = taskDao.getTask(nomeTaskMetaExec.taskKey, storeId)
            val existingTimeLimit =
                task?.timeLimitKey?.let { timeLimitDao.getTimeLimit(it, storeId) }
            if (nomeTaskMetaExec.timeLimit != null) {
                val startTime = nomeTaskMetaExec.startTime
                val endTime = nomeTaskMetaExec.endTime
                TimeLimit(
                    name = nomeTaskMetaExec.timeLimit ?: "",
                    timeLimitType = nomeTaskMetaExec.timeLimitType
                        ?: existingTimeLimit?.timeLimitType ?: "",
                    startTime = startTime, endTime = endTime
                )
            } else {
                val startTime = scheduleMetaExec?.startTime
                val endTime = nomeTaskMetaExec.endTime
                TimeLimit(name = "", timeLimitType = "", startTime = startTime, endTime = endTime)
            }
        }
        val timeLimitStartTime = timeLimit.startTime
        // With the advanced path and a start time, keys are built for every latest checklist
        // meta-exec key of the same checklist crossed with every latest task meta-exec key of the
        // same task. An execution saved under an earlier version of either is therefore still
        // found. selectedSessionDate must then be non-null, since !! throws otherwise. Otherwise
        // the lookup is by task key within the occurrence's UTC bounds.
        val execution: TaskExecution? = if (useAdvanced && timeLimitStartTime != null) {
            val checklistKeys = checklistMetaExecDao
                .getLatestChecklistKeys(
                    currentChecklist.checklistKey, storeId, date = endOfOCCDate
                ) ?: emptyList()
            val latestExists = taskMetaExecDao.getLatestTaskMetaExecsKeysForTask(
                nomeTaskMetaExec.taskKey, storeId, date = endOfOCCDate
            ) ?: emptyList()
            // Stops at the first checklist key that has an execution
            var execution: TaskExecution? = null
            for (currentChecklistKey in checklistKeys) {
                val nomeTaskExecutionKeys = latestExists.map { metaExecKey ->
                    getNomeExecutionKey(
                        currentChecklistKey, metaExecKey, timeLimitStartTime, selectedSessionDate!!
                    )
                }
                // The returned list may hold nulls, so the first non-null entry is taken.
                val foundExecution = taskExecutionDao.getNomeTaskExecutionsBetweenDates(
                    nomeTaskExecutionKeys, startOfOCCDate, endOfOCCDate, storeId, selectedSessionDate!!
                )?.firstOrNull { it != null }
                execution = foundExecution
                if (foundExecution != null) break
            }
            execution
        } else {
            taskExecutionDao.getTaskExecutionBetweenDates(
                nomeTaskMetaExec.taskKey, startOfOCCDate, endOfOCCDate, storeId, selectedSessionDate
            )
        }
        // Pairs each translated input with its stored answer for the found execution, or with null
        // when there is no execution yet. taskReports below repeats the same answer lookup.
        val inputsResponse = taskInputs?.map { aTaskInput ->
            val taskInputExecution =
                if (execution?.key != null) taskInputExecutionDao.getExecutionOfInput(
                    execution.key, aTaskInput.key, storeId
                ) else null
            Pair(aTaskInput.translate(appLocale), taskInputExecution)
        }
        // Each task file meta-exec is paired with its File row, or with null when it has no
        // fileKey or no such row exists.
        val filesResponse = fileMetaList?.map { aFile ->
            val file = aFile.fileKey?.let { fileDao.getFile(it, storeId) }
            Pair(aFile, file)
        }
        val taskReports = taskInputs?.map { aTaskInput ->
            val taskInputExecution =
                if (execution != null) taskInputExecutionDao.getExecutionOfInput(
                    execution.key, aTaskInput.key, storeId
                ) else null

            // The attachment rows of this answer, minus those flagged removed. mediaList then
            // collects the matching File rows that are also not removed, so a file removed on
            // either side is hidden.
            val inputExecutionFiles =
                taskInputExecution?.let { i ->
                    taskInputExecutionFileDao
                        .getExecutionOfInput(i.key, storeId)
                            ?.filter { o -> !o.isRemoved }
                }

            val taskInputChoiceMetaExecList = taskInputChoiceMetaExecDao
                .getLatestTaskInputChoiceMetaExec(
                    aTaskInput.key, storeId, endOfOCCDate
                )?.let {
                    ChecklistQueryManager.groupTaskInputChoiceMetaExecList(it)
                        ?.map { s -> s.translate(appLocale) }
                }

            val mediaList = arrayListOf<File>()
            inputExecutionFiles?.forEach { i ->
                if (i.fileKey!=null) {
                    fileDao.getFile(i.fileKey.toString(), storeId )?.let{
                        if(!it.isRemoved)
                            mediaList.add(it)
                    }

                }
            }

            TaskReport(
                taskInputMetaExec = aTaskInput,
                inputType = aTaskInput.inputType,
                taskInputExecution = taskInputExecution,
                taskInputFilesList = inputExecutionFiles,
                filesList = mediaList,
                choiceList = taskInputChoiceMetaExecList,
            )
        }

        // The checklist's schedule wrapped in a one-element list (empty when there is none) when
        // the session provider's advanced flag is off; with it on, the list is empty. The choice
        // follows that flag, not useAdvanced.
        val sessionAsSchedule = if (!sessionProvider.shouldUseAdvancedChecklist) {
            val schedule = checklistScheduleMetaExecDao.getSchedule(currentChecklist.key, storeId)
            schedule?.let { arrayListOf(it) }
        } else null

        val assignedUsers = sessionAsSchedule ?: arrayListOf()

        // With useAdvanced, the assignee query also filters on the time limit's start time, so
        // assignments made for one session start do not show on another.
        val pendingAssignedUserList: ArrayList<TaskUserAssignmentAssoc> = if (useAdvanced) {
             ArrayList(
                 taskUserAssignmentAssocDao.getTaskAssignee(
                     nomeTaskMetaExec.taskKey,
                     storeId,
                     timeLimit.startTime,
                     startDate,
                     endDate
                 ) ?: ArrayList()
             )
        } else {
             ArrayList(
                 taskUserAssignmentAssocDao.getTaskAssignee(
                     nomeTaskMetaExec.taskKey, storeId, startDate, endDate
                 ) ?: ArrayList()
             )
        }

        // In edit mode, unsaved assignment changes are laid over the stored assignments; outside
        // edit mode only stored assignments are shown.
        if (ChecklistSingleton.getInstance()?.isEditMode == true) {
            val unsavedChanges = if (useAdvanced) {
                taskUserAssignmentChangesDao.getUnsavedChangesForTask(nomeTaskMetaExec.taskKey,
                    if (useAdvanced) timeLimit.startTime else null)
            } else {
                taskUserAssignmentChangesDao.getUnsavedChangesForTask(nomeTaskMetaExec.taskKey)
            }

            val unsavedChangesSet = mutableListOf<TaskUserAssignmentAssoc>()
            // Each change is copied field by field into a TaskUserAssignmentAssoc, so both kinds
            // can be merged in one map keyed by key.
            unsavedChanges?.forEach {
                unsavedChangesSet.add(
                    TaskUserAssignmentAssoc(
                        key = it.key,
                        userKey = it.userKey,
                        taskKey = it.taskKey
                    ).apply {
                        days = it.days
                        startTime = it.startTime
                        createdDate = it.createdDate
                        updatedDate = it.updatedDate
                        locationId = it.locationId
                        isRemoved = it.isRemoved
                        syncState = it.syncState
                    }
                )
            }

            // Unsaved changes replace stored assignments with the same key
            val unsavedChangesResolved = hashMapOf<String, TaskUserAssignmentAssoc>()

            val running: ArrayList<TaskUserAssignmentAssoc> = ArrayList()
            running.addAll(pendingAssignedUserList)
            running.addAll(unsavedChangesSet)
            // Stored rows go in first and unsaved changes after them. For example, stored {k1, k2}
            // plus a change k2' gives {k1, k2'}. The resulting list follows HashMap order, not the
            // original order.
            running.forEach { unsavedChangesResolved[it.key] = it }

            pendingAssignedUserList.clear()
            pendingAssignedUserList.addAll(unsavedChangesResolved.values)
        }

        // Loaded only when the advanced checklist is on; otherwise the occurrence has no
        // additional content.
        val taskAdditionalContent =
            if (sessionProvider.shouldUseAdvancedChecklist)
                taskAdditionalContentDao.getByTaskKey(storeId, nomeTaskMetaExec.taskKey)
                    ?.translate(appLocale)
        else  null


        // Assignee filtering is an exact string match, so an assignment's userKey must use the
        // same id form (id or idDash) the caller put in allUsersList. A null allUsersList makes
        // contains(...) == true false, which drops every assignee.
        return if (taskStepsList != null && inputsResponse != null && filesResponse != null) {
            // filter user remove them from per task assigned list if they are no longer on checklist user list
            val filteredExistingUser = ArrayList<TaskUserAssignmentAssoc>()

            pendingAssignedUserList.forEach {
                if (allUsersList?.contains(it.userKey) == true && !it.isRemoved)
                    filteredExistingUser.add(it)
            }

            return TaskOccurrence(
                checklistMetaExec = currentChecklist,
                checklistScheduleMetaExec = assignedUsers,
                timeLimit = timeLimit,
                nomeTaskAdditionalContent = taskAdditionalContent,
                taskMetaExec = nomeTaskMetaExec,
                stepMetaExecList = taskStepsList,
                taskFiles = filesResponse,
                inputs = inputsResponse,
                taskInputs = taskReports,
                taskUserAssignmentAssoc = filteredExistingUser,
                execution = execution,
                isTaskEnabled = includeButton && ((if(
                    ChecklistModule.instance?.sessionProvider?.checklistTasksTimeSensitive == true){
                    // With time-sensitive tasks on, a task is enabled only while the device's
                    // local time is strictly before its end time. An end of 14:00 is enabled at
                    // 13:59 and disabled from 14:00, and a null end time disables it.
                    // includeButton must hold in every case.
                    timeLimit.endTime != null && LocalTime.now().isBefore(timeLimit.endTime)
                } else true)),
                storeId,
                fromAdvancedChecklist = useAdvanced
            )
        } else null
    }


    // Range from 16 days before the requested sync date to 31 days after the following week
    private fun getCriteriaFromToSync(callback: (Date, Date) -> Unit) {
        // The default of now is written back to the field, so buildSyncPost and later syncs see a
        // requested date after this call.
        if (requestedSyncDate == null) {
            requestedSyncDate = Date()
        }

        val syncDate = requestedSyncDate

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = sessionProvider!!.weekStartDay

        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = syncDate ?: Date()

        val allDaysInSelectedWeek = mutableListOf<Date>()
        calendar.time = requestedSyncDate!!
        // 0..7 runs eight iterations: the first adds 0 and each later one adds a day, so the list
        // holds D through D+7 and its last entry is D+7.
        for (i in 0..7) {
            calendar.add(Calendar.DAY_OF_WEEK, if (i == 0) 0 else 1)
            val calendarTemp = calendar.time
            allDaysInSelectedWeek.add(calendarTemp)

        }
        calendar.time = requestedSyncDate!!

        // Two steps of −15 and −1 give fromDate = D−16, at the requested time of day.
        calendar.add(Calendar.DAY_OF_WEEK, -15)
        calendar.time = calendar.time
        calendar.add(Calendar.DAY_OF_WEEK, -1)
        val fromDate = calendar.time

        // Starting from D+7, adding 30 and then 1 gives endDate = D+38; the week loop serves only
        // to reach D+7.
        calendar.time = allDaysInSelectedWeek[allDaysInSelectedWeek.size - 1]
        calendar.add(Calendar.DAY_OF_WEEK, 30)
        calendar.time = calendar.time
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        val endDate = calendar.time

        callback(
            fromDate.formatForLocalChecklist().formatForLocalChecklist(),
            endDate.formatForLocalChecklist().formatForLocalChecklist()
        )
    }

    /**
     * Read anew on every access, so translations follow the app locale in effect when each query
     * runs.
     */
    private val appLocale: String
        get() = ChecklistUtilities.getAppLocale()

    private fun isTodaySelected(): Boolean {
        return ChecklistUtilities.isTodaySelected(selectedDate)
    }

    /**
     * Collects every row this store has in the syncing state, which checkSyncStateAndSubmit sets
     * just before, into one UpdateRequest with one array per table. It then sends the request
     * through a freshly created ChecklistService. Nothing is sent when no table has rows and
     * forceSubmit is false, or for a demo store; in those cases the callback gets success on the
     * main thread.
     */
    private fun submitSyncingData(forceSubmit: Boolean, callback: ResultCallback<Resource<Unit>>) {
        logForChecklist("Updating checklist data", "")
        var updateRequest = UpdateRequest(storeId)

        hasModifications = false

        // Each table contributes its array only when non-empty; otherwise that field of
        // UpdateRequest keeps its default.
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

        // Unfiltered users of this store, used to fill the idDash copies of employee and user
        // keys. A key with no exact id match gets a null dash form.
        var allUsersNotFiltered = getAllUsersNotFiltered()

        taskExecutionDao.getSyncing(storeId)?.let {
            for (execution in it) {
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

        // Grouped as (!forceSubmit && !hasModifications) || demo. A demo store never sends, even
        // when forced, while a forced submit with no rows still sends a request carrying only the
        // store id.
        if (!forceSubmit && !hasModifications || (sessionProvider.isDemoStore(context)) == true) {
            // Posted to the main looper, so the callback runs on the main thread whichever thread
            // called this.
            Handler(Looper.getMainLooper()).post { callback.invoke(Resource.success(null)) }
            return
        }

        // Recreated before each submit from the current context, environment and session provider,
        // and kept in the field for syncZY to use.
        checklistService = ChecklistService.create(
            context,
            environment,
            sessionProvider
        )

        checklistService.update(updateRequest).enqueue(SubmitSyncingDataCallback(callback, this))
    }

    /**
     * Syncs the Nome Checklist - uses the stored etag as a query parameter to get new updates
     */
    private fun syncNome(syncCompleteCallback: ResultCallback<Resource<Unit>>?, nomeSyncCallback: ResultCallback<Boolean>) {
        // A missing module gives a null etag, which is sent as the text "null". isFirstTime is
        // true only for a stored etag of exactly 0.
        val etag = ChecklistModule.instance?.preferences?.nomeChecklistEtag
        logForChecklist("Syncing nome checklist...[etag: $etag]", "")

        val criteria = NomeQueryParams(etag.toString())
        logForChecklist("[criteria array: $criteria]", "", true)

        // The bearer token and the advanced flag are read at call time. SyncNomeCallback receives
        // nomeSyncCallback, the etag that was sent and the outer completion callback.
        nomeChecklistService.syncNomeChecklist(
                criteria,
                "Bearer " + sessionProvider.nomeToken,
                shouldUseAdvancedChecklist = ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist ?: false,
                isFirstTime = (etag != null && etag == 0.toLong())
        ).enqueue(SyncNomeCallback(nomeSyncCallback, this, etag, syncCompleteCallback))
    }

    /**
     * Fetches ZY updates for a store. It posts loading unless fired upon task completion and
     * builds the criteria through buildSyncPost. A 200 or 304 response is handed to
     * SyncZyResponseAction in the background. On a network failure or any other status, it
     * restores the stored DB version, posts an error, still submits local changes and reports an
     * error to syncCompleteCallback.
     */
    private fun syncZY(storeIdParameter: String, firedUponTaskCompletion: Boolean = false, upgradeDbVersion: Boolean = false, syncCompleteCallback: ((Resource<Unit>) -> Unit)? = null) {
        var storeId = storeIdParameter
        logForChecklist("Syncing checklist...", "")

        // An empty argument means the repository's current store.
        if (storeId.isEmpty()) {
            storeId = this@SingleRepository.storeId
        }

        val sharedPreferences = ChecklistSharedPreferences.getInstance(context)
        lastDBVersion = sharedPreferences.lastDbVersion

        if (!firedUponTaskCompletion) {
            // setValue is allowed only on the main thread, so other threads use postValue; the
            // loading resource keeps the current list visible.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                dailyList.setValue(Resource.loading(toDisplayTasks))
            } else {
                dailyList.postValue(Resource.loading(toDisplayTasks))
            }
        }

        val eTag = ChecklistModule.instance?.preferences?.checklistEtag

        // Built before the call, so its side effects (requestedSyncDate set or cleared, a new
        // criteria date stored) remain even if the request fails.
        val syncPost = buildSyncPost(upgradeDbVersion)
        // The etag is sent as text; with no stored value it is "null".
        val query = QueryParams(storeId, eTag.toString(), false, syncPost.first)

        logForChecklist("[criteria array: $query]", "", true)

        checklistService.getUpdates(query, this@SingleRepository.accountID, syncPost.second, ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true)
            .enqueue(object : Callback<QueryResponse> {

                override fun onFailure(call: Call<QueryResponse>, t: Throwable) {
                    logForChecklist("Checklist Sync ended with error", "[ERROR: ${t.message}]")

                    val pref = ChecklistSharedPreferences.getInstance(context)
                    pref.lastDbVersion = lastDBVersion

                    if (!firedUponTaskCompletion) {
                        dailyList.value = Resource.error("", toDisplayTasks)
                    }
                    // Local changes are still pushed after a failure, tagged with the old etag;
                    // the non-2xx branch below differs by passing the response's etag header
                    // instead.
                    checkSyncStateAndSubmit(eTag.toString(), firedUponTaskCompletion, null)
                    // The callback is not handed to checkSyncStateAndSubmit, so it receives only
                    // this error result.
                    syncCompleteCallback?.invoke(Resource.error("", null))

                    // Advanced-checklist stores also hand the failure to SyncZyFailureGenerate in
                    // the background.
                    if (sessionProvider.shouldUseAdvancedChecklist) {
                        ChecklistUtilities.doInBackground(SyncZyFailureGenerate(this@SingleRepository, firedUponTaskCompletion))
                    }
                }

                override fun onResponse(call: Call<QueryResponse>, response: Response<QueryResponse>) {
                    logForChecklist("Checklist Sync - Response received from server", "[code = ${response.code()}]")

                    val newTag = response.headers().get("etag")

                    // A 304 counts as success, like a 200, and goes to the same background action.
                    if (response.code() == 304 || response.code() == 200) {
                        ChecklistUtilities.doInBackground(SyncZyResponseAction(response, this@SingleRepository, newTag, firedUponTaskCompletion, syncCompleteCallback, storeId))
                    } else {
                        logForChecklist("Checklist Sync ended with error", "")

                        val pref = ChecklistSharedPreferences.getInstance(context)
                        pref.lastDbVersion = lastDBVersion

                        if (!firedUponTaskCompletion) {
                            dailyList.value = Resource.error("", toDisplayTasks)
                        }
                        // newTag is null when the response has no etag header; it is passed on as
                        // is.
                        checkSyncStateAndSubmit(newTag, firedUponTaskCompletion, null)
                        syncCompleteCallback?.invoke(Resource.error("", null))

                        if (sessionProvider.shouldUseAdvancedChecklist) {
                            ChecklistUtilities.doInBackground(SyncZyGenerateTasksB(this@SingleRepository, firedUponTaskCompletion))
                        }
                    }
                }
            })
    }

    /**
     * Makes sure the occurrence has an execution before an answer is saved. A missing one is
     * created with status InComplete, keyed from checklist, task and selectedDate, plus the
     * time-limit start on the advanced path, and stored back on the occurrence so callers can use
     * its key right after. An existing one gets selectedDate and is marked not synced.
     */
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
            // The key includes the start time only with the advanced checklist and a start time,
            // so sessions of the same task on the same day get separate executions.
            val key: String = if (sessionProvider.shouldUseAdvancedChecklist && startTime != null) {
                getNomeExecutionKey(checklistMetaExec.key, taskMetaExec.key, startTime!!, selectedDate)
            } else {
                getExecutionKey(checklistMetaExec.key, taskMetaExec.key, selectedDate)
            }

            val newExecution = TaskExecution(key,
                taskMetaExec.key,
                checklistMetaExec.key,
                "InComplete",
                LocalDateTime.now(ZoneOffset.UTC),
                null, null, 0,
                sessionProvider.getSessionOperatorName(this@SingleRepository.context))
            newExecution.locationId = storeId
            newExecution.mappedVersion = taskMetaExec.mappedVersion
            newExecution.createdBy = sessionProvider.getSessionOperatorName(this@SingleRepository.context)
            newExecution.createdDate = LocalDateTime.now(ZoneOffset.UTC)
            newExecution.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            newExecution.scheduledCreatedDate = selectedDate

            // Set before the insert, so the rest of the calling job, such as persistInput's key
            // lookups, sees the new key.
            taskOccurrence.execution = newExecution

            taskExecutionDao.insert(newExecution)
        } else {
            execution.scheduledCreatedDate = selectedDate
            execution.syncState = SyncEntity.notSynced(context)
            execution.completedSteps = taskOccurrence.execution?.completedSteps

            taskExecutionDao.update(execution)
        }
    }

    fun addTaskAssignmentChanges(taskUserAssignmentChanges: List<TaskUserAssignmentChanges>) {
        ChecklistUtilities.doInBackground {
            try {
                // Runs in the background; an exception is printed and not rethrown, so callers get
                // no signal either way.
                taskUserAssignmentChangesDao.insertAll(taskUserAssignmentChanges)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun assignTasksToUsers(selectedTaskOccurrences: List<TaskOccurrence>, usersIdList: List<String>, selectedDates: ArrayList<LocalDate>) {
        ChecklistUtilities.doInBackground(AssignTasksToUsersAction(selectedDates, selectedTaskOccurrences, this, usersIdList))
    }

    fun callSuccessfulSync(syncFailureHeader: Boolean) {
        // A missing module sends a null serial number; the flag is sent as the string true or
        // false.
        nomeChecklistService.successfulSync(ChecklistModule.instance?.sessionProvider?.deviceSerialNumber, if (syncFailureHeader) "true" else "false")
            .enqueue(CallSuccessfulSyncCallback())
    }

    /**
     * A null id keeps the current store, but the service is rebuilt either way.
     */
    fun changeStoreId(mStoreId: String?) {
        mStoreId?.let {
            this@SingleRepository.storeId = it
        }
        checklistService = ChecklistService.create(context, environment, sessionProvider)
    }

    /**
     * Runs in the background and first moves this store's NOT SYNCED rows to SYNCING, which must
     * precede submitSyncingData because that method reads only syncing rows. A support login just
     * stores the etag and skips submission. Otherwise submission is forced when the etag string
     * equals "0" or "3600", and CheckSyncStateAndSubmitCallback receives the outcome.
     */
    fun checkSyncStateAndSubmit(etag: String?, firedUponTaskCompletion: Boolean, callback: ((Resource<Unit>) -> Unit)?) {
        ChecklistUtilities.doInBackground {
            logForChecklist("Changing state of all entities", "[From NOT SYNCED to SYNCING]")
            changeAllEntitiesSyncState(SyncEntity.notSynced(context), SyncEntity.syncing(context))
            logForChecklist("Checklist Sync Response - [eTag: $etag]", "")

            if (sessionProvider.isSupportLogin(context)) {
                // A null etag is stored as 0; a non-numeric string makes toLong throw inside the
                // background job.
                ChecklistModule.instance?.preferences?.checklistEtag = etag?.toLong() ?: 0L
                callback?.invoke(Resource.success(null))
            } else {
                submitSyncingData(etag == 0.toString() || etag == 3600.toString(), CheckSyncStateAndSubmitCallback(firedUponTaskCompletion, this@SingleRepository, callback))
            }
        }
    }

    fun deinitialize() {
        // Only the singleton reference is cleared. Objects already holding this instance keep
        // using it, and the next getInstance builds a new one from its arguments.
        instance = null
    }

    /**
     * Runs in the background in two steps. First the DAO's deleteAssignmentsForUser runs with the
     * current UTC time, a not-synced state and a cutoff; then this month's assignments of the user
     * have their day lists trimmed. Exceptions are logged through logForeignKeyException and not
     * rethrown.
     */
    fun deleteAssignmentForUser(userID: String) {
        ChecklistUtilities.doInBackground {
            try {
                val now = LocalDate.now()
                // Holds the second day of the current month, whatever today is.
                val tomorrow: LocalDateTime = now.getFirstDayOfMonth().plusDays(1)
                taskUserAssignmentAssocDao.deleteAssignmentsForUser(userID, storeId, LocalDateTime.now(ZoneOffset.UTC), SyncEntity.notSynced(context), tomorrow)

                val firstDayOfMonth: LocalDateTime = LocalDate.now().getFirstDayOfMonth()
                val endOfTomorrow: LocalDateTime = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(23, 59, 59))
                // The window runs from the first day of the month to 23:59:59 tomorrow.
                val assignmentsForUserInThisMonth: List<TaskUserAssignmentAssoc>? = taskUserAssignmentAssocDao.getAssignmentsForThisMonth(userID, storeId, firstDayOfMonth, endOfTomorrow)
                val todayDayOfMonth = LocalDate.now().dayOfMonth
                val args: MutableList<TaskUserAssignmentAssoc> = ArrayList()

                // Example with today the 15th: days "3, 15,20" become "3". An assignment with only
                // future days is written with an empty days string. A non-numeric day makes toInt
                // throw, which skips updateAll for every assignment.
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
        // Runs in the background; the DAO call takes no store or task argument.
        ChecklistUtilities.doInBackground { taskUserAssignmentChangesDao.deleteUnsavedChanges() }
    }


    // endregion

    // region Public methods

    /**
     * This is used to generate the tasks for a certain day
     * @param date
     */
    fun generateTasksFor(date: LocalDate, firedUponTaskCompletion: Boolean = false) {
        // Set first because the generators and isTodaySelected read the field, not the parameter.
        selectedDate = date
        if(!firedUponTaskCompletion)
            // The loading resource carries the previous data, so the current list stays on screen.
            dailyList.postValue(Resource.loading(dailyList.value?.data))
        // The generator is chosen per date through isUsingAdvancedChecklist, while the
        // de-duplication below depends on the session provider's flag, so the two can differ.
        val list = if(ChecklistUtilities.isUsingAdvancedChecklist(date)) {
            generateNomeTasks(date)
        }
        else {
            generateZYTasks(date)
        }
        // Sorted by task key so that duplicates of a task sit next to each other; sortedBy is
        // stable, so generation order is kept within a key.
        toDisplayTasks = ArrayList(list.sortedBy { it.taskMetaExec.taskKey })
        if(!sessionProvider.shouldUseAdvancedChecklist) {
            // Remove duplicates of the same task, keeping only the first one
            val removeList = ArrayList<TaskOccurrence>()
            // Keeps the first occurrence per task key. For keys [A, A, B], both A passes add the
            // second A, the set keeps one copy, and [A, B] remains. The scan is quadratic in the
            // list size.
            toDisplayTasks.forEachIndexed { _, todo ->
                val taskKey = todo.taskMetaExec.taskKey
                val sameItems = toDisplayTasks.filter { it.taskMetaExec.taskKey == taskKey }.sortedByDescending { it.taskMetaExec.taskKey }
                if(sameItems.size > 1) {
                    sameItems.subList(1, sameItems.size).forEach {
                        removeList.add(it)
                    }
                }
            }

            toDisplayTasks.removeAll(removeList.toSet())
        }

        logForChecklist("${toDisplayTasks.size} tasks were generated for ${date}", "")

        // When fired upon task completion, toDisplayTasks is still replaced, but neither list is
        // posted and per-employee occurrences stay in it.
        if(!firedUponTaskCompletion) {
            // Dispatch the daily and the per-employee tasks to their respective lists
            val listToShow = toDisplayTasks.filter { it.checklistMetaExec.isPerEmployee == true}
            // removeAll uses equality, which leaves toDisplayTasks with only the daily
            // occurrences; the removed ones go to checklistsPerEmployeeList.
            toDisplayTasks.removeAll(listToShow.toSet())
            dailyList.postValue(Resource.success(toDisplayTasks))
            checklistsPerEmployeeList.postValue(Resource.success(listToShow))
        }
    }

    /**
     * This is used to generate the per-employee tasks of a checklist
     * @param date          The date the task will be generated for
     */
    suspend fun generateTasksForEmployeeHealth(checklistKey: String, date: LocalDate): List<TaskOccurrence> = suspendCoroutine { continuation ->
        val usingAdvanced = sessionProvider.shouldUseAdvancedChecklist
        // Builds the user id list and expands it into every id form an execution might be stored
        // under. It then runs the Nome or ZY per-employee generator for checklistKey,
        // de-duplicates by task key as generateTasksFor does, and posts the per-employee
        // occurrences. The today-or-later test uses the selectedDate field, not the date
        // parameter.
        var userList: List<String>?
        userList = if(selectedDate!! >= LocalDate.now()) {
            ChecklistModule.instance?.usersProvider?.getAllUsers(storeId)?.map {
                if(it.isAppCreatedUser == true) {
                    it.id
                } else {
                    it.idDash ?: it.id
                }
            }
        } else
            ChecklistModule.instance?.usersProvider?.allUsersNoFilter?.map {
                if(it.isAppCreatedUser == true) {
                    it.id
                } else {
                    it.idDash ?: it.id
                }
            }

        // Without a provider the list is empty, so no execution can match.
        userList = userList?.toList() ?: ArrayList()

        // Example: ["a-b"] becomes ["a-b", "ab"] once undashed forms are added, and md5ToGuid of
        // both is then appended, giving four ids. distinct runs only before the GUID forms are
        // added.
        val allUsersList = ArrayList(userList)
        var auList = allUsersList.map {
            it.removeDashes()
        }

        allUsersList.addAll(auList)

        val distinctUsersList = ArrayList(allUsersList.distinct())

        auList = distinctUsersList.map {
            it.md5ToGuid()
        }

        distinctUsersList.addAll(auList)


        var processedList = if(usingAdvanced) {
            generatePerEmployeeNomeTasks(distinctUsersList, date, checklistKey)
        } else {
            generatePerEmployeeZYTasks(distinctUsersList, date, checklistKey)
        }
        processedList = processedList.sortedBy { it.taskMetaExec.taskKey }
        // Overwrites the list shared with generateTasksFor, so after this call toDisplayTasks
        // holds per-employee occurrences of one checklist.
        toDisplayTasks = ArrayList(processedList)
        val removeList = ArrayList<TaskOccurrence>()
        toDisplayTasks.forEachIndexed { _, todo ->
            val taskKey = todo.taskMetaExec.taskKey
            val sameItems = toDisplayTasks.filter { it.taskMetaExec.taskKey == taskKey }.sortedByDescending { it.taskMetaExec.taskKey }
            if(sameItems.size > 1) {
                sameItems.subList(1, sameItems.size).forEach {
                    removeList.add(it)
                }
            }
        }

        toDisplayTasks.removeAll(removeList.toSet())

        logForChecklist("${toDisplayTasks.size} tasks were generated for ${date}", "")
        // The Nome generator does not check isPerEmployee, so this filter is what restricts its
        // result; the ZY generator already requires it.
        val listToShow = toDisplayTasks.filter { it.checklistMetaExec.isPerEmployee == true }
        checklistsPerEmployeeList.postValue(Resource.success(listToShow))
        // The coroutine is resumed before returning, so all work runs on the calling thread; the
        // list is posted, as the calling thread may be a background one.
        continuation.resume(listToShow)
    }

    /**
     * This is used to return all the users of the current store without filtering
     */
    fun getAllUsersNotFiltered(): MutableList<NomeUserStubExtended> {
        // A missing module or provider yields an empty mutable list.
        return ChecklistModule.instance?.usersProvider?.getAllUsersNoFilterExtendedForStore (storeId)?.toMutableList() ?: ArrayList()
    }

    /**
     * This returns the per-employee checklists of a location, matched against its checklist schedules
     * @param locationId        The location Id (store) we use to get the data required
     */
    fun getChecklistWithEmployeeData(locationId: String): List<Checklist> {
        // The two modes apply opposite rules. With the advanced checklist, per-employee checklists
        // that have a non-removed schedule are excluded; otherwise only those with one are kept.
        val usingAdvancedChecklist = sessionProvider.shouldUseAdvancedChecklist

        var perEmployedJoined = ArrayList(checklistDao.getChecklistPerEmployee(locationId)?.toList() ?: ArrayList())

        // Schedules flagged removed do not count, so a checklist whose schedules are all removed
        // is treated as unscheduled.
        val allChecklistsEnabled = ArrayList(checklistScheduleDao!!.getAll(locationId)?.filter { !it.isRemoved }?.toList() ?: ArrayList())
        val perStoreChecklistsKeys = allChecklistsEnabled.map { it.checklistKey }

        perEmployedJoined = if(usingAdvancedChecklist) {
            ArrayList(perEmployedJoined.filter { !perStoreChecklistsKeys.contains(it.key) })
        } else {
            ArrayList(perEmployedJoined.filter { perStoreChecklistsKeys.contains(it.key) })
        }
        return perEmployedJoined
    }

    /**
     * This returns the executions of a checklist for a certain date
     * @param date          The date for which we are checking the execution state
     * @param checklistMetaExecKey      The checklist for which we are checking the date
     */
    fun getEmployeesWhoFilledSurveyForDate(date: LocalDate, checklistMetaExecKey: String): LiveData<*> {
        // Returned straight from the DAO; no store filter is applied here.
        return taskExecutionDao.getExecutionForDate(date, checklistMetaExecKey)
    }

    /**
     * This is used to check if the user has any future assignments
     * @param userKey                       The user key for which we wish to check
     * @param callback                      The callback upon completion with the amount of assignments this user has
     */
    fun getFutureAssignmentsForUser(userKey: String, callback: ((Int?) -> Unit)?) {
        // Runs on the caller's thread. Assignments from the first day of next month onward are
        // counted first and reported if there are any. Otherwise this month's assignments are
        // counted when they still have a day at or after today. Any exception reports 0.
        try {
            val oneMonthInFuture = LocalDate.now().plusMonths(1L)
            val after1st = oneMonthInFuture.getFirstDayOfMonth()
            val assocsAfterNextMonth = taskUserAssignmentAssocDao.getNumberAssignmentsForFuture(userKey, storeId, after1st)
            if(assocsAfterNextMonth > 0) {
                callback?.invoke(assocsAfterNextMonth)
            } else {
                // Get for the current period
                val first = LocalDate.now().getFirstDayOfMonth()
                // The current-month query ends at 23:59:59 of the month's first day, so its window
                // covers that first day only.
                val firstDayEnd = LocalDateTime.of(LocalDate.now().withDayOfMonth(1), LocalTime.of(23,59,59))

                val assocs = taskUserAssignmentAssocDao.getAssignmentsForThisMonth(userKey, storeId, first, firstDayEnd)
                val todaysDay = LocalDate.now().dayOfMonth

                val filteredResult = assocs?.filter {
                    // Non-numeric entries are skipped. For example, with today the 20th, "5,20"
                    // counts and "5,12" does not.
                    val daysList = it.days.split(",").asSequence().filter { day -> day.toIntOrNull() != null }.map { dayNum -> dayNum.toIntOrNull() }.filter { day -> day != null && day >= todaysDay }.distinct().filterNotNull().toList()
                    daysList.isNotEmpty()
                }
                // Null when the query returned null, so callers must allow for it.
                callback?.invoke(filteredResult?.size)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            callback?.invoke(0)
        }
    }

    /**
     * Reports, on the background thread, the longest running time in minutes among today's running
     * executions.
     */
    fun getHighestRunningTime(callback: ResultCallback<Long>?) {
        ChecklistUtilities.doInBackground {
            val zoneId = ZoneId.systemDefault()
            // The day bounds come from the startOfDay and endOfDay helpers when the advanced
            // checklist applies to today, and from fixed 00:00:00 and 23:59:59 otherwise; both are
            // converted from local time to UTC.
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
            // In advanced mode, running executions count when their task meta-exec key is among
            // the latest meta-execs as of today's end. Otherwise, for each enabled, non-removed
            // task, the execution of its latest meta-exec within today counts only with status
            // InProgress.
            if (sessionProvider.shouldUseAdvancedChecklist) {
                val taskMetaExecs = taskMetaExecDao.getLatestTasksMetaExecs(storeId, endDateTime)
                val taskMetaExecKeys = ArrayList<String?>()
                taskMetaExecs?.forEach {  tm -> taskMetaExecKeys.add(tm.key)}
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
                    // selectedDate is passed rather than today, so this lookup also depends on the
                    // day last shown.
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
                // Total seconds are the stored runningTimeInSeconds plus the whole seconds since
                // startDate in UTC. For example, 300 stored and 150 elapsed give 450 s, which
                // integer division reports as 7 minutes.
                tasksExecutionsRunnings.forEach { taskExecution ->
                    if(highestTimeInMinutesInProgress < taskExecution.runningTimeInSeconds + Duration.between(taskExecution.startDate, LocalDateTime.now(
                            ZoneOffset.UTC)).toMillis()/1000){
                        highestTimeInMinutesInProgress = taskExecution.runningTimeInSeconds + Duration.between(taskExecution.startDate, LocalDateTime.now(
                            ZoneOffset.UTC)).toMillis()/1000
                    }
                }
                highestTimeInMinutesInProgress/60
            }
            callback?.invoke(highestRunningTime)
        }
    }

    fun insertUpdateExecution(isUpdate:Boolean, execution:TaskExecution, callback: ActionCallback){
        // The insert or update runs in the background, and SingleRepositoryInsertUpdateExecution
        // relays completion to callback.
        ChecklistUtilities.doInBackgroundWithCallback(InsertUpdateExecutionAction(isUpdate, this, execution), SingleRepositoryInsertUpdateExecution(callback))
    }

    /**
     * The stored refresh date is parsed as an ISO local date-time and compared with the current
     * UTC time. A sync is due only after at least 24 whole hours, so 23 h 59 min gives false. A
     * missing module also gives false.
     */
    fun isSyncNecessary(): Boolean {
        val checklistModule = ChecklistModule.instance ?: return false
        val lastRefreshDate = LocalDateTime.parse(checklistModule.preferences.getChecklistRefreshDateOrDefault())
        return Duration.between(lastRefreshDate, LocalDateTime.now(ZoneOffset.UTC)).toDays() >= 1
    }

    /**
     * Saves media changes for one input in the background, after making sure the task has an
     * execution. A deletion flags the matching attachment row, the File row and the attachment
     * found by that file's key as removed and not synced. Otherwise it finds or creates today's
     * answer row, inserts one attachment per new path and hands the updated list back through
     * mediaInput.
     */
    fun persistInput(
        taskOccurrence: TaskOccurrence,
        mediaInput: TaskReport?,
        newFilePathsList: List<String>?,
        isDeletionOperation: Boolean,
        fileKeyForDeletion: String?,
        completionBlock: ActionCallback
    ) {
        ChecklistUtilities.doInBackground {
            updateOrCreateExecution(taskOccurrence)

            if (isDeletionOperation) {
                // fileKeyForDeletion is matched against the attachment rows' own keys here, and is
                // used as a File key just below.
                val inputFileToRemove = mediaInput?.taskInputFilesList?.find { it?.key == fileKeyForDeletion }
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
                
                // The lookup by the file's key runs only when an attachment was found above; with
                // no match, only the File row is flagged.
                inputFileToRemove?.let {
                    val taskInputExecFile =
                        fileToRemove?.key?.let { taskInputExecutionFileDao.getByFileKey(it) }
                    taskInputExecFile?.apply {
                        isRemoved = true
                        syncState = SyncEntity.notSynced(context)
                        filePath = ""
                        taskInputExecutionFileDao.update(this)
                    }
                }
            } else {
                val filesList = mediaInput?.taskInputFilesList?.toMutableList() ?: ArrayList()

                val executionKey = taskOccurrence.execution?.key
                val inputMetaExecKey = mediaInput?.taskInputMetaExec?.key
                // The current UTC calendar day bounds the search for an existing answer, so an
                // answer from another UTC day is not reused.
                val currentTimeInUtc = LocalDate.now(ZoneOffset.UTC)
                val startUtcTime = if (ChecklistUtilities.isUsingAdvancedChecklist((currentTimeInUtc))) currentTimeInUtc.startOfDay() else currentTimeInUtc.atTime(0, 0, 0)
                val endUtcTime = if (ChecklistUtilities.isUsingAdvancedChecklist(currentTimeInUtc)) currentTimeInUtc.endOfDay() else currentTimeInUtc.atTime(23, 59, 59)

                var tie = if (inputMetaExecKey == null || executionKey == null) {
                    null
                } else {
                    taskInputExecutionDao.getInputExecutionByDate(executionKey, inputMetaExecKey, storeId, startUtcTime, endUtcTime)
                }
                if(tie == null) {
                    // A new answer row is keyed from the input meta-exec, the execution and
                    // selectedDate. With either key missing nothing is created, and no files can
                    // be attached.
                    val tieKey =
                        if (executionKey != null && inputMetaExecKey != null) getExecutionKey(
                            inputMetaExecKey, executionKey, selectedDate
                        )
                        else null
                    tie =
                        if (tieKey != null && inputMetaExecKey != null) TaskInputExecution(
                            tieKey,
                            executionKey!!,
                            inputMetaExecKey,
                            ""
                        )
                            .apply {
                                locationId = storeId
                                mappedVersion = mediaInput!!.taskInputMetaExec!!.mappedVersion
                                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                                syncState = SyncEntity.notSynced(context)
                            } else null
                    tie?.let { taskInputExecutionDao.insert(it) }
                }
                newFilePathsList?.forEach {
                    // Read before each insert, so display orders count up: with two stored files,
                    // two new paths get 2 and 3.
                    val lastPositionNewFile =
                        if(tie != null && tie?.key != null) taskInputExecutionFileDao.getExecutionOfInput(tie?.key!!, storeId)?.size ?: 0 else 0
                    val newFile = if(tie != null && tie?.key != null) TaskInputExecutionFile(taskInputExecutionKey = tie?.key!!, displayOrder = lastPositionNewFile, filePath = it)
                                        .apply {
                                            locationId = storeId
                                            mappedVersion = tie.mappedVersion
                                            // New attachments are given the upload state rather
                                            // than the not-synced state.
                                            syncState = SyncEntity.upload(context)
                                        } else null
                    // A null entry is appended when there is no answer row, although nothing is
                    // inserted for it.
                    filesList.add(newFile)
                    newFile?.let { taskInputExecutionFileDao.insert(it) }
                }
                mediaInput?.taskInputFilesList = filesList
            }

            // Called on the background thread after all writes.
            completionBlock()
        }
    }

    /**
     * Saves a changed answer in the background after ensuring the execution exists. The row is
     * marked not synced, with a fresh UTC time and the given removed flag.
     */
    fun persistInputExecutionUpdate(taskOccurrence: TaskOccurrence, taskInputExec: TaskInputExecution, isRemoved: Boolean) {
        ChecklistUtilities.doInBackground {
            updateOrCreateExecution(taskOccurrence)

            taskInputExec.apply {
                syncState = SyncEntity.notSynced(context)
                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                this.isRemoved = isRemoved
            }.run {
                taskInputExecutionDao.update(this)
            }
        }
    }

    fun persistLocation(taskOccurrence: TaskOccurrence, executionLocationInsideStore: Boolean?, suspiciousLocationPair: Pair<Double?, Double?>?, type: Int?, isStartingLocation: Boolean, completionBlock: ActionCallback) {
        // All location handling, including the suspicious-location pair, runs in the background
        // through SingleRepositoryPersistLocation.
        ChecklistUtilities.doInBackground(SingleRepositoryPersistLocation(taskOccurrence, isStartingLocation, executionLocationInsideStore, type, suspiciousLocationPair, this, completionBlock))
    }

    /**
     * The store's settings row is read as LiveData, and observeOnce hands the first value it
     * delivers to persistSettingsCallback, which does the write.
     */
    fun persistSettings(filters: String?, completionBlock: ActionCallback) {
        val settingsObservable = settingsDao.getSettingsAsync(getSettingsKey(storeId), storeId)
        settingsObservable.observeOnce { settings -> persistSettingsCallback(filters, this, completionBlock, settings) }
    }


    /**
     * Turns every unsaved assignment change into an assignment row marked not synced, then deletes
     * the changes. If the insert throws, the delete is skipped and the changes remain. callback is
     * passed as the completion of doInBackgroundWithCallback.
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
                                item.isRemoved = change.isRemoved
                                item.syncState = SyncEntity.notSynced(context)
                                records.add(item)
                            }
                        }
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
     * Copies the open assignments of userKey to each new user, then trims userKey's own
     * assignments. Future assignments (from the first day of next month onward) are copied whole
     * when they have days; this month's are copied with only the days from today onward. Copy keys
     * are the md5 of task key, start time (advanced only), new user id and creation date, so
     * repeating this for the same users yields the same keys.
     */
    fun reAssignToUsersForDeletedUser(userKey: String, newUserIDList: List<String>) {
        ChecklistUtilities.doInBackground {
            try {
                val records = arrayListOf<TaskUserAssignmentAssoc>()
                val date = LocalDate.now()
                val firstDayOfMonth = date.getFirstDayOfMonth()
                val function: (String, String, LocalDateTime) -> ArrayList<TaskUserAssignmentAssoc>
                val currentEnv = ChecklistModule.instance
                val sessionProvider = currentEnv?.sessionProvider
                if (currentEnv != null && sessionProvider != null && sessionProvider.shouldUseAdvancedChecklist) {
                    // The two variants differ only in the DAO query. Both start one month after
                    // the first day of this month and drop assignments with an empty days string.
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
                    // The creation date, formatted as MM/dd/yyyy, feeds the copy's key, so copies
                    // of assignments with the same task, start time, user and creation day get the
                    // same key.
                    val formattedDate = assignment.createdDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))
                    newUserIDList.forEach { newUserID ->
                        // Key of the new assignment: task, start time (advanced checklist only), user and creation date
                        val item = TaskUserAssignmentAssoc((assignment.taskKey + (if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) assignment.startTime else "") + newUserID + formattedDate).md5(), newUserID, assignment.taskKey)
                        item.days = assignment.days
                        item.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                        item.startTime = assignment.startTime

                        item.createdDate = assignment.createdDate
                        item.locationId = storeId
                        item.syncState = SyncEntity.notSynced(context)
                        records.add(item)
                    }
                }
                // As in getFutureAssignmentsForUser, the current-month query runs from the start
                // of the first day to its 23:59:59.
                val endDate = LocalDateTime.of(LocalDate.now().withDayOfMonth(1), LocalTime.of(23, 59, 59))
                val assignments = taskUserAssignmentAssocDao.getAssignmentsForThisMonth(userKey, storeId, firstDayOfMonth, endDate)
                val currentMonthAssignments = arrayListOf<TaskUserAssignmentAssoc>().apply {
                    assignments?.forEach { a ->
                        if (a.days.isNotEmpty()) add(a)
                    }
                }

                val todayDayOfMonth = LocalDate.now().dayOfMonth
                for (assignment in currentMonthAssignments) {
                    val formattedDate = assignment.createdDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault().usDefault()))
                    // Keeps only day numbers at or above todayDayOfMonth, deduplicated and
                    // ascending. For example, "3, 15,15,28" with a value of 15 gives [15, 28].
                    val unAssignedDays = assignment.days.split(",").asSequence()
                            .filter { it.isNotBlank() }
                            .map { it.trim().toInt() }
                            .filter { it >= todayDayOfMonth }
                            .distinct()
                            .sorted()
                            .toList()
                    // Assignments left with no day at or after today are not copied.
                    if(unAssignedDays.isEmpty()) continue
                    newUserIDList.forEach { newUserID ->
                        val item = TaskUserAssignmentAssoc((assignment.taskKey + (if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) assignment.startTime else "") + newUserID + formattedDate).md5(), newUserID, assignment.taskKey)
                        item.days = unAssignedDays.joinToString(separator = ",")
                        item.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                        item.startTime = assignment.startTime
                        item.createdDate = assignment.createdDate
                        item.syncState = SyncEntity.notSynced(context)
                        item.locationId = storeId
                        records.add(item)
                    }
                }
                // All copies are inserted in one call after both loops; if an exception occurs
                // anywhere, it is printed and nothing is inserted.
                taskUserAssignmentAssocDao.insertAll(records)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Called right away rather than after the copies: it schedules its own background job, so
        // trimming userKey's assignments is not chained to the copying above.
        deleteAssignmentForUser(userKey)
    }




    // Task Assignment
    fun removeTaskAssignmentsForDays(
        selectedDays: List<LocalDate>,
        listOfTasks: List<TaskOccurrence>,
        callback: () -> Unit
    ) {
        // Removes the selected days from the chosen tasks' assignments by writing
        // TaskUserAssignmentChanges instead of changing stored assignments. Stored assignments in
        // range and existing unsaved changes are filtered to the selected days and tasks, merged
        // by key, stripped of the selected days and saved through addTaskAssignmentChanges. An
        // empty selectedDays makes first() throw, and first() and last() bound the query.
        val listOfTaskKeys = listOfTasks.map { it.taskMetaExec.taskKey }
        val listOfStartTimes = listOfTasks.map { task ->
            task.getStartTime()
        }
        ChecklistUtilities.doInBackground {
            // Assignments from the first day of the month of the first selected day
            // up to the end of the day after the last selected day
            var taskAssignments: List<TaskUserAssignmentAssoc> = ArrayList(
                taskUserAssignmentAssocDao.getAssignmentForDays(
                    storeId,
                    selectedDays.first().getFirstDayOfMonth(),
                    selectedDays.last().plusDays(1).atTime(23, 59, 59)
                ) ?: ArrayList()
            )

            // Filter to those containing relevant days
            taskAssignments = taskAssignments.filter { assignment ->
                selectedDays.map { it.dayOfMonth.toString() }
                    .intersect(assignment.days.split(",").filter { it.isNotEmpty() }.toSet())
                    .isNotEmpty()
                    && listOfTaskKeys.contains(assignment.taskKey)
                    && (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist != true || listOfStartTimes.contains(assignment.startTime))
            }

            // Converts each matching stored assignment into an unsaved change, taking the start
            // time from the first selected occurrence with the same task key.
            val existingUserAssignmentsUpdated =
                taskAssignments.mapNotNull { taskUserAssignmentAssoc ->
                    val taskOccurrence = listOfTasks.firstOrNull {
                        it.taskMetaExec.taskKey == taskUserAssignmentAssoc.taskKey
                    }

                    // Start time of the matching task occurrence, if any
                    val startTime = taskOccurrence?.getStartTime()

                    // Kept only with the advanced checklist and a start time, or when the advanced checklist is off
                    if (!(ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true && startTime != null)
                        && ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist != false
                    ) {
                        // A missing module or session provider makes the flag null, and that also
                        // drops the assignment here.
                        return@mapNotNull null
                    }

                    TaskUserAssignmentChanges(
                        taskUserAssignmentAssoc.key,
                        taskUserAssignmentAssoc.userKey,
                        taskUserAssignmentAssoc.taskKey
                    ).apply {
                        // Changing Fields
                        this.days = taskUserAssignmentAssoc.days
                        this.startTime = if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) {
                            startTime
                        } else null

                        // Static Fields
                        createdDate = taskUserAssignmentAssoc.createdDate
                        updatedDate = taskUserAssignmentAssoc.updatedDate
                        locationId = taskUserAssignmentAssoc.locationId
                        isRemoved = taskUserAssignmentAssoc.isRemoved
                        syncState = taskUserAssignmentAssoc.syncState
                    }
                }

            var unsentTaskAssignments: MutableList<TaskUserAssignmentChanges> =
                ArrayList(taskUserAssignmentChangesDao.getUnsavedChanges() ?: ArrayList())

            // Includes relevant days
            unsentTaskAssignments =
            unsentTaskAssignments.filter { assignmentChange ->
                selectedDays.map { it.dayOfMonth.toString() }
                    .intersect(assignmentChange.days.split(",").filter { it.isNotEmpty() }.toSet())
                    .isNotEmpty()
                    && listOfTaskKeys.contains(assignmentChange.taskKey)
            }.toMutableList()

            // Later entries with the same key replace earlier ones
            val uniqueUserAssignmentChanges = HashMap<String, TaskUserAssignmentChanges>().also { map ->
                ArrayList<TaskUserAssignmentChanges>().apply {
                    addAll(existingUserAssignmentsUpdated)
                    // Unsaved changes are added last, so they win over the converted stored rows.
                    addAll(unsentTaskAssignments)
                }.forEach {
                    map[it.key] = it
                }
            }

            unsentTaskAssignments.clear()
            unsentTaskAssignments.addAll(uniqueUserAssignmentChanges.values)

            // Example: days "3,10,17" with the 10th selected leave ["3", "17"]; the strings sort
            // lexicographically, so the result is "17,3".
            unsentTaskAssignments.forEach { taskUserAssignmentChanges ->
                val oldDaysAssigned = taskUserAssignmentChanges.days.split(",").toMutableList()

                // Only the day of the month is compared, so a selected date removes that day
                // number whatever its month.
                selectedDays.forEach { assignedDay ->
                    val dayToRemove =
                        oldDaysAssigned.firstOrNull { it == assignedDay.dayOfMonth.toString() }
                    dayToRemove?.let {
                        oldDaysAssigned.remove(dayToRemove)
                    }
                }

                oldDaysAssigned.filter { it.isNotEmpty() }.run {
                    taskUserAssignmentChanges.days = this.sorted().joinToString(",")
                    taskUserAssignmentChanges.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                }
            }

            // callback is invoked right after addTaskAssignmentChanges returns, and that method
            // hands the insert to doInBackground.
            addTaskAssignmentChanges(unsentTaskAssignments)
            callback()
        }
    }

    /**
     * The count runs in the background, and completionBlock is called there with whether the store
     * has any checklist.
     */
    fun storeChecklistDataExists(completionBlock: (Boolean) -> Unit) {
        var dataExists: Boolean

        ChecklistUtilities.doInBackground {
            val checklistCount = checklistDao.getChecklistCount(storeId)
            dataExists = checklistCount > 0
            completionBlock(dataExists)
        }
    }

    fun submitSurveyInput(
        taskOccurrences: List<TaskOccurrence>
    ) {
        // Answers are collected on the calling thread from every occurrence's reports; reports
        // without an answer are skipped.
        val taskInputExecution = arrayListOf<TaskInputExecution>()
        val taskInputs = taskOccurrences.map { it.taskInputs }
        taskInputs.forEach { it?.forEach { out ->
            out.taskInputExecution?.let { execution -> taskInputExecution.add(execution) }
        }
        }
        ChecklistUtilities.doInBackground {
            // Every occurrence must already carry an execution. A null one makes the cast throw
            // inside the background job before any answers are inserted.
            taskExecutionDao.insertAll(taskOccurrences.map { it.execution as TaskExecution }.toList())
            taskInputExecutionDao.insertAll(taskInputExecution)
        }
    }

    /**
     * With the advanced checklist, a Nome sync runs first and the ZY sync starts only after it
     * reports success; a failed Nome sync reports an error and skips ZY. Without the advanced
     * checklist, only the ZY sync runs.
     */
    fun sync(
        storeIdParameter: String,
        firedUponTaskCompletion: Boolean,
        upgradeDbVersion: Boolean = false,
        syncCompleteCallback: ((Resource<Unit>) -> Unit)?
    ) {
        // callback passed in here is what gets fired after this call
        if (sessionProvider.shouldUseAdvancedChecklist){
            val nomeSyncCallback: (Boolean) -> Unit = { success ->
                if (success) {
                    logForChecklist(
                        "Nome sync successful", "", true
                    )
                    syncZY(storeIdParameter, firedUponTaskCompletion, upgradeDbVersion, syncCompleteCallback)
                } else {
                    logForChecklist("Nome sync unsuccessful", "", true)
                    syncCompleteCallback?.invoke(Resource.error("", null))
                }
            }

            syncNome(syncCompleteCallback, nomeSyncCallback)
        } else {
            syncZY(storeIdParameter, firedUponTaskCompletion, upgradeDbVersion, syncCompleteCallback)
        }
    }

    /**
     * Saves a typed or chosen answer for one input in the background, after ensuring the task
     * execution exists. The matching report is found by equality of its input meta-exec. Its
     * answer is reused and re-pointed at the current execution, or created with a blank key when
     * absent. The occurrence's report list is rebuilt around the new answer, which is inserted
     * under a derived key if new and updated otherwise.
     */
    fun persistInput(taskOccurrence: TaskOccurrence,
                     metaInput: TaskInputMetaExec,
                     newInput: String,
                     inputType: EvidenceType,
                     choiceListPosition: Int?,
                     completionBlock: () -> Unit) {

        ChecklistUtilities.doInBackgroundWithCallback({
            updateOrCreateExecution(taskOccurrence)

            val taskInputs = taskOccurrence.taskInputs?.toMutableList()
            val taskInputIndex = taskInputs?.indexOfFirst { it.taskInputMetaExec == metaInput }

            // The elvis operator binds tighter than >=, so this reads (taskInputIndex ?: 0) >= 0.
            // indexOfFirst gives −1 when metaInput is not among the reports, and then nothing is
            // saved.
            if(!taskInputs.isNullOrEmpty() && taskInputIndex ?: 0 >= 0) {
                val taskReport = if (taskInputIndex != null) taskInputs[taskInputIndex] else null
                var taskInputExecution =  taskReport?.taskInputExecution

                if(taskInputExecution == null || taskReport == null){
                    val taskExecutionKey = taskOccurrence.execution?.key

                    if(taskExecutionKey != null && taskReport != null){
                        val taskInputMetaExecKey = taskReport.taskInputMetaExec?.key

                        if (taskInputMetaExecKey!= null) {
                            // The blank key marks this row as new; it is replaced by a derived key
                            // and inserted below.
                            taskInputExecution = TaskInputExecution("",
                                taskExecutionKey,
                                taskInputMetaExecKey
                            )
                            taskInputExecution.mappedVersion = taskReport.taskInputMetaExec.mappedVersion
                        }

                        else{
                            taskInputExecution = null
                        }
                    }
                    else{
                        taskInputExecution = null
                    }

                }
                else{
                    // updateOrCreateExecution has just set the occurrence's execution, so the
                    // answer is re-pointed at that key and at the current input meta-exec version.
                    taskInputExecution.taskExecutionKey = taskOccurrence.execution?.key ?: ""
                    taskInputExecution.taskInputMetaExecKey = taskReport.taskInputMetaExec.key
                    taskInputExecution.mappedVersion = taskReport.taskInputMetaExec.mappedVersion
                }

                taskInputExecution?.syncState = SyncEntity.notSynced(context)

                taskInputExecution?.input = newInput
                taskInputExecution?.locationId = storeId

                // Choice inputs keep their choice list in the rebuilt report, while other types
                // drop it; attachment lists are cleared in both cases.
                when (inputType) {
                    EvidenceType.SINGLECHOICE, EvidenceType.MULTIPLECHOICE -> {
                        if (taskInputIndex != null) {
                            taskReport?.taskInputMetaExec?.let {
                                TaskReport(
                                    it,
                                    taskReport.inputType,
                                    taskInputExecution,
                                    null,
                                    null,
                                    taskReport.choiceList
                                )
                            }?.let {
                                taskInputs[taskInputIndex] = it
                            }
                        }
                    }

                    else -> {
                        if (taskInputIndex != null) {
                            taskReport?.taskInputMetaExec?.let {
                                TaskReport(
                                    it,
                                    taskReport.inputType,
                                    taskInputExecution,
                                    null,
                                    null,
                                    null
                                )
                            }?.let {
                                taskInputs[taskInputIndex] = it
                            }
                        }
                    }
                }

                // Stored on the occurrence as a new list, so callers see the new answer.
                taskOccurrence.taskInputs = taskInputs.toList()

                taskInputExecution?.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                if(taskInputExecution != null){
                    if(taskInputExecution.key == ""){
                        // Derived from the input meta-exec key, the execution key and the date
                        // part of the answer's createdDate.
                        taskInputExecution.key = SyncEntity.getExecutionKey(metaInput.key,
                            taskOccurrence.execution?.key ?: "",taskInputExecution.createdDate.toLocalDate() )

                        taskInputExecutionDao.insert(taskInputExecution)
                    }
                    else{
                        taskInputExecutionDao.update(taskInputExecution)
                    }
                }
            }
        }, { completionBlock() })
    }
}
