/*
 * Runs a data sync as a scheduled platform job. onStartJob asks the offline data manager for a
 * non-forced sync and returns at once, keeping the job open. When the sync callback fires, it
 * posts bus events, starts the sync job again, may load today's prepping info, and then calls
 * jobFinished.
 */
package com.bridabex.goops.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.manager.RefreshPredictionsManager
import com.bridabex.goops.manager.ScheduleJobManager
import com.bridabex.goops.utilities.bus.MainBus
import com.bridabex.goops.utilities.bus.events.HideProgressDialog
import com.bridabex.goops.utilities.bus.events.SyncDone

class SyncDataJobService: JobService() {
    override fun onStopJob(params: JobParameters?): Boolean {
        Log.d("Sync Job", "SyncDataJobService on stop  job called")
        // Returning false tells the system not to reschedule this job after it is stopped.
        return false
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Log.d("Sync Job", "SyncDataJobService : enqueueWork called")
        OfflineDataManager.requestSyncWithOptions(
            applicationContext,
            forceSync = false
        ) { _, _ ->
            val bundle = params?.extras
            if (bundle != null) {
                // Bundle.getInt gives 0 for a missing key, so only a value of 1 sends
                // SyncDone(true); with no extras, no SyncDone is sent.
                if (bundle.getInt("sync_param_go_home") == 1) {
                    MainBus.instance?.send(SyncDone(true))
                } else {
                    MainBus.instance?.send(SyncDone(false))
                }
            }
            ScheduleJobManager.startSyncDataJob(applicationContext, false)
            Log.d("Sync Job", "SYNC IS DONE")
            MainBus.instance?.send(HideProgressDialog())
            // Prepping info is loaded only while no prediction refresh is in progress.
            if (!RefreshPredictionsManager.isRefreshingPredictions()) {
                PreppingCalculationInfoManager.getPreppingCalculationInfoForTodayIfNeeded(
                    applicationContext,
                    true
                )
            }
            // false means no reschedule; with null params, jobFinished is never called.
            params?.let { jobFinished(it, false) }
        }
        // true tells the system the job is still running. The sync callback runs later and
        // calls jobFinished.
        return true
    }
}
