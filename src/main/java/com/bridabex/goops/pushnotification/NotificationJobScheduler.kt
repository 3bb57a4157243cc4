/*
 * Handles the push-notification job that PushyNotificationReceiver schedules. For the shared push
 * job id, it unwraps the nested bundle stored under the extras key and passes it with the
 * application context to NotificationConstants.handleNotification.
 */
package com.bridabex.goops.pushnotification

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import app.config.AppConstants
import com.bridabex.goops.manager.NotificationConstants

class NotificationJobScheduler : JobService() {

    companion object {
        private val TAG = NotificationJobScheduler::class.java.simpleName
        val extraDataKey: String
            get() = EXTRA_DATA

        private const val EXTRA_DATA = "data"
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "NotificationJobScheduler started")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "NotificationJobScheduler destroyed")
    }

    override fun onStartJob(params: JobParameters): Boolean {
        if (params.jobId == AppConstants.PUSH_NOTIFICATION_JOB_ID) {
            val bundle = params.extras.getPersistableBundle(EXTRA_DATA)
            if (bundle != null) {
                NotificationConstants.handleNotification(applicationContext, bundle)
            }
        }
        // The work runs synchronously, so the job is finished at once without a reschedule.
        // Returning false tells the system that nothing continues on another thread.
        jobFinished(params, false)
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }
}
