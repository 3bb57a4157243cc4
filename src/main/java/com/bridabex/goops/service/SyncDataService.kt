/*
 * A JobIntentService whose enqueueWork wrapper queues intents under job id 900. onHandleWork only
 * logs, so queued work has no other effect.
 */
package com.bridabex.goops.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService

class SyncDataService: JobIntentService() {

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            Log.d("Sync Job", "SyncDataService enqueueWork Sync data called")
            enqueueWork(context, SyncDataService::class.java, 900, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        Log.d("Sync Job", "SyncDataService onHandleWork called")
    }

    override fun onStopCurrentWork(): Boolean {
        Log.d("Sync Job", "onStopCurrentWork")
        // Returning true asks the system to restart any unfinished work after a stop.
        return true
    }
}
