/*
 * Reschedules all of the app's timers from a background job. enqueueWork queues the job, and
 * onHandleWork builds a helper and asks it to schedule every timer.
 */
package com.bridabex.goops.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import app.config.AppConstants
import com.bridabex.goops.utilities.ViewModelFactories

class RestartAlarmsService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        Log.d("service", "RestartAlarmsService onHandleWork called")
        val helper = ViewModelFactories.createHelper(this)
        helper.scheduleAllTimers()
    }

    companion object {

        fun enqueueWork(context: Context) {
            Log.d("service", "RestartAlarmsService enqueueWork called")
            // The job id is a fixed app constant and the intent carries no extras, since
            // onHandleWork ignores it.
            JobIntentService.enqueueWork(context, RestartAlarmsService::class.java, AppConstants.RESTART_ALARMS_JOB_ID, Intent())
        }
    }
}
