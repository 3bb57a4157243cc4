/*
 * Runs an order sync as background work queued through JobIntentService. Each handled intent
 * creates a new OrderManager and logs the sync status when its callback fires.
 */
package com.bridabex.goops.pushnotification

import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.bridabex.goops.manager.OrderManager

class UpdateOrdersJobService : JobIntentService() {

    companion object {
        private val tag: String = UpdateOrdersJobService::class.java.simpleName
    }

    /**
     * The intent's content is not read, so every queued item triggers the same sync.
     */
    override fun onHandleWork(intent: Intent) {
        OrderManager(this).syncOrders {status ->
            Log.d(tag, "Get New Orders status: $status")
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "started")
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "destroyed")
    }
}
