/*
 * Restores scheduled work after the device boots or after the exact alarm permission state
 * changes. Both actions queue RestartAlarmsService and reschedule the sync and purge alarms. On
 * boot, a device for which is9418 returns true also launches the app's launch activity.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridabex.goops.manager.PurgeAlarmScheduler
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.service.RestartAlarmsService

class OnBootReceivers : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action does nothing.
        when (intent?.action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                context?.let {
                    if (DeviceIdHelper.is9418()) {
                        val i = it.packageManager.getLaunchIntentForPackage(it.packageName)
                        it.startActivity(i)
                    }

                    RestartAlarmsService.enqueueWork(it)
                }
                // These scheduler calls take no context, so they run even when the context is
                // null.
                SyncAlarmScheduler.scheduleIfOverdue()
                PurgeAlarmScheduler.schedulePurgeAlarm()
            }
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                context?.let {
                    RestartAlarmsService.enqueueWork(it)
                }
                SyncAlarmScheduler.scheduleIfOverdue()
                PurgeAlarmScheduler.schedulePurgeAlarm()
            }
        }
    }
}
