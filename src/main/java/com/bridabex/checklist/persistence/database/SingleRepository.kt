package com.bridabex.checklist.persistence.database

import android.content.Context

import androidx.lifecycle.G_2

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
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.utilities.formatForLocalChecklist
import com.bridabex.checklist.utilities.formatForSync
import com.bridabex.checklist.utilities.isInSameDay

import java.util.Calendar
import java.util.Date

import org.threeten.bp.g_2

class SingleRepository private constructor(val context: Context,
                                           private var checklistService: ChecklistService,
                                           private val nomeChecklistService: NomeChecklistService,
                                           val sessionProvider: SessionProvider,
                                           private val environment: ChecklistEnvironment,
                                           var storeId: String,
                                           var requestedSyncDate: Date? = null,
                                           private val accountID: Int) {

    private val checklistDatabase = ChecklistDatabase.getAppDatabase(context)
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

    private var lastDBVersion: Int = 0
    var settingsDao: SettingsDao = checklistDatabase.settingsDao()
    private var checklistScheduleDao: ChecklistScheduleDao = checklistDatabase.checklistScheduleDao()
    var selectedDate: g_2 = g_2.h0()
    /**
     * The bundle keeps the DAO instances present at construction. Later reassigning settingsDao or
     * checklistScheduleDao does not change what the bundle holds.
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

    val dailyList: G_2 = G_2()
    private val checklistsPerEmployeeList: G_2 = G_2()
    private var toDisplayTasks : ArrayList<TaskOccurrence> = ArrayList()



    private var hasModifications = false

    /**
     * Builds the criteria array for a sync request and reports whether deleted rows should be left
     * out. The array stays empty unless the condition below holds.
     */
    private fun buildSyncPost(upgradeDbVersion: Boolean = false): Pair<JsonArray, Boolean> {
        var excludeDeleted = false
        val criteriaArray = JsonArray()
        // An etag of 0 means the store has not synced yet. It also forces criteria to be built.
        val etag = ChecklistModule.getInstance()?.preferences?.checklistEtag ?: 0L
        if (etag != 0L) {
            val refreshChecklist = ChecklistModule.getInstance()?.preferences?.getChecklistRefreshDateOrDefault(null)

            // No refresh date stored: reset the last criteria sync date
            if (refreshChecklist == null) {
                ChecklistSharedPreferences.getInstance(context)
                    .setLastChecklistCriteriaSyncDate(formatForLocalChecklist("1980-03-10T00:00:00"), storeId)
                ChecklistModule.getInstance()?.preferences?.checklistEtag = etag
            }
        }
        // True only when a date was requested and it is not today.
        val isPastSync = requestedSyncDate != null && !requestedSyncDate!!.isInSameDay(Date())
        val lastCriteriaSyncDate = ChecklistSharedPreferences.getInstance(context).lastChecklistCriteriaSyncDate(storeId)
        // Limits the sync to child criteria only for a past date, on a store that has synced
        // before, when that date is earlier than the last criteria sync date.
        val shouldLimitDates = isPastSync && etag != 0L && requestedSyncDate!! < lastCriteriaSyncDate
        var lastCriteriaSyncDate_nextDay: Date? = null
        if (lastCriteriaSyncDate != null) {
            val cal = Calendar.getInstance()
            cal.time = lastCriteriaSyncDate
            // Calendar.add with DAY_OF_WEEK moves by whole days, so this is exactly one day after
            // the last criteria sync.
            cal.add(Calendar.DAY_OF_WEEK, 1)
            lastCriteriaSyncDate_nextDay = cal.time
        }
        // True when there is no requested date, no stored last date, or the requested date falls
        // before the day after the last criteria sync. A requested date on the same day as the
        // last sync therefore still rebuilds criteria.
        val requestedSyncDate_lessThanLastSyncDate =
            requestedSyncDate == null || lastCriteriaSyncDate_nextDay == null || requestedSyncDate!! < lastCriteriaSyncDate_nextDay
        // Criteria are rebuilt on first sync, with no stored sync date, for an early enough
        // requested date, or when the DB version is being upgraded.
        if (etag == 0L || lastCriteriaSyncDate == null || requestedSyncDate_lessThanLastSyncDate || upgradeDbVersion) {
            // criteriaArray and excludeDeleted are filled inside this callback. They reach the
            // returned pair only if the callback has run before buildSyncPost returns.
            getCriteriaFromToSync { fromDate, toDate ->
                val syncDate = requestedSyncDate
                val isStoreFirstSync = etag == 0L
                if (shouldLimitDates) {
                    // Clearing the date makes the next build treat
                    // requestedSyncDate_lessThanLastSyncDate as true through its null check.
                    requestedSyncDate = null
                }
                // A limited sync asks only for child criteria. Otherwise the classes come from the
                // migration helper for the current etag.
                val dataMigrationCriteriaArray =
                    if (shouldLimitDates)
                        DataMigrationHelper.getCriteriaChildren()
                    else
                        DataMigrationHelper.syncClassesToBeMigrated(context, etag)

                if (dataMigrationCriteriaArray.isNotEmpty()) {
                    logForChecklist("[criteria array content: ]", tag = "", isSyncTag = true)
                }
                // Deleted rows are excluded on a first sync or whenever any class is being
                // requested.
                if (isStoreFirstSync || dataMigrationCriteriaArray.isNotEmpty()) {
                    excludeDeleted = true
                }
                for (classType in dataMigrationCriteriaArray) {
                    val childCriteria = JsonObject()
                    val table = classType.simpleName
                    // The table name sent is the Kotlin simple class name, so renaming an entity
                    // class changes the request.
                    childCriteria.addProperty("table", table)
                    logForChecklist("[$table]", "", isSyncTag = true)
                    childCriteria.addProperty("fieldName", "createdOn")
                    when (classType) {
                        // Assignment associations use a wider, asymmetric window. For a sync date
                        // D it runs from 35 days before D at 00:00:00 to one year after D at
                        // 23:59:59.
                        TaskUserAssignmentAssoc::class -> {
                            val calendar = Calendar.getInstance()
                            // With no requested date, the window is built around the current date
                            // and time.
                            calendar.time = syncDate ?: Date()
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.add(Calendar.DAY_OF_WEEK, -5 * 7)
                            childCriteria.addProperty("fromDate", formatForSync(calendar.time))
                            val calendarTo = Calendar.getInstance()
                            calendarTo.time = syncDate ?: Date()
                            calendarTo.add(Calendar.YEAR, 1)
                            calendarTo.set(Calendar.HOUR_OF_DAY, 23)
                            calendarTo.set(Calendar.MINUTE, 59)
                            calendarTo.set(Calendar.SECOND, 59)
                            childCriteria.addProperty("toDate", formatForSync(calendarTo.time))
                        }
                        else -> {
                            // Other tables get a symmetric window of 15 days either side of the
                            // sync date. For a sync date D it runs from D minus 15 days at
                            // 00:00:00 to D plus 15 days at 23:59:59, which is 31 calendar days.
                            val from = Calendar.getInstance()
                            from.time = syncDate ?: Date()
                            from.add(Calendar.DAY_OF_WEEK, -3 * 5)
                            from.set(Calendar.HOUR_OF_DAY, 0)
                            from.set(Calendar.MINUTE, 0)
                            from.set(Calendar.SECOND, 0)
                            childCriteria.addProperty("fromDate", formatForSync(from.time))
                            val to = Calendar.getInstance()
                            to.time = syncDate ?: Date()
                            to.add(Calendar.DAY_OF_WEEK, 3 * 5)
                            to.set(Calendar.HOUR_OF_DAY, 23)
                            to.set(Calendar.MINUTE, 59)
                            to.set(Calendar.SECOND, 59)
                            childCriteria.addProperty("toDate", formatForSync(to.time))
                        }
                    }

                    criteriaArray.add(childCriteria)
                }

                // Only a non-null start date from the criteria callback replaces the stored last
                // sync date for this store.
                if (fromDate != null) {
                    ChecklistSharedPreferences.getInstance(context)
                            .setLastChecklistCriteriaSyncDate(fromDate, storeId)
                }
            }
        }

        ChecklistModule.getInstance()?.loggingProvider?.log(criteriaArray.toString())
        return Pair(criteriaArray, excludeDeleted)
    }

    companion object {
        @Volatile
        private var instance: SingleRepository? = null

        /**
         * Arguments only take effect on the first call that creates the instance. Later calls
         * return the existing repository and ignore their arguments.
         */
        fun getInstance(context: Context,
                        checklistService: ChecklistService,
                        nomeChecklistService: NomeChecklistService,
                        sessionProvider: SessionProvider,
                        environment: ChecklistEnvironment,
                        accountID: Int): SingleRepository {
            // Double-checked locking: the @Volatile read avoids locking once created, and the
            // second check inside synchronized stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance
                    ?: SingleRepository(context,
                        checklistService, nomeChecklistService, sessionProvider,
                        environment, sessionProvider.storeId, null, accountID)
                        .also { instance = it }
            }
        }

    }

}
