package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property conversationId The id of the conversation related to the event.
 * @property url The url that is displayed.
 */
public data class ConversationExtensionDisplayedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val url: String,
)
