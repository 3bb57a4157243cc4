package com.bridabex.goops.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridabex.goops.receivers.AlarmBroadcastReceiver
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppSharedPreferences
import java.util.Calendar

/**
 * Sync Alarm Manager
 *
 * - control manager for starting new alarm.
 * - check alarm if still working.
 *
 */
object SyncAlarmManager {

    // 5 Minutes
    const val fiveMinutes: Long = 5 * 60 * 1000

    /**
     * Set once, when this object is first accessed.
     */
    private var alarmManager: AlarmManager? = null

    init {
        alarmManager = SubWayApplication.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Sync after 5 Minutes
     *
     * @param redirectToHome true if redirect to home after sync otherwise false.
     */
    fun startSync(redirectToHome: Boolean) {
        val context = SubWayApplication.getAppContext() ?: return
        alarmManager?.let {
            val alarmIntent = Intent(context, AlarmBroadcastReceiver::class.java)
            if (redirectToHome) {
                alarmIntent.putExtra("sync_param_go_home", 1)
            } else {
                alarmIntent.putExtra("sync_param_go_home", 0)
            }
            // The same request code and receiver always map to one pending alarm;
            // FLAG_CANCEL_CURRENT replaces the old one so the new extra is delivered.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            // Cancel the current alarm, (if there is one).
            it.cancel(pendingIntent)
            // Set alarm to fire 5 minutes from now
            val calendar: Calendar = Calendar.getInstance()
            // RTC_WAKEUP uses wall-clock time and wakes the device; fiveMinutes is 300000 ms.
            it.setExact(
                AlarmManager.RTC_WAKEUP ,
                calendar.timeInMillis + fiveMinutes,
                pendingIntent
            )
        }
    }

    /**
     * Check if alarm still working and start a new one if not.
     *
     * If more than 10 Minutes have passed since the last sync from the alarm, the alarm is assumed to have failed.
     */
    fun checkAlarmIfWorkingAndStartSyncIfNot() {
        val context = SubWayApplication.getAppContext()
        val lastSync = AppSharedPreferences.getInstance(context).lastSyncFromAlarm()
        val calendar: Calendar = Calendar.getInstance()
        // 10 minutes is 600000 ms, twice the alarm interval. A lastSync of 0 (never synced) always
        // exceeds it.
        if((calendar.timeInMillis - lastSync) > (10 * 60 * 1000)) {
            startSync(false)
        }
    }

}
