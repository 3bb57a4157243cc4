/*
 * On each alarm, asks DataPurger to purge old data, passing the current time. When the callback
 * reports that a purge happened, it stores that purge time in shared preferences as the last
 * alarm-driven purge.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridabex.goops.manager.DataPurger
import com.bridabex.goops.manager.PurgeAlarmScheduler
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

class PurgeAlarmBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val BROADCAST_REQUEST_CODE_PURGE = 666
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        DataPurger.purgeOldData(Date().time) { purgeTime, didPurge ->
            if (didPurge) {
                context?.let {
                    AppSharedPreferences.getInstance(it).setLastPurgeFromAlarmManager(purgeTime)
                }
            }

            // Rescheduling happens whether or not anything was purged, so a purge that finds
            // nothing still keeps the alarm running.
            PurgeAlarmScheduler.schedulePurgeAlarm()
        }
    }
}
