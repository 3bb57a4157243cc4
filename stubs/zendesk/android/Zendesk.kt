// Stand-in for the Zendesk SDK, zendesk.android (not on Maven Central): see README
package zendesk.android

import android.content.Context
import zendesk.messaging.android.DefaultMessagingFactory

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback {
    fun onFailure(cause: Throwable)
}

/**
 * The support-chat service cannot be had here: initializing always answers failure, and the
 * instance holds a messaging that shows nothing and has no conversation.
 */
class Zendesk private constructor() {
    val messaging = Messaging()

    class Messaging {
        fun showMessaging(context: Context) {
        }

        fun setConversationFields(fields: Map<String, Any>) {
        }

        fun clearConversationFields() {
        }

        fun getUnreadMessageCount(): Int = 0
    }

    companion object {
        val instance = Zendesk()

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback,
            messagingFactory: DefaultMessagingFactory,
        ) {
            failureCallback.onFailure(IllegalStateException("Zendesk messaging is not available"))
        }
    }
}
