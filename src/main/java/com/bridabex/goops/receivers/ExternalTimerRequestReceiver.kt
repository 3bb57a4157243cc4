/*
 * Accepts broadcast requests to create a custom timer. A request with the add-timer action is
 * dropped unless licensing shows timers enabled and not marked coming soon, and unless its
 * duration extra is non-zero; each refusal is logged as a screen event. An accepted request
 * creates the timer through the repository on the IO dispatcher, then shows a toast naming the
 * timer on the main thread. The companion getters return the action and extra keys that senders
 * must use.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.ViewModelFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalTimerRequestReceiver : BroadcastReceiver() {

    companion object {
        const val ADD_EXTERNAL_TIMER_REQUEST = "com.bridabex.goops.receivers.ExternalTimerRequestReceiver.addTimer"
        fun getAddTimerRequest() = ADD_EXTERNAL_TIMER_REQUEST

        const val EXTRA_TIMER_NAME = "ExternalTimerName"
        fun getExtraTimerName() = EXTRA_TIMER_NAME

        const val EXTRA_TIMER_END_ACTION_MESSAGE = "ExternalTimerEndActionMessage"
        fun getExtraTimerEndActionMessage() = EXTRA_TIMER_END_ACTION_MESSAGE

        const val EXTRA_TIMER_DURATION = "ExternalTimerDuration"
        fun getExtraTimerDuration() = EXTRA_TIMER_DURATION

        const val EXTRA_TIMER_EMPLOYEE_NAME = "ExternalTimerEmployeeName"
        fun getExtraTimerEmployeeName() = EXTRA_TIMER_EMPLOYEE_NAME

        const val EXTRA_TIMER_EMPLOYEE_ID = "ExternalTimerEmployeeId"
        fun getExtraTimerEmployeeId() = EXTRA_TIMER_EMPLOYEE_ID
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ADD_EXTERNAL_TIMER_REQUEST) {
            val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
            // A null license object or a null timers section counts as disabled, because enabled
            // must be exactly true.
            if (licenses?.timers?.enabled != true || licenses?.timers?.comingSoon == true) {
                AppLogger.logScreenEvent("Attempted to start Timer from Labeling but Timers are not enabled for this location", ExternalTimerRequestReceiver::class.java.simpleName, "")
                return
            }

            // Missing string extras become empty strings, so a timer can still be created with a
            // blank name or message.
            val timerName = intent?.getStringExtra(EXTRA_TIMER_NAME) ?: ""
            val timerEndActionMessage = intent?.getStringExtra(EXTRA_TIMER_END_ACTION_MESSAGE) ?: ""
            // A missing duration defaults to 0, which the next check rejects.
            val timerDuration = intent?.getIntExtra(EXTRA_TIMER_DURATION, 0) ?: 0
            val timerEmployeeName = intent?.getStringExtra(EXTRA_TIMER_EMPLOYEE_NAME) ?: ""

            if (timerDuration == 0) {
                AppLogger.logScreenEvent("Timer Duration is 0, it will not be created", ExternalTimerRequestReceiver::class.java.simpleName, "")
                return
            }

            // onReceive returns before this coroutine finishes. The toast appears only after
            // createCustomTimer returns, and context is null-checked because the parameter is
            // nullable.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    ViewModelFactories.createRepository(SubWayApplication.getAppContext()).createCustomTimer(timerName, timerEndActionMessage, timerDuration, timerEmployeeName)
                }
                withContext((Dispatchers.Main)) {
                    context?.let {
                        Toast.makeText(context, context.getString(StringResources2.external_timer_started_toast_format, timerName), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
