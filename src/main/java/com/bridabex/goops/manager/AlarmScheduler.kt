/*
 * Schedules a PendingIntent as an RTC_WAKEUP alarm through the AlarmManager taken from the
 * application context. Each method first checks whether exact alarms are allowed. They always are
 * below Android S; otherwise canScheduleExactAlarms decides, and without it the alarm falls back
 * to a ten-minute window. scheduleExactAlarm takes an absolute wall-clock trigger time, while
 * scheduleAlarmAfter adds its delay to the current time.
 */
package com.bridabex.goops.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.content.ContextCompat
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Calendar

object AlarmScheduler {

    /**
     * Length of the fallback window in milliseconds: 600000 ms is ten minutes.
     */
    private const val tenMinutes = 600000L

    fun scheduleExactAlarm(pendingIntent: PendingIntent, delay: Long) {
        val alarmManager = ContextCompat.getSystemService(
            SubWayApplication.getAppContext(),
            AlarmManager::class.java
        ) as AlarmManager
        // Below Android S exact alarms need no permission, so the permission check is skipped
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The delay argument is passed straight through as the trigger time, so here it
                // must be epoch milliseconds, not a duration.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    delay,
                    pendingIntent
                )
            } else {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    delay,
                    pendingIntent
                )
            }
        } else {
            // Without exact-alarm permission the alarm may fire anywhere from the trigger time to
            // ten minutes after it.
            alarmManager.setWindow(
                AlarmManager.RTC_WAKEUP,
                delay,
                tenMinutes,
                pendingIntent
            )
        }
    }

    fun scheduleAlarmAfter(pendingIntent: PendingIntent, delay: Long) {
        val alarmManager = ContextCompat.getSystemService(
            SubWayApplication.getAppContext(),
            AlarmManager::class.java
        ) as AlarmManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            // The trigger is now plus delay; for example, a delay of 60000 fires about one minute
            // after the call.
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                Calendar.getInstance().timeInMillis + delay,
                pendingIntent
            )
        } else {
            alarmManager.setWindow(
                AlarmManager.RTC_WAKEUP,
                Calendar.getInstance().timeInMillis + delay,
                tenMinutes,
                pendingIntent
            )
        }
    }
}
