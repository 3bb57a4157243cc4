/*
 * Reacts to timer alarms. It reads a timerId from the intent's data URI, loads the timer through
 * the repository and sets its runningStatus according to whether the action is start or end. An
 * end alarm opens TimerDialogActivity only on the device whose serial matches the timer's
 * sourceId, or on every device when the timer notifies on all devices; elsewhere the status is
 * changed once more.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.activities.TimerDialogActivity

class TimerFireReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("timer", "TimerFireReceiver onReceive")

        // The id travels as a query parameter of the intent's URI; for example, a URI ending in
        // ?timerId=42 gives "42". A missing intent, URI or parameter ends the call silently.
        val timerId = intent?.data?.getQueryParameter("timerId") ?: return
        if (context == null) return
        val repository = ViewModelFactories.createRepository(context)
        val timerInfo = repository.getTimerInfo(timerId)
        if (timerInfo == null) {
            Log.d("timer", "Alarm with timerId : $timerId not found")
            return
        }
        val timer = timerInfo.timer ?: return

        // Actions other than TIMER_START and TIMER_END fall through without changes, after the
        // lookup has already run.
        if (intent.action == TIMER_START) {
            // Start
            if (timer.cancelledDate != null) {
                Log.d("timer", "Alarm with timerId : $timerId is already cancelled")
                return
            }
            timer.runningStatus = 0
            repository.updateTimer(timer, false)

        } else if (intent.action == TIMER_END) {
            // End
            timer.runningStatus = 1
            repository.updateTimer(timer, false)

            if (timerInfo.notifyOnAllDevices || timer.sourceId == Utilities.getDeviceSerialNumber(context)) {
                // notify only in current device or notifyOnAllDevice is true
                val timerIntent = Intent(context, TimerDialogActivity::class.java)
                // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK,
                // since there is no existing activity task to join.
                timerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(timerIntent)
            } else {
                // Devices that do not show the dialog write a second update, moving the status
                // from 1 to 2.
                timer.runningStatus = 2
                repository.updateTimer(timer, false)
            }
        }
    }

    companion object {
        const val TIMER_START = "com.bridabex.goops.receivers.timer.TimerFireReceiver.start"
        const val TIMER_END = "com.bridabex.goops.receivers.timer.TimerFireReceiver.end"
    }
}
