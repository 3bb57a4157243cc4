package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property conversationId The id of the conversation related to the event.
 */
public data class ConversationWithAgentRequestedDetails @InternalZendeskApi constructor(
    val conversationId: String,
)
