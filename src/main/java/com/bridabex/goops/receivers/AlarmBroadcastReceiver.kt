/*
 * Reacts to an alarm broadcast by starting a background sync task, showing sync status and, when
 * allowed, running a forced full sync followed by configuration and licensing loads. Control flows
 * from onReceive to sync, then to ScheduleManager.syncAll, whose callback loads configuration and,
 * only when that succeeds, licensing info. Every ending of that chain calls syncRedirect, so
 * EventBus listeners get a RefreshEvent once it finishes, whatever the outcome.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ConfigurationLoader
import com.bridabex.goops.manager.LogState
import com.bridabex.goops.manager.ScheduleManager
import com.bridabex.goops.subventory.common.DebugLog
import com.bridabex.goops.subventory.common.SessionManager
import com.bridabex.goops.subventory.sync.SyncTask
import com.bridabex.goops.utilities.AppState
import com.bridabex.goops.utilities.SyncManager
import com.bridabex.goops.utilities.bus.EventBus
import com.bridabex.goops.utilities.bus.events.GoHomeEvent
import com.bridabex.goops.utilities.bus.events.RefreshEvent
import e.c.z.b_2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import shared.core.data.prefs.SharedPrefsUtility
import java.util.Calendar

class AlarmBroadcastReceiver : BroadcastReceiver() {

    /**
     * With a null context only the logging switch runs. When the app state is ready, a full sync
     * needs a session with a user and SyncManager approval, otherwise status is shown with error
     * code 1208. When it is not ready, sync runs without those checks.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        LogState.isEnabled = false
        if (context != null) {
            checkLogs()
            SyncManager.showStatus(context)
            if (AppState.isReady()) {
                if (SessionManager.getSession(context) != null && SessionManager.getSession(context).user != null && SyncManager.canSync(context)) {
                    sync(context, intent)
                } else {
                    SyncManager.showStatus(context, true, false, errorCode = 1208)
                }
            } else {
                sync(context, intent)
            }
        }
    }

    /**
     * Does nothing unless AppSettings.isSyncRequired is true. The last sync time is stored before
     * syncAll starts, so it marks when the attempt began, not when it ended.
     */
    private fun sync(context: Context, intent: Intent?) {
        if (AppSettings.isSyncRequired) {
            val prefs: SharedPrefsUtility = SharedPrefsUtility[context]
            val cl: Calendar = Calendar.getInstance()
            prefs.setLastSyncTime(cl.timeInMillis)
            // The success flag and message are not read, so configuration loading follows every
            // sync result.
            ScheduleManager.syncAll(context, force = true) { success, message ->
                DebugLog.log("Sync callback", AlarmBroadcastReceiver::class.java.simpleName, "")
                val loader: ConfigurationLoader = ConfigurationLoader(context)
                loader.loadConfiguration(object : ConfigurationLoader.JsonConfigurationListener {
                    override fun onSuccess(config: ConfigurationModel) {
                        DebugLog.log("Getting Json configuration: Success", AlarmBroadcastReceiver::class.java.simpleName, "")
                        loader.loadLicensingInfo(object : ConfigurationLoader.LicensingListener {
                            override fun onSuccess(wrapper: LicensingModuleWrapper) {
                                DebugLog.log("Getting Licensing Info: Success", AlarmBroadcastReceiver::class.java.simpleName, "")
                                syncRedirect(intent)
                            }

                            override fun onError(error: String) {
                                DebugLog.log("Getting Licensing Info: Failure", AlarmBroadcastReceiver::class.java.simpleName, "")
                                syncRedirect(intent)
                            }
                        })
                    }

                    override fun onError(error: String) {
                        DebugLog.log("Getting Json configuration: Failure", AlarmBroadcastReceiver::class.java.simpleName, "")
                        syncRedirect(intent)
                    }
                })
            }
        }
    }

    /**
     * A GoHomeEvent is posted only when the intent carries extras. It is true when
     * sync_param_go_home is 1 and false for any other value, including a missing key, since getInt
     * then returns 0. A RefreshEvent is posted in every case, and a null EventBus instance skips
     * each post.
     */
    private fun syncRedirect(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                if (extras.getInt("sync_param_go_home") == 1) {
                    val current = EventBus.getInstance()
                    current?.post(GoHomeEvent(true))
                } else {
                    val current = EventBus.getInstance()
                    current?.post(GoHomeEvent(false))
                }
            }
        }
        val current = EventBus.getInstance()
        current?.post(RefreshEvent())
    }

    /**
     * Runs SyncTask with AppSettings.syncParams inside an Observable subscription, subscribed on
     * b_2.c() and observed on the main thread. The emitter is never signalled, so no items or
     * completion reach the subscriber.
     */
    private fun checkLogs() {
        Observable.create(SyncOnSubscribe())
                .subscribeOn(b_2.c())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // ignore errors
                    }
                }).subscribe()
    }

    private class SyncOnSubscribe : ObservableOnSubscribe<Void> {
        override fun subscribe(subscriber: ObservableEmitter<Void>) {
            SyncTask().execute(AppSettings.syncParams)
        }
    }

    companion object
}
