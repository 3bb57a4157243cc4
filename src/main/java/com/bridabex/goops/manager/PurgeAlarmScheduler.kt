/*
 * Schedules and cancels one wake-up alarm that fires PurgeAlarmBroadcastReceiver under its
 * BROADCAST_REQUEST_CODE_PURGE request code. schedulePurgeAlarm reads the last purge time from
 * AppSharedPreferences and picks the next trigger time. It then cancels any matching pending
 * broadcast and sets a new one. cancelPurgeAlarm builds the same intent and request code so the
 * system can match the alarm and drop it.
 */
package com.bridabex.goops.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridabex.goops.receivers.PurgeAlarmBroadcastReceiver
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Calendar
import java.util.Date

object PurgeAlarmScheduler {
    /**
     * Resolved once, when the object is first used; the safe cast leaves it null if the service is
     * not an AlarmManager, and both methods then do nothing.
     */
    private val alarmManager =
        SubWayApplication.getAppContext().getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    fun cancelPurgeAlarm() {
        SubWayApplication.getAppContext()?.run {
            // For cancel to remove the alarm, this PendingIntent must match the scheduled one by
            // intent and request code.
            alarmManager?. cancel(Intent(this, PurgeAlarmBroadcastReceiver::class.java).let { intent ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(this, PurgeAlarmBroadcastReceiver.BROADCAST_REQUEST_CODE_PURGE, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, PurgeAlarmBroadcastReceiver.BROADCAST_REQUEST_CODE_PURGE, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
            })
        }
    }

    fun schedulePurgeAlarm() {
        val lastPurge = SubWayApplication.getAppContext().let {
            AppSharedPreferences.get(it).getLastPurgeFromAlarmManager()
        }

        // Purge in 1 minute if no last purge value, else 7 days after last purge
        val millis = if (lastPurge == 0L) {
            Calendar.getInstance().apply {
                add(Calendar.MINUTE, 1)
            }.timeInMillis
        } else {
            // Example: a last purge on a Monday at 15:30 gives the following Monday at
            // 04:00:00.000, because the time of day is reset after seven days are added.
            var next = Calendar.getInstance().apply {
                time = Date(lastPurge)
                add(Calendar.DAY_OF_YEAR, 7)
                set(Calendar.HOUR_OF_DAY, 4)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

            // If that moment has already passed, for example when no purge has run for over a
            // week, the alarm is set for one minute from now rather than in the past.
            if (next < Date().time) {
                next = Calendar.getInstance().apply {
                    add(Calendar.MINUTE, 1)
                }.timeInMillis
            }

            next
        }

        SubWayApplication.getAppContext()?.run {
            alarmManager?.let { manager ->
                Intent(this, PurgeAlarmBroadcastReceiver::class.java).let { intent ->
                    var pendingIntent: PendingIntent

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        pendingIntent = PendingIntent.getBroadcast(
                            this,
                            PurgeAlarmBroadcastReceiver.BROADCAST_REQUEST_CODE_PURGE,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(
                            this,
                            PurgeAlarmBroadcastReceiver.BROADCAST_REQUEST_CODE_PURGE,
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }

                    // Clearing any earlier alarm for this PendingIntent first leaves only one
                    // purge alarm pending.
                    manager.cancel(pendingIntent)

                    // RTC_WAKEUP treats millis as wall-clock time and wakes the device when the
                    // alarm fires.
                    manager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent)
                }
            }
        }
    }
}
