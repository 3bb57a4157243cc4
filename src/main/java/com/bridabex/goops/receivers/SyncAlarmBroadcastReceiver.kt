/*
 * Handles the recurring sync alarm. When a broadcast with this receiver's own action arrives, it
 * calls the alarm scheduler, announces the sync on MainBus, trims log files on a new thread and
 * checks license renewal. When Utilities.isNomeFlow() is true, a sync runs only while a stored
 * refresh token exists and is valid; otherwise the user is logged out. The sync itself is a chain
 * of callbacks: offline data sync, then configuration fetch, then licensing fetch. Its outcome
 * reaches sendSyncResult, which posts refresh, configuration and, on failure, printer-scan events
 * back on the bus.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

import app.bus.MainBus
import app.configcheck.LogFileManager
import app.events.ConfigurationLoadedEvent
import app.events.DataRefreshEvent
import events.PrinterScanEvent
import events.SyncStartedEvent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class SyncAlarmBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.logMessage("SyncAlarmBroadcastReceiver: onReceive")

        // Any broadcast whose action differs, including a null intent, is logged and dropped
        // before any scheduling or sync.
        if (intent?.action != SyncAlarmBroadcastReceiver_INTENT_ACTION) {
            AppLogger.logMessage("SyncAlarmBroadcastReceiver: onReceive - action != SyncAlarmBroadcastReceiver_INTENT_ACTION | intent.action = "+intent?.action)
            return
        }

        // Scheduling happens before the context check, so it still runs when context is null and
        // the rest of the sync is skipped.
        SyncAlarmScheduler.scheduleSyncAlarm(false)
        MainBus.instance?.post(SyncStartedEvent())

        // Everything that needs a Context sits inside this block, so a null context stops right
        // after the bus event.
        context?.let {
            // Log trimming is started on its own thread and not awaited, so it does not hold up
            // the sync below.
            startSyncThread()

            Utilities.checkLicenseRenewal(context)

            // if the refresh token is not valid, log out
            if (Utilities.isNomeFlow()) {
                // Both a stored token value and a passing Utilities.isRefreshTokenValid check are
                // needed; failing either one leads to logout instead of sync.
                if (TokenStore.loadRefreshToken(context)?.tokenValue != null && Utilities.isRefreshTokenValid(context)) {
                    AppLogger.logMessage("SyncAlarmBroadcastReceiver: Sync")
                    startOfflineSync(context, intent)
                } else {
                    AppLogger.logMessage("SyncAlarmBroadcastReceiver: going to logout as token invalid")
                    // the lambdas themselves are logged, so no token value reaches the log
                    AppLogger.logMessage("SyncAlarmBroadcastReceiver: nomeRefreshToken: " + { TokenStore.loadRefreshToken(context) })
                    AppLogger.logMessage("SyncAlarmBroadcastReceiver: nomeRefreshToken" + { TokenStore.loadRefreshToken(context).tokenValue })
                    AppLogger.logMessage("SyncAlarmBroadcastReceiver: isNomeRefreshTokenValid"+Utilities.isRefreshTokenValid(context))
                    // Logs out without clearing the session or doing a full reset, but with the
                    // license message shown; no sync runs on this path.
                    Utilities.logout(
                        context,
                        clearSession = false,
                        showLicenseMessage = true,
                        isFullReset = false,
                        errorCode = 1208
                    )
                }
            } else {
                // Outside that flow the refresh token is not checked and the sync always starts.
                AppLogger.logMessage("SyncAlarmBroadcastReceiver: Sync")
                startOfflineSync(context, intent)
            }
        }
    }
    /**
     * Trims the log files to AppSettings.logFilesLimit on a new thread; the work sits in the
     * create block, and subscribe is what starts it.
     */
    private fun startSyncThread() {
    Observable.create { emitter: ObservableEmitter<Any?> ->
        val logFileManager = LogFileManager()
        logFileManager.trimLogFiles(AppSettings.logFilesLimit)
        }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {

        }
        .subscribe()
    }

    /**
     * Does nothing unless automatic recurring sync is enabled in AppSettings; otherwise it records
     * the time, requests an offline sync and, once that calls back, fetches configuration and then
     * licensing in sequence.
     */
    private fun startOfflineSync(context: Context, intent: Intent?) {
        if (AppSettings.isAutomaticRecurringSync ) {
                // The timestamp is stored before the request, so it marks when the alarm started a
                // sync, not when one finished.
                AppSharedPreferences.getInstance(context).setLastSyncFromAlarmManager(Calendar.getInstance().timeInMillis)

                OfflineDataManager.requestOfflineSync(context,
                    fromAlarmManager = true) { b: Boolean, s: String? ->
                        AppLogger.logScreenEvent("Sync callback", SyncAlarmBroadcastReceiver::class.java.simpleName, "")
                        val configSyncManager = ConfigSyncManager(context)
                        configSyncManager.fetchConfiguration(object : ConfigSyncManager.ConfigurationListener {
                            override fun onConfigurationLoaded(configuration: ConfigurationModel?) {
                                AppLogger.logScreenEvent("Getting Json configuration: Success", SyncAlarmBroadcastReceiver::class.java.simpleName, "")
                                // Licensing is fetched only after configuration loads, so a
                                // configuration error skips it and reports failure at once.
                                configSyncManager.fetchLicensing(object : ConfigSyncManager.LicensingListener {
                                    override fun onLicensingLoaded(result: LicensingModuleWrapper?) {
                                        AppLogger.logScreenEvent("Getting Licensing Info: Success", SyncAlarmBroadcastReceiver::class.java.simpleName, "")
                                        // This is the only path that reports success: the offline
                                        // sync called back, and both configuration and licensing
                                        // loaded.
                                        sendSyncResult(intent, true)
                                    }
                                    override fun onError(errorMessage: String) {
                                        AppLogger.logScreenEvent("Getting Licensing Info: Failure", SyncAlarmBroadcastReceiver::class.java.simpleName, "")
                                        sendSyncResult(intent, false)
                                    }
                                })
                            }
                            override fun onError(errorMessage: String) {
                                AppLogger.logScreenEvent("Getting Json configuration: Failure", SyncAlarmBroadcastReceiver::class.java.simpleName, "")
                                sendSyncResult(intent, false)
                            }
                        })
                }
        }
    }

    /**
     * Turns a sync outcome into MainBus events; the intent is the alarm's own broadcast, carried
     * through the callbacks so its extras decide where the UI goes.
     */
    private fun sendSyncResult(intent: Intent?, syncSuccess: Boolean) {
        //notify that sync is finished
        intent?.extras?.let {
            // Bundle.getInt yields 0 when the key is missing, which equals SYNC_IN_BACKGROUND. For
            // example, extras without sync_param_go_home give 0, so DataRefreshEvent(false) is
            // posted; only a value of 1 sends the user home.
            if (it.getInt(SYNC_PARAM_GO_HOME) == SYNC_GO_HOME) {
                MainBus.instance?.post(DataRefreshEvent(true)) //go home after refresh

            } else {
                MainBus.instance?.post(DataRefreshEvent(false)) //don't go home after refresh
            }
        }

        // Posted on every outcome, success or failure.
        MainBus.instance?.post(ConfigurationLoadedEvent())

        if (!syncSuccess) {
            // A printer scan is requested only when the configuration or licensing fetch failed.
            MainBus.instance?.post(PrinterScanEvent())
        }
    }

    /**
     * The action string must match on the sending side, or onReceive drops the broadcast;
     * SYNC_PARAM_GO_HOME is an Int extra compared against SYNC_GO_HOME.
     */
    companion object {
        const val SyncAlarmBroadcastReceiver_INTENT_ACTION = "SyncAlarmBroadcastReceiver_INTENT_ACTION"
        const val SYNC_PARAM_GO_HOME = "sync_param_go_home"
        const val SYNC_IN_BACKGROUND = 0
        const val SYNC_GO_HOME = 1
    }
}
