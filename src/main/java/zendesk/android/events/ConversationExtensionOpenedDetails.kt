package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property conversationId The id of the conversation related to the event.
 * @property url The url that is opened.
 */
public data class ConversationExtensionOpenedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val url: String,
)
