package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * @property totalUnreadMessagesCount The total number of unread messages.
 * @property conversationId The id of the conversation related to the event.
 * @property unreadCountInConversation The number of unread messages in the conversation.
 */
public data class ConversationUnreadCountChange @InternalZendeskApi constructor(
    val totalUnreadMessagesCount: Int,
    val conversationId: String,
    val unreadCountInConversation: Int,
)
