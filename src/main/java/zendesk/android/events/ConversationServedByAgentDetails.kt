package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property agentDisplayName The displayed name of the agent to the user.
 * @property agentId The id of the agent.
 * @property agentMessageSource The [AgentMessageSource] of the agent's message.
 * @property conversationId The id of the conversation related to the event.
 */
public data class ConversationServedByAgentDetails @InternalZendeskApi constructor(
    val agentDisplayName: String,
    val agentId: String,
    val agentMessageSource: AgentMessageSource,
    val conversationId: String,
)
