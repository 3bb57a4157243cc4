/*
 * Turns an incoming push-notification data bundle into background work. handleNotification reads
 * the notificationType and entitiesToUpdate keys and compares each with the string constants
 * declared here. Only an updatesAvailable notification whose entities value is orders leads to
 * work: it queues UpdateOrdersJobService through JobIntentService. Any exception raised along the
 * way is swallowed, so callers never see a failure.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.PersistableBundle
import androidx.core.app.JobIntentService
import app.config.AppConstants
import com.bridabex.goops.pushnotification.UpdateOrdersJobService

abstract class NotificationConstants {
    companion object {
        // General constants
        const val NOTIFICATION_TYPE = "notificationType"
        const val NOTIFICATION_DATA = "appCustom"

        // Notification types
        const val NOTIFICATION_TYPE_UPDATES_AVAILABLE = "updatesAvailable"
        const val NOTIFICATION_TYPE_PAYLOAD_CONTENT = "timersPayload"

        // Entities to update param
        const val ENTITIES_TO_UPDATE = "entitiesToUpdate"

        // Entities to update values
        const val ENTITIES_TO_UPDATE_ORDERS = "orders"
        const val ENTITIES_TO_UPDATE_TIMERS = "timers"

        /**
         * A null context makes the orders case a no-op, because the job cannot be queued without
         * one.
         */
        fun handleNotification(
            context: Context?,
            dataBundle: PersistableBundle
        ) {
            try {
                // get returns Any?, and comparing it with == to the string constants means a
                // missing key (null) or a non-string value matches no branch.
                val notificationType = dataBundle.get(NOTIFICATION_TYPE)
                if (notificationType == NOTIFICATION_TYPE_UPDATES_AVAILABLE) {
                    when (dataBundle.get(ENTITIES_TO_UPDATE)) {
                        ENTITIES_TO_UPDATE_ORDERS -> { // this will start the job service to fetch orders
                            // JobIntentService expects one fixed job ID per service class, so the
                            // ID comes from a shared constant. The empty Intent carries no data
                            // from the notification to the service.
                            if (context != null) JobIntentService.enqueueWork(
                                context,
                                UpdateOrdersJobService::class.java,
                                AppConstants.UPDATE_ORDERS_JOB_ID,
                                Intent()
                            )
                        }

                        ENTITIES_TO_UPDATE_TIMERS -> {
                        }

                        else -> {}
                    }
                } else if (notificationType == NOTIFICATION_TYPE_PAYLOAD_CONTENT) {
                }
            } catch (ex: Exception) {
                // errors are ignored
            }

        }
    }
}
