/*
 * Connects Firebase Cloud Messaging to the Zendesk messaging push API by forwarding device tokens
 * and letting Zendesk judge and render incoming messages. A token reaches Zendesk either through
 * an asynchronous fetch of the current one or when a caller passes a new one directly.
 * shouldDisplayPush and displayPushNotification both hand the message's data map to Zendesk. The
 * first asks whether messaging owns the message, and the second shows it.
 */
package app.support2

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

object PushNotificationHelper {

    fun refreshPushToken(
        successCallback: () -> Unit = {},
        failureCallback: () -> Unit = {},
    ) {
        // The listener runs later, once the fetch completes. A failure reports only through
        // failureCallback, with no error detail, and a success forwards the token before calling
        // successCallback.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            when {
                !task.isSuccessful -> failureCallback()
                else -> {
                    val token = task.result
                    PushNotifications.updatePushNotificationToken(token)
                    successCallback()
                }
            }
        }
    }

    fun displayPushNotification(
        context: Context,
        remoteMessage: RemoteMessage,
        smallIconId: Int?,
    ) {
        // A null icon id leaves Zendesk's current small icon unchanged.
        smallIconId?.let { PushNotifications.setNotificationSmallIconId(it) }
        PushNotifications.displayNotification(context, remoteMessage.data)
    }

    fun shouldDisplayPush(remoteMessage: RemoteMessage): Boolean {
        val responsibility = PushNotifications.shouldBeDisplayed(remoteMessage.data)
        // Every other responsibility value gives false.
        return responsibility == PushResponsibility.MESSAGING_SHOULD_DISPLAY
    }

    fun updatePushToken(newToken: String) {
        PushNotifications.updatePushNotificationToken(newToken)
    }
}
