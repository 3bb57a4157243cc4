/*
 * Sets up a process-wide singleton that holds the checklist feature's services and the providers
 * supplied by the host, and reports whether local checklist data is still waiting to sync. The
 * companion's initialize builds the database, two network services, the repository and the upload
 * manager in that order, then stores the module. deinitialize resets the default Translator and
 * the repository, then clears the module. initialize must run before instance is used, and calling
 * it again without deinitialize throws. hasChecklistUnsyncedData queries four DAOs in parallel on
 * the IO dispatcher and passes one combined answer to its callback on the main thread.
 */
package com.bridabex.checklist

import android.content.Context
import app.db.AppContext
import com.bridabex.checklist.integration.ErrorReportingProvider
import com.bridabex.checklist.integration.LoggingProvider
import com.bridabex.checklist.integration.ReportProvider
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.integration.UsersProvider
import com.bridabex.checklist.integration.UtilitiesProvider
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.SingleRepository
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.service.retrofit.ChecklistService
import com.bridabex.checklist.service.retrofit.NomeChecklistService
import com.bridabex.checklist.service.retrofit.UploadManager
import com.bridabex.localization.Translator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChecklistModule private constructor(val appContext: Context, val environment: ChecklistEnvironment,
                      val repository: SingleRepository,
                      val uploadManager: UploadManager,
                      val sessionProvider: SessionProvider,
                      val loggingProvider: LoggingProvider,
                      val errorReportingProvider: ErrorReportingProvider,
                      val usersProvider: UsersProvider,
                      val reportProvider: ReportProvider) {

    /**
     * Fetched once, when the module is constructed, from the shared ChecklistSharedPreferences
     * instance for this context.
     */
    val preferences: ChecklistSharedPreferences = ChecklistSharedPreferences.getInstance(appContext)

    companion object {
        private val TAG: String = ChecklistModule::class.java.simpleName

        // Written only inside the @Synchronized initialize and deinitialize methods; the instance
        // getter reads it without taking that lock.
        private var _instance: ChecklistModule? = null

        val instance: ChecklistModule?
            get() = _instance

        @Synchronized
        fun initialize(
                appContext: Context,
                environment: ChecklistEnvironment,
                sessionProvider: SessionProvider,
                loggingProvider: LoggingProvider,
                errorReportingProvider: ErrorReportingProvider,
                usersProvider: UsersProvider,
                reportProvider: ReportProvider,
                utilitiesProvider: UtilitiesProvider,
                accountID: Int) {

            // Stops a second initialize call from building a second set of services over the
            // first; call deinitialize first.
            if (_instance != null) {
                throw IllegalStateException("Checklist Module already initialized")
            }

            // Set before the database or any service is built.
            AppContext.context = appContext

            val db = ChecklistDatabase.getAppDatabase(appContext)

            val checklistService = ChecklistService.create(appContext, environment, sessionProvider)
            val nomeChecklistService = NomeChecklistService.create(appContext, environment, sessionProvider)
            // Needs both services created just above, so the order of these lines matters;
            // accountID is used only here.
            val repository = SingleRepository.getInstance(appContext, checklistService, nomeChecklistService,sessionProvider, environment, accountID)

            val uploadManager = UploadManager.getInstance(appContext, db, environment, sessionProvider, utilitiesProvider)

            _instance = ChecklistModule(appContext, environment, repository, uploadManager, sessionProvider, loggingProvider, errorReportingProvider, usersProvider, reportProvider)

        }

        val isInitialized: Boolean
            get() = _instance != null

        // If no module exists, the only effect is that _instance stays null.
        @Synchronized
        fun deinitialize() {
            val module = _instance
            if (module != null) {
                // Restores AppContext.context to this module's context before the default
                // Translator is reset.
                AppContext.context = module.appContext
                Translator.default.reset()
            }
            // The repository is shut down before the reference is dropped, so a later initialize
            // starts with a newly built module.
            _instance?.repository?.deinitialize()
            _instance = null
        }
    }

    /**
     * Method to check if there are records in the checklist database that need to be synced.
     */
    fun hasChecklistUnsyncedData(callback: (Boolean) -> Unit) {
        // Checks the companion's current module, not this object, so a reference kept after
        // deinitialize logs the call and reports false without querying.
        if (instance == null) {
            loggingProvider.logLine("hasChecklistUnsyncedData - instance is null", "checklist module", "")
            callback(false)
            return
        }

        // A new scope is created for each call on the Main dispatcher, so the callback runs on the
        // main thread.
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        val ioDispatcher = Dispatchers.IO
        coroutineScope.launch {
            val db = ChecklistDatabase.getAppDatabase(appContext)
            val executionDao = db.executionDao()
            val taskInputExecutionFileDao = db.taskInputExecutionFileDao()
            val taskInputExecutionDao = db.taskInputExecutionDao()
            val taskUserAssignmentAssocDao = db.taskUserAssignmentAssoc()

            val notSynced = SyncEntity.notSynced(appContext)
            val syncing = SyncEntity.syncing(appContext)

            // All four async queries start before any await, so they run at the same time on IO.
            // Each receives both the not-synced and the syncing state.
            val executionDataDeferred = coroutineScope.async(ioDispatcher) {
                executionDao.hasUnsyncedData(notSynced, syncing)
            }

            val taskInputExecutionDeferred = coroutineScope.async(ioDispatcher){
                taskInputExecutionDao.hasUnsyncedData(notSynced, syncing)
            }

            val taskInputExecutionFileDeferred = coroutineScope.async(ioDispatcher) {
                taskInputExecutionFileDao.hasUnsyncedData(notSynced, syncing)
            }

            val taskAssignmentsDeferred = coroutineScope.async(ioDispatcher) {
                taskUserAssignmentAssocDao.hasUnsyncedData(notSynced, syncing)
            }

            val results = listOf(
                    executionDataDeferred.await(),
                    taskInputExecutionDeferred.await(),
                    taskInputExecutionFileDeferred.await(),
                    taskAssignmentsDeferred.await()
            )
            // For example, results [false, false, true, false] give true, and four falses give
            // false. If any query throws, await rethrows the error and the callback is never
            // called.
            val hasUnsyncedData = results.any { it }

            callback(hasUnsyncedData)
            // Cancels this call's own scope once the callback has returned, which ends its Job.
            cancel()
        }
    }

}
