/*
 * Schedules and cancels this app's background jobs with the platform JobScheduler: a persisted
 * download job repeating every thirty minutes, and a persisted sync job whose extras say whether
 * the sync should go home. Before scheduling sync, startSyncDataJob checks automatic time and the
 * stored refresh token, cancelling pending sync jobs and logging out when a stored token's refresh
 * token is invalid. It also removes any pending sync job before scheduling a new one. Scheduling
 * results are only logged and never returned.
 */
package com.bridabex.goops.manager

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.util.Log

import com.bridabex.goops.service.DownloadJsonJobService
import com.bridabex.goops.service.SyncDataJobService
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.utilities.Utilities

class ScheduleJobManager {

    companion object {
        /**
         * 60000 * 15 = 900,000 ms; sync uses it as the minimum delay on N and above and as the
         * period below N.
         */
        const val fifteenMinutes: Long = 60000 * 15
        private  const val thirtyMinutesInMillis = 30L * 60 * 1000  // 30 minuti

        /**
         * JobScheduler identifies an app's jobs by these ids, so scheduling again with the same id
         * replaces the earlier job; only the download and sync ids are used here.
         */
        const val DOWNLOAD_JSON_JOB_ID = 800
        const val SYNC_DATA_JOB_ID = 900
        const val RESTART_ALARMS_JOB_ID = 1000
        const val PUSH_NOTIFICATION_JOB_ID = 1100
        const val UPDATE_ORDERS_JOB_ID = 1200

        /**
         * Values stored under SYNC_PARAM_GO_HOME in the sync job's extras.
         */
        const val SYNC_IN_BACKGROUND = 0
        const val SYNC_GO_HOME = 1

        const val SYNC_BUNDLE = "sync_bundle"
        const val SYNC_PARAM_GO_HOME = "sync_param_go_home"

        fun startDownloadJsonJob(context: Context) {

            val componentName = ComponentName(context, DownloadJsonJobService::class.java)

            // Creo il JobInfo
            val builder = JobInfo.Builder(DOWNLOAD_JSON_JOB_ID, componentName)
            // A persisted job survives a reboot, which JobScheduler allows only when the app holds
            // the boot-completed permission.
            builder.setPersisted(true)
                .setPeriodic(thirtyMinutesInMillis)
            val jobInfo = builder.build()


            // The class-based getSystemService overload exists from API 23; older versions look
            // the service up by name and cast it.
            val jobScheduler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(JobScheduler::class.java)
            } else {
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            }
            val resultCode = jobScheduler.schedule(jobInfo)
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                Log.i("service", "result success ")
            } else {
                Log.i("service", "result failure ")
            }
        }
        
        fun startSyncDataJob(context: Context, redirectToHome: Boolean) {

            // Without automatic time, it returns without scheduling or cancelling anything.
            if (!Utilities.isAutoTimeEnabled(context))
                return

            // Applies only when a token is stored; with no token, execution continues and the job
            // is scheduled normally.
            if (!TokenCredentials.nomeToken(context).token().isNullOrEmpty() && !Utilities.isRefreshTokenValid(context)) {
                cancelSyncDataJobs(context)
                Utilities.logout(context, clearSession = false, showLicenseMessage = true, isFullReset = false, loginAutomatically = false)

                return
            }

            Log.d("Sync Job", "startSyncDataJob called")

            // Clears any earlier sync job so that one pending sync remains.
            cancelSyncDataJobs(context)

            val componentName = ComponentName(context, SyncDataJobService::class.java)
            val persistableBundle = PersistableBundle()
            if (redirectToHome) {
                persistableBundle.putInt(SYNC_PARAM_GO_HOME, SYNC_GO_HOME)
            } else
                persistableBundle.putInt(SYNC_PARAM_GO_HOME, SYNC_IN_BACKGROUND)

            // Creo il JobInfo
            val builder = JobInfo.Builder(SYNC_DATA_JOB_ID, componentName).setExtras(persistableBundle)

            builder.setPersisted(true)

            // From N onward the job runs once, at least fifteen minutes later; below N it repeats
            // every fifteen minutes.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                builder.setMinimumLatency(fifteenMinutes)
            }
            else
                builder.setPeriodic(fifteenMinutes)

            val jobInfo = builder.build()


            val jobScheduler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(JobScheduler::class.java)
            } else {
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            }
            val resultCode = jobScheduler.schedule(jobInfo)
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                Log.i("Sync Job", "result success ")
            } else {
                Log.i("Sync Job", "result failure ")
            }
        }

        fun cancelSyncDataJobs(context: Context) {
            Log.d("Sync Job", "cancelSyncDataJobs called")
            val jobScheduler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(JobScheduler::class.java)
            } else {
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            }
            // Matches on the sync id only, so the download job stays scheduled.
            val pendingJobs = jobScheduler.allPendingJobs
            for (job in pendingJobs) {
                if (job.id == SYNC_DATA_JOB_ID) {
                    jobScheduler.cancel(job.id)
                }

            }
        }
        
    }
}
