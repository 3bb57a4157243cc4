/*
 * Runs the app's data sync. It turns sync requests into ordered lists of SyncOperation steps, runs
 * each list on an IO coroutine, and reports to a callback on the main thread.
 * requestSyncWithOptions is the gate behind the public entry points: under a one-permit semaphore
 * it checks and sets the isSyncing flag, so only one full sync runs at a time. A request that
 * arrives while a sync is running is parked in pendingRetries, and one repeating TimerTask replays
 * the parked requests once the flag has cleared. syncOfflineData and syncData run short fixed
 * lists without touching the flag or the semaphore, so they can overlap a full sync.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.bus.MainBus
import app.events.PricingSyncEvent
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.sync.BackgroundChecklistSyncOperation
import com.bridabex.goops.sync.BackgroundNomeSyncOperation
import com.bridabex.goops.sync.CheckAppUpdate
import com.bridabex.goops.sync.CheckForForeignKeyIssues
import com.bridabex.goops.sync.GetAndSavePricingProductSyncData
import com.bridabex.goops.sync.GetBrandSyncData
import com.bridabex.goops.sync.GetEpcSyncOperation
import com.bridabex.goops.sync.GetFonts
import com.bridabex.goops.sync.GetImageCustomFields
import com.bridabex.goops.sync.GetInventorySyncData
import com.bridabex.goops.sync.GetLabels
import com.bridabex.goops.sync.GetLabelsDows
import com.bridabex.goops.sync.GetMenuImages
import com.bridabex.goops.sync.GetNomeSyncData
import com.bridabex.goops.sync.GetPortalSettingsSyncData
import com.bridabex.goops.sync.GetPostSettingsData
import com.bridabex.goops.sync.GetPricingFonts
import com.bridabex.goops.sync.GetPricingImageFiles
import com.bridabex.goops.sync.GetPricingLabelSyncData
import com.bridabex.goops.sync.GetPricingLabels
import com.bridabex.goops.sync.GetReportingSyncData
import com.bridabex.goops.sync.GetSyncData
import com.bridabex.goops.sync.GetSyncUserData
import com.bridabex.goops.sync.GetTimersSyncData
import com.bridabex.goops.sync.GetWorkflowSyncData
import com.bridabex.goops.sync.GetWorkflows
import com.bridabex.goops.sync.PostEPCAtmaSyncOperation
import com.bridabex.goops.sync.PostInventorySyncData
import com.bridabex.goops.sync.PostSyncData
import com.bridabex.goops.sync.RemotePrintingSyncOperation
import com.bridabex.goops.sync.SaveBrandSyncData
import com.bridabex.goops.sync.SaveEPCSyncOperation
import com.bridabex.goops.sync.SaveHardcodedPrinterSettings
import com.bridabex.goops.sync.SaveInventorySyncData
import com.bridabex.goops.sync.SaveNomeSyncData
import com.bridabex.goops.sync.SavePortalSettingsSyncData
import com.bridabex.goops.sync.SavePricingLabelSyncData
import com.bridabex.goops.sync.SaveSyncData
import com.bridabex.goops.sync.SaveSyncUserData
import com.bridabex.goops.sync.SaveTimersSyncData
import com.bridabex.goops.sync.SyncOperation
import com.bridabex.goops.sync.SyncState
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.CrashlyticsKeys
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object OfflineDataManager {
    /**
     * True from the moment a signed-in request claims the sync in requestSyncWithOptions until
     * runSync has finished its operation list. setSyncing changes it without taking the semaphore.
     */
    private var isSyncing = false
    private var isPricingProductsSyncing = false
    /**
     * A one-permit semaphore that makes the check and the set of isSyncing a single step. Only the
     * no-argument acquire and release are overridden to log, so other Semaphore methods such as
     * tryAcquire run without a log line. It is also exposed through syncingSemaphore.
     */
    private val isSyncingSemaphore: Semaphore = object : Semaphore(1) {
        @Throws(InterruptedException::class)
        override fun acquire() {
            AppLogger.logScreenEvent("Acquiring Syncing Semaphore", OfflineDataManager::class.java.simpleName, "")
            super.acquire()
        }
        override fun release() {
            AppLogger.logScreenEvent("Releasing Syncing Semaphore", OfflineDataManager::class.java.simpleName, "")
            super.release()
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first initialises
     * this object. The retries that ScheduledSyncTask posts run on that looper.
     */
    private val handler = Handler()
    private var task: TimerTask? = null
    /**
     * Requests that arrived while a sync was busy, waiting for the next timer tick. The list is
     * guarded by its own monitor because the caller thread adds to it while the timer's posted run
     * drains it.
     */
    private val pendingRetries = ArrayList<() -> Unit>()

    fun isSyncing(): Boolean {
        return isSyncing
    }

    fun setSyncing(isSyncing: Boolean) {
        this.isSyncing = isSyncing
    }

    fun isPricingProductsSyncing(): Boolean = isPricingProductsSyncing

    // Uploads the chosen local data now, one post operation after another (the tree holds none
    // for orders, so uploadOrders is only logged). The callback gets true on the main thread when
    // every chosen upload returned without an error, and the error otherwise.
    fun syncOfflineData(ctx: Context, showProgress: Boolean, uploadInventory: Boolean, uploadOrders: Boolean, exportEpcData: Boolean, callback: (success: Boolean?, error: Any?) -> Unit) {
        AppLogger.logScreenEvent("syncOfflineData", OfflineDataManager::class.java.simpleName, "showProgress: $showProgress, uploadInventory: $uploadInventory, uploadOrders: $uploadOrders, exportEpcData: $exportEpcData")
        // Each call gets its own IO scope and SyncState. If both flags are false, the loop never
        // runs, result stays null, and the callback receives (true, null).
        val scope = CoroutineScope(Dispatchers.IO)
        val state = SyncState()
        val tasks = ArrayList<SyncOperation>()
        if (uploadInventory) tasks.add(PostInventorySyncData(ctx, state, scope))
        if (exportEpcData) tasks.add(PostEPCAtmaSyncOperation(ctx, state, scope, false, false))
        scope.async {
            var result: Any? = null
            for (operation in tasks) {
                // A thrown Exception is stored as the result, and it stops the remaining uploads.
                // For example, if PostInventorySyncData throws, the EPC export never starts. A
                // non-null value that is not an Exception does not stop the loop, but it reports
                // failure if it is the last value stored.
                try { result = operation.run() } catch (e: Exception) { result = e }
                if (result is Exception) break
            }
            Handler(Looper.getMainLooper()).post { callback.invoke(result == null, result) }
        }
    }

    // Fetches and saves the chosen data now (the tree holds no order fetch, so shouldFetchOrders is
    // only logged), one operation after another; the callback gets true on the main thread when
    // every operation returned without an error, and the error otherwise.
    fun syncData(ctx: Context, shouldFetchTimers: Boolean, shouldFetchOrders: Boolean, callback: (success: Boolean?, error: Any?) -> Unit) {
        AppLogger.logScreenEvent("syncData", OfflineDataManager::class.java.simpleName, "shouldFetchTimers: $shouldFetchTimers, shouldFetchOrders: $shouldFetchOrders")
        // Works like syncOfflineData: a new scope and state per call, and no isSyncing or
        // semaphore involvement. With shouldFetchTimers false the list is empty and the callback
        // receives (true, null).
        val scope = CoroutineScope(Dispatchers.IO)
        val state = SyncState()
        val tasks = ArrayList<SyncOperation>()
        if (shouldFetchTimers) {
            tasks.add(GetTimersSyncData(ctx, state, scope))
            tasks.add(SaveTimersSyncData(ctx, state, scope))
        }
        scope.async {
            var result: Any? = null
            for (operation in tasks) {
                // The Get step runs before its Save step and both hold the same SyncState. A
                // failed Get therefore ends the run before the Save step starts.
                try { result = operation.run() } catch (e: Exception) { result = e }
                if (result is Exception) break
            }
            Handler(Looper.getMainLooper()).post { callback.invoke(result == null, result) }
        }
    }

    // onUnsyncedData runs on the activity's UI thread when local reports or the checklist hold
    // data that was not synced yet; with everything synced nothing is called.
    fun checkUnsyncedData(activity: android.app.Activity, showProgress: Boolean, isLogout: Boolean, onUnsyncedData: () -> Unit) {
        AppLogger.logScreenEvent("checkUnsyncedData", OfflineDataManager::class.java.simpleName, "showProgress: $showProgress, isLogout: $isLogout")
        // showProgress and isLogout are only logged. The repository's callback may arrive on any
        // thread, which is why the result is handed to runOnUiThread.
        SubWayApplication.getReportingRepository().hasUnsyncedData { hasUnsyncedData ->
            if (hasUnsyncedData) activity.runOnUiThread(onUnsyncedData)
        }
    }

    /**
     * The flag is set before the event is posted, so subscribers that read
     * isPricingProductsSyncing see the new value. If MainBus.instance is null, the event is
     * dropped.
     */
    private fun updatePricingSyncState(isSyncing: Boolean) {
        isPricingProductsSyncing = isSyncing
        val event = PricingSyncEvent()
        MainBus.instance?.post(event)
    }

    // A sync started by the alarm runs with the request's defaults and does not count as manual.
    fun requestOfflineSync(context: Context, fromAlarmManager: Boolean, callback: (success: Boolean, error: String?) -> Unit) {
        requestSyncWithOptions(context, isManualSync = !fromAlarmManager) { success, error -> callback(success, error?.toString()) }
    }

    /**
     * Passes the arguments straight through. forceSync, isManualSync, skipBackgroundSync and
     * syncTimers keep their defaults: false, false, false and true.
     */
    fun requestSync(context: Context, date: Date?, skipLoadSettings: Boolean, eTagSettings: Boolean, notifyOnSuccess: Boolean, ignoreDisabled: Boolean, callback: (success: Boolean, error: Any?) -> Unit) {
        requestSyncWithOptions(context, date, skipLoadSettings, eTagSettings, notifyOnSuccess, ignoreDisabled, callback = callback)
    }

    // The sync that sign-in starts; fullSync is handed on as the request's forceSync.
    fun startSync(context: Context, fullSync: Boolean = false, callback: (success: Boolean?, error: String?) -> Unit) {
        requestSyncWithOptions(context, forceSync = fullSync) { success, error -> callback(success, error?.toString()) }
    }

    // The tree holds no recipe store to empty, so shouldDeleteRecipes is only logged. The progress
    // dialog shows only when the context is an activity, and closes before the callback runs.
    fun startSync(context: Context, showProgressDialog: Boolean, shouldDeleteRecipes: Boolean, callback: (success: Boolean?, error: String?) -> Unit) {
        AppLogger.logScreenEvent("startSync", OfflineDataManager::class.java.simpleName, "showProgressDialog: $showProgressDialog, shouldDeleteRecipes: $shouldDeleteRecipes")
        // The safe cast gives null for any context that is not a FragmentActivity. In that case no
        // dialog is shown, and the dismiss below is skipped too, so this call never dismisses a
        // dialog it did not open.
        val activity = context as? androidx.fragment.app.FragmentActivity
        if (showProgressDialog && activity != null) {
            com.bridabex.goops.subventory.utilities.ProgressDialogManager.getInstance().show(activity.supportFragmentManager, null)
        }
        // Calls the shorter startSync overload with fullSync left at false.
        startSync(context) { success, error ->
            if (showProgressDialog && activity != null) com.bridabex.goops.subventory.utilities.ProgressDialogManager.getInstance().dismiss()
            callback(success, error)
        }
    }

    fun requestSyncWithOptions(context: Context, date: Date? = null, skipLoadSettings: Boolean = false, eTagSettings: Boolean = false, notifyOnSuccess: Boolean = true, ignoreDisabled: Boolean = false, forceSync: Boolean = false, isManualSync: Boolean = false, skipBackgroundSync: Boolean = false, syncTimers: Boolean = true, callback: (success: Boolean, error: Any?) -> Unit) {
        // The checks run in a fixed order. Automatic sync switched off in developer settings
        // reports (false, null). Syncing disabled without ignoreDisabled reports (true, null).
        // Both early results reach the callback on the caller's thread, not the main thread.
        if (AppSharedPreferences.get(context).isDevSettingsDisableAutomaticSync()) {
            AppLogger.logScreenEvent("Automatic Sync is Disabled", OfflineDataManager::class.java.simpleName, "")
            callback.invoke(false, null)
            return
        }
        AppLogger.logScreenEvent("Syncing in progress...", OfflineDataManager::class.java.simpleName, "")
        if (AppSharedPreferences.get(context).getIsSyncingDisabled() && !ignoreDisabled) {
            callback.invoke(true, null)
            return
        }
        val semaphore = syncingSemaphore
        // Blocks until the permit is free. Every branch below releases it exactly once, before any
        // callback or sync work starts.
        semaphore.acquire()
        if (isSyncing) {
            semaphore.release()
            AppLogger.logScreenEvent("Syncing in progress... - Checking and executing timer tasks", OfflineDataManager::class.java.simpleName, "")
            // A busy sync is queued per caller on the single timer retry, which re-enters this
            // method and re-checks under the semaphore.
            scheduleTimerTask {
                requestSyncWithOptions(context, date, skipLoadSettings, eTagSettings, notifyOnSuccess, ignoreDisabled, forceSync, isManualSync, skipBackgroundSync, syncTimers, callback)
            }
        } else if (AppPreferences.getInstance(context).isUserSignedIn) {
            // The flag is set before the permit is released. A second caller that acquires the
            // permit next therefore sees true and is parked, instead of starting a parallel run.
            isSyncing = true
            semaphore.release()
            CrashlyticsKeys.setNormalSyncRunning(isSyncing)
            startSyncTask(context, date, skipLoadSettings, eTagSettings, notifyOnSuccess, isManualSync, skipBackgroundSync, syncTimers, callback)
        } else {
            semaphore.release()
            // A signed-out user gets (false, null) and nothing runs.
            callback.invoke(false, null)
        }
    }

    val isSyncingActive: Boolean
        get() = isSyncing

    val syncingSemaphore: Semaphore
        get() = isSyncingSemaphore

    // Retries the callback every 2 seconds until the running sync has finished
    private fun scheduleTimerTask(callback: () -> Unit) {
        // Only one timer task is pending at a time. A request made while a task exists joins its
        // queued retries.
        synchronized(pendingRetries) { pendingRetries.add(callback) }
        // task is checked and assigned outside the pendingRetries lock. A second request in the
        // same window only adds its callback to the list.
        if (task == null) {
            task = ScheduledSyncTask {
                // The list is copied and cleared under the lock before the retries run. A retry
                // that finds the sync busy again is therefore added to a fresh list instead of the
                // one being iterated.
                val retries = synchronized(pendingRetries) { ArrayList(pendingRetries).also { pendingRetries.clear() } }
                retries.forEach { it.invoke() }
            }
            val timer = Timer()
            // Timer.scheduleAtFixedRate with a 2000 ms delay and a 2000 ms period. The first
            // replay comes no sooner than two seconds after the first parked request.
            timer.scheduleAtFixedRate(task!!, 2000, 2000)
        }
    }

    /**
     * Runs on the IO coroutine started by startSyncTask. result.element holds the last value
     * returned or thrown. A null element is the only outcome reported as success, for example when
     * every operation returned null.
     */
    private fun runSync(context: Context, skipBackgroundSync: Boolean, syncState: SyncState, date: Date?, skipLoadSettings: Boolean, eTagSettings: Boolean, notifyOnSuccess: Boolean, isManualSync: Boolean, syncTimers: Boolean, result: Ref.ObjectRef<Any>, callback: (success: Boolean, error: Any?) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO)
        // skipBackgroundSync swaps the full fetch-and-save list for the short upload-only list
        // from buildPostSyncOperations.
        val listOfOperations = if (skipBackgroundSync) ArrayList(buildPostSyncOperations(context, syncState, scope, notifyOnSuccess, isManualSync))
        else ArrayList(buildSyncOperations(context, syncState, scope, date, skipLoadSettings, eTagSettings, notifyOnSuccess, isManualSync, skipBackgroundSync, syncTimers))
        for (operation in listOfOperations) {
            try { result.element = operation.run() } catch (e: Exception) { result.element = e }
            // The first Exception ends the run, and every later operation is skipped.
            if (result.element is Exception) break
        }
        AppLogger.logScreenEvent("Sync Task completed", OfflineDataManager::class.java.simpleName, "")
        // The flag is cleared after the loop and before the callback is posted. The next timer
        // tick can replay parked requests even if the main thread has not yet run this callback.
        isSyncing = false
        Handler(Looper.getMainLooper()).post { callback.invoke(result.element == null, result.element) }
    }

    private fun cancelScheduledTask() {
        // Cancelling only stops this TimerTask's future runs. Setting task to null afterwards lets
        // the next busy request schedule a new task.
        try { task?.cancel() } catch (e: Exception) { e.printStackTrace() }
        task = null
    }

    /**
     * Builds the full ordered list. Each Get step is placed directly before its Save step, and all
     * steps share one SyncState. Modules the license does not enable are left out, and the shared
     * tail steps after the licensed block are added in every case.
     */
    private fun buildSyncOperations(context: Context, syncState: SyncState, scope: CoroutineScope, date: Date?, skipLoadSettings: Boolean, eTagSettings: Boolean, notifyOnSuccess: Boolean, isManualSync: Boolean, skipBackgroundSync: Boolean, syncTimers: Boolean): ArrayList<SyncOperation> {
        val tasks: ArrayList<SyncOperation> = ArrayList()
        // Licenses are read from the application context, not from the context argument. A null
        // result counts as no module enabled and as not prep-only.
        val licenseInfo = SubWayApplication.getAppContext().let { LicensingInfo.getLicenses(it) }
        // Taken once, so GetSyncData and SaveSyncData receive the same timestamp when no date was
        // given.
        val nowDate = Date()

        // When this check fails, the whole licensed block is replaced by
        // SaveHardcodedPrinterSettings, and the list continues with the shared tail from GetFonts
        // onward.
        if (isSyncLicensed(licenseInfo)) {
            tasks.add(GetPortalSettingsSyncData(context, syncState, scope))
            tasks.add(SavePortalSettingsSyncData(context, syncState, scope))
            tasks.add(GetSyncUserData(context, syncState, scope))
            tasks.add(SaveSyncUserData(context, syncState, scope))

            if (licenseInfo?.labeling?.enabled == true || licenseInfo?.media?.enabled == true) {
                tasks.add(GetNomeSyncData(context, syncState, scope))
                tasks.add(SaveNomeSyncData(context, syncState, scope))
            }

            // Timers need both the syncTimers argument and an enabled timers license. Either one
            // being false drops both timer steps.
            if (syncTimers && licenseInfo?.timers?.enabled == true) {
                tasks.add(GetTimersSyncData(context, syncState, scope))
                tasks.add(SaveTimersSyncData(context, syncState, scope))
            }

            if (licenseInfo?.labeling?.enabled == true || licenseInfo?.media?.enabled == true) {
                tasks.add(GetLabels(context, syncState, scope, isManualSync))
                tasks.add(GetLabelsDows(context, syncState, scope))
                if (!skipBackgroundSync) tasks.add(RemotePrintingSyncOperation(context, syncState, scope))
            }

            // GetImageCustomFields is added when timers or labeling are enabled. Media alone,
            // which does enable the label steps above, does not add it.
            if (licenseInfo?.timers?.enabled == true || licenseInfo?.labeling?.enabled == true) {
                tasks.add(GetImageCustomFields(context, syncState, scope))
            }

            // The inventory fetch and save are added in every licensed sync. Only the upload
            // depends on skipBackgroundSync.
            tasks.add(GetInventorySyncData(context, syncState, scope))
            tasks.add(SaveInventorySyncData(context, syncState, scope))
            if (!skipBackgroundSync) tasks.add(PostInventorySyncData(context, syncState, scope))

            // Every pricing step depends on the single PricingGate check, so a license without
            // pricing drops all of them together.
            if (PricingGate.isPricingEnabled(licenseInfo)) {
                tasks.add(GetPricingLabelSyncData(context, syncState, scope))
                tasks.add(SavePricingLabelSyncData(context, syncState, scope))

                tasks.add(GetAndSavePricingProductSyncData(context, syncState, scope))
                tasks.add(GetWorkflowSyncData(context, syncState, scope))
                tasks.add(SaveWorkflowSyncData(context, syncState, scope))

                tasks.add(GetPricingLabels(context, syncState, scope, isManualSync))
                tasks.add(GetPricingFonts(context, syncState, scope, isManualSync))
                tasks.add(GetWorkflows(context, syncState, scope, isManualSync))
                tasks.add(GetPricingImageFiles(context, syncState, scope))
            }

            // The EPC upload comes before GetEpcSyncOperation and SaveEPCSyncOperation below.
            if ((licenseInfo?.labeling?.enabled == true || PricingGate.isPricingEnabled(licenseInfo)) && !skipBackgroundSync)
                tasks.add(PostEPCAtmaSyncOperation(context, syncState, scope, false, false))

            if (!skipBackgroundSync) tasks.add(BackgroundNomeSyncOperation(context, syncState, scope))
            tasks.add(GetReportingSyncData(context, syncState, scope))

            if (licenseInfo?.labeling?.enabled == true || PricingGate.isPricingEnabled(licenseInfo)) {
                tasks.add(GetEpcSyncOperation(context, syncState, scope, false))
                tasks.add(SaveEPCSyncOperation(context, syncState, scope))
            }
        } else
            tasks.add(SaveHardcodedPrinterSettings(context, syncState, scope))

        // GetFonts and everything after it is added whether or not the licensed block ran.
        tasks.add(GetFonts(context, syncState, scope, isManualSync))
        if (isChecklistEnabled(licenseInfo)) tasks.add(BackgroundChecklistSyncOperation(context, syncState, scope))
        if (isBrandSyncEnabled(licenseInfo)) {
            tasks.add(GetBrandSyncData(context, syncState, scope))
            tasks.add(SaveBrandSyncData(context, syncState, scope))
        }
        if (isMenuImagesEnabled(licenseInfo)) tasks.add(GetMenuImages(context, syncState, scope, isManualSync))
        // An explicit date replaces the current time for both the sync fetch and the sync save.
        tasks.add(GetSyncData(context, syncState, scope, date ?: nowDate))
        tasks.add(SaveSyncData(context, syncState, scope, date ?: nowDate))
        if (!skipBackgroundSync) tasks.add(PostSyncData(context, syncState, scope, notifyOnSuccess))
        tasks.add(GetPostSettingsData(context, syncState, scope, skipLoadSettings, eTagSettings))
        if (shouldCheckAppUpdate(licenseInfo)) tasks.add(CheckAppUpdate(context, syncState, scope, isManualSync))
        // CheckForForeignKeyIssues is always last, so it runs only if no earlier operation stopped
        // the run with an Exception.
        tasks.add(CheckForForeignKeyIssues(context, syncState, scope))
        return tasks
    }

    /**
     * A null license passes the prep-only check because null != true. The result then depends only
     * on DeviceIdHelper.is9418().
     */
    private fun shouldCheckAppUpdate(licenseInfo: LicensingModuleConfiguration?): Boolean {
        return DeviceIdHelper.is9418() && licenseInfo?.prepOnlyLicense != true
    }

    private fun isChecklistEnabled(licenseInfo: LicensingModuleConfiguration?): Boolean {
        // After the first comparison is true, the compiler smart-casts licenseInfo to non-null,
        // which is why the second access has no safe call.
        return licenseInfo?.checklist?.enabled == true && licenseInfo.prepOnlyLicense != true
    }

    private fun isSyncLicensed(licenseInfo: LicensingModuleConfiguration?): Boolean {
        // With a null license this depends only on AppFlavor.hasStoredSubwayValue().
        return AppFlavor.hasStoredSubwayValue() && licenseInfo?.prepOnlyLicense != true
    }

    private fun isMenuImagesEnabled(licenseInfo: LicensingModuleConfiguration?): Boolean {
        // Menu images need labeling enabled, labeling not marked comingSoon, and a license that is
        // not prep-only. A null labeling section fails the first test.
        return licenseInfo?.labeling?.enabled == true && licenseInfo.labeling?.comingSoon != true && licenseInfo.prepOnlyLicense != true
    }

    private fun isBrandSyncEnabled(licenseInfo: LicensingModuleConfiguration?): Boolean {
        // Brand sync follows the timers license, not a module of its own.
        return licenseInfo?.timers?.enabled == true && licenseInfo.prepOnlyLicense != true
    }

    /**
     * The upload-only list used when skipBackgroundSync is set. It contains no fetch or save
     * steps, and PostSyncData is added whether or not the license checks pass.
     */
    private fun buildPostSyncOperations(context: Context, syncState: SyncState, scope: CoroutineScope, notifyOnSuccess: Boolean, isManualSync: Boolean): ArrayList<SyncOperation> {
        val tasks: ArrayList<SyncOperation> = ArrayList()
        val licenseInfo = SubWayApplication.getAppContext().let { LicensingInfo.getLicenses(it) }
        if (isSyncLicensed(licenseInfo)) {
            tasks.add(PostInventorySyncData(context, syncState, scope))
            tasks.add(BackgroundNomeSyncOperation(context, syncState, scope))
        }
        if (isChecklistEnabled(licenseInfo)) tasks.add(BackgroundChecklistSyncOperation(context, syncState, scope, isManualSync))
        tasks.add(PostSyncData(context, syncState, scope, notifyOnSuccess))
        return tasks
    }

    private fun startSyncTask(context: Context, date: Date?, skipLoadSettings: Boolean, eTagSettings: Boolean, notifyOnSuccess: Boolean, isManualSync: Boolean, skipBackgroundSync: Boolean, syncTimers: Boolean, callback: (success: Boolean, error: Any?) -> Unit) {
        // Starts with a null element, so an empty operation list would report success.
        val result = Ref.ObjectRef<Any>()
        val scope = CoroutineScope(Dispatchers.IO)
        // A fresh SyncState per run means nothing carries over from the previous sync's
        // operations.
        val state = SyncState()
        scope.async {
            runSync(context, skipBackgroundSync, state, date, skipLoadSettings, eTagSettings, notifyOnSuccess, isManualSync, syncTimers, result, callback)
        }
    }

    /**
     * Fires on the Timer's own thread and moves the check onto handler's looper.
     */
    private class ScheduledSyncTask(private val callback: () -> Unit) : TimerTask() {
        override fun run() {
            handler.post { runIfSyncIsIdle(callback) }
        }
        /**
         * Each tick re-reads isSyncing. While a sync is running, the tick does nothing and the
         * task keeps repeating.
         */
        private fun runIfSyncIsIdle(callback: () -> Unit) {
            if (!isSyncingActive) {
                // The task is cancelled and cleared before the retries run. If a replayed request
                // finds the sync busy again, scheduleTimerTask then creates a new task. For
                // example, with requests B and C parked: B claims the sync, and C is parked on a
                // new task.
                cancelScheduledTask()
                callback.invoke()
            }
        }
    }
}
