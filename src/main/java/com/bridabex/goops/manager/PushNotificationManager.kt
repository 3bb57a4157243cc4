/*
 * Reads a push payload bundle and acts only on an updates-available message whose entities field
 * names orders, by enqueuing UpdateOrdersJobService through JobIntentService. The constants are
 * the bundle keys and values the handler matches against. Payload-content messages, timer updates
 * and unknown values pass through the when blocks with no effect. Any exception raised while
 * reading the bundle or enqueuing is caught and dropped, so it doesn't reach the caller.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import androidx.core.app.JobIntentService
import app.config.AppConstants
import com.bridabex.goops.pushnotification.UpdateOrdersJobService

class PushNotificationManager {

    companion object {

        const val NOTIFICATION_TYPE = "notificationType"
        const val NOTIFICATION_DATA = "appCustom"

        const val NOTIFICATION_TYPE_PAYLOAD_CONTENT = "timersPayload"
        const val NOTIFICATION_TYPE_UPDATES_AVAILABLE = "updatesAvailable"

        // Notification content
        const val ENTITIES_TO_UPDATE = "entitiesToUpdate"
        const val ENTITIES_TO_UPDATE_ORDERS = "orders"
        const val ENTITIES_TO_UPDATE_TIMERS = "timers"

        fun handlePushNotification(context: Context?, dataBundle: PersistableBundle) {
            try {
                // get returns Any?, so each branch matches by equality with a string constant; a
                // missing key yields null, which matches no branch and ends the call quietly.
                val messageType = dataBundle.get(PushNotificationManager.NOTIFICATION_TYPE)
                when(messageType) {
                    PushNotificationManager.NOTIFICATION_TYPE_UPDATES_AVAILABLE -> {

                        // The entities field is matched as one whole string, so a value that lists
                        // several entities together matches neither orders nor timers.
                        val entities = dataBundle.get(PushNotificationManager.ENTITIES_TO_UPDATE)

                        when(entities) {
                            PushNotificationManager.ENTITIES_TO_UPDATE_ORDERS -> {

                                context?.let {
                                    // JobIntentService needs one fixed job id per service class,
                                    // so UPDATE_ORDERS_JOB_ID must stay the same wherever UpdateOrdersJobService
                                    // is enqueued. A null context skips the work.
                                    JobIntentService.enqueueWork(
                                        it,
                                        UpdateOrdersJobService::class.java,
                                        AppConstants.UPDATE_ORDERS_JOB_ID,
                                        Intent()
                                    )
                                }

                            }
                            PushNotificationManager.ENTITIES_TO_UPDATE_TIMERS -> {
                                // Not handled
                            }
                        }

                    }
                    PushNotificationManager.NOTIFICATION_TYPE_PAYLOAD_CONTENT -> {
                        // Not handled
                    }
                }

            } catch (e: Exception) {

            }
        }

    }
}
