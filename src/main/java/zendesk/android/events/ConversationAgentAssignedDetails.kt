package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property conversationId The id of the conversation related to the event.
 */
public data class ConversationAgentAssignedDetails @InternalZendeskApi constructor(
    val conversationId: String,
)
