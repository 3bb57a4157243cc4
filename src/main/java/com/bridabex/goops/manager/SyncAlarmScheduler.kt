/*
 * Schedules and cancels the sync broadcast sent to SyncAlarmBroadcastReceiver through
 * AlarmManager. Scheduling and cancelling both build a PendingIntent with request code 0 and the
 * same action, so they refer to the same alarm, and each new schedule replaces the pending one.
 * The interval is the sync alarm time stored in preferences. scheduleIfOverdue compares it with
 * the time of the last sync triggered by the alarm and restarts the alarm when that sync is too
 * old.
 */
package com.bridabex.goops.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.bridabex.goops.receivers.SyncAlarmBroadcastReceiver
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Calendar

object SyncAlarmScheduler {

    private var alarmManager: AlarmManager? = null

    init {
        // Looked up once, when the object is first accessed, from the application context.
        alarmManager =
            SubWayApplication.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Encodes the flag as an int extra, 1 for true and 0 for false.
     */
    private fun createSyncIntent(context: Context, boolean: Boolean): Intent {
        return Intent(context, SyncAlarmBroadcastReceiver::class.java).apply {
            action = "SyncAlarmBroadcastReceiver_INTENT_ACTION"
            if (boolean) {
                putExtra(
                    "sync_param_go_home",
                    1
                )
            } else {
                putExtra(
                    "sync_param_go_home",
                    0
                )
            }
        }
    }

    fun cancelSyncAlarm() {
        val context = SubWayApplication.appContext
        context?.let {
            alarmManager?.let {
                var pendingIntent: PendingIntent? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Matches the scheduled intent by component and action; PendingIntent matching
                    // ignores extras, so the goHome value makes no difference when cancelling.
                    pendingIntent = Intent(context, SyncAlarmBroadcastReceiver::class.java).apply {
                        action = "SyncAlarmBroadcastReceiver_INTENT_ACTION"
                    }.let { intent ->
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                } else {
                    pendingIntent = Intent(context, SyncAlarmBroadcastReceiver::class.java).apply {
                        action = "SyncAlarmBroadcastReceiver_INTENT_ACTION"
                    }.let { intent ->
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                }
                alarmManager?.cancel(pendingIntent)
            }
        }
    }

    fun scheduleIfOverdue() {
        val alarmTime = AppSharedPreferences.get(SubWayApplication.appContext)
            .getLastSyncFromAlarmManager()

        val currentLoopTime = AppSharedPreferences.get(SubWayApplication.appContext)
            .getSyncAlarmTime()

        // With a stored interval of 15 minutes, the alarm is restarted only once more than 30
        // minutes have passed since the last alarm-triggered sync; a stored last time of 0 always
        // qualifies. Both stored values are compared directly with the millisecond clock.
        if (Calendar.getInstance().timeInMillis - alarmTime > currentLoopTime * 2) {
            // Restarted with goHome false.
            scheduleSyncAlarm(false)
        }
    }

    fun scheduleSyncAlarm(goHome: Boolean) {
        val context = SubWayApplication.appContext
        context?.let {
            alarmManager?.let {
                var pendingIntent: PendingIntent? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent =
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            createSyncIntent(context, goHome), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                } else {
                    pendingIntent =
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            createSyncIntent(context, goHome), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                }
                // Cancels any alarm already set for this intent before passing the new
                // PendingIntent to AlarmScheduler.scheduleAlarmAfter with the sync alarm time from
                // preferences.
                alarmManager?.cancel(pendingIntent)
                AlarmScheduler.scheduleAlarmAfter(
                    pendingIntent!!,
                    AppSharedPreferences.get(SubWayApplication.appContext)
                        .getSyncAlarmTime()
                )
            }
        }
    }
}
