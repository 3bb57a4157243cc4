/*
 * Handles the broadcast sent when a notification snooze ends. After checking the intent action, it
 * removes the current store's snoozed delivery order status entries from the agenda DAO, passing
 * the current time.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import java.util.Date

class NotificationSnoozeExpiredReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("timer", "NotificationSnoozeExpiredReceiver onReceive")
        AppLogger.logMessage("NotificationSnoozeExpiredReceiver: onReceive")

        // Any other action, including a null intent, is logged and ignored.
        if (intent?.action != NotificationSnoozeExpiredReceiver_INTENT_ACTION) {
            AppLogger.logMessage("NotificationSnoozeExpiredReceiver: onReceive - action != NotificationSnoozeExpiredReceiver_INTENT_ACTION | intent.action = ${intent?.action}")
            return
        }

        // Nothing is removed when the intent URI lacks the orderId query parameter or when the
        // context is null.
        val orderId = intent?.data?.getQueryParameter(PARAM_ORDER_ID)
        if (orderId != null) {
            context?.let {
                val dao = AppDatabase.getAppDatabase(it).agendaDao()
                val storeId = AppPreferences.getInstance(it).storeNumber()
                // Date().time passes the current time in epoch milliseconds.
                dao.removeSnoozedDeliveryOrderStatus(storeId, Date().time)
            }
        }
    }

    companion object {
        const val PARAM_ORDER_ID = "orderId"
        const val NotificationSnoozeExpiredReceiver_INTENT_ACTION = "NotificationSnoozeExpiredReceiver_INTENT_ACTION"
    }
}
