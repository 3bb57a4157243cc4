// Stand-in for the Zendesk SDK, zendesk.messaging.android.push (not on Maven Central): see README
package zendesk.messaging.android.push

import android.content.Context

enum class PushResponsibility {
    MESSAGING_SHOULD_DISPLAY,
    NOT_FROM_MESSAGING,
}

/** No messaging runs here, so no push belongs to it and none is shown by it. */
object PushNotifications {
    fun updatePushNotificationToken(token: String) {
    }

    fun setNotificationSmallIconId(iconId: Int) {
    }

    fun shouldBeDisplayed(data: Map<String, String>): PushResponsibility = PushResponsibility.NOT_FROM_MESSAGING

    fun displayNotification(context: Context, data: Map<String, String>) {
    }
}
