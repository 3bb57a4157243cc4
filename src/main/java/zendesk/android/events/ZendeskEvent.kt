package zendesk.android.events

import java.util.UUID
import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents possible local Zendesk SDK state changes.
 */
@Suppress("NestedClass")
public sealed class ZendeskEvent {
    /**
     * Represents the underlying connection status change.
     */
    public data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ZendeskEvent()

    /**
     * Represents a failed user authentication, with the [error] that caused it.
     */
    public data class AuthenticationFailed(val error: Throwable) : ZendeskEvent()

    /**
     * Represents the [messages] displayed in a messages list, related [conversationId] and reporting [timestamp].
     */
    public data class MessagesShown(
        val id: String = UUID.randomUUID().toString(),
        val conversationId: String,
        val timestamp: Long,
        val messages: List<ZendeskMessage>,
    ) : ZendeskEvent()

    /**
     * Represents the current count of unread messages.
     */
    public data class UnreadMessageCountChanged @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ConversationUnreadCountChange,
        @property:d_2
        val currentUnreadCount: Int,
    ) : ZendeskEvent()

    /**
     * Represents error which might happen when sending the message.
     */
    public data class SendMessageFailed(val cause: Throwable) : ZendeskEvent()

    /**
     * The field validation failed.
     */
    public data class FieldValidationFailed(val errors: List<Throwable>) : ZendeskEvent()

    /**
     * Represents a new conversation added with [conversationId].
     */
    public data class ConversationAdded(val conversationId: String) : ZendeskEvent()

    /**
     * Represents conversation started event in the SDK with [conversationId].
     */
    public data class ConversationStarted(
        val id: String = UUID.randomUUID().toString(),
        val conversationId: String,
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Represents conversation opened event in the SDK with [conversationId].
     */
    public data class ConversationOpened(
        val id: String = UUID.randomUUID().toString(),
        val conversationId: String?,
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Represents a request for a conversation with an agent, with [data] containing conversation details,
     * and [timestamp] being reporting timestamp.
     */
    public data class ConversationWithAgentRequested @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ConversationWithAgentRequestedDetails,
    ) : ZendeskEvent()

    /**
     * Represents successful serve of a conversation with the agent with [data] containing conversation details,
     * and [timestamp] being reporting timestamp.
     */
    public data class ConversationServedByAgent @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ConversationServedByAgentDetails,
    ) : ZendeskEvent()

    /**
     * Represents successful assignment of an agent to conversation with [data] containing conversation details,
     * and [timestamp] being reporting timestamp.
     */
    public data class ConversationAgentAssigned @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ConversationAgentAssignedDetails,
    ) : ZendeskEvent()

    /**
     * Represents the integrator making the messaging window visible in the current viewable area.
     */
    public data class MessagingOpened @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Represents the integrator making the messaging window not visible in the current viewable area.
     */
    public data class MessagingClosed @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Represents the integrator showing proactive message.
     */
    public data class ProactiveMessageDisplayed @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ProactiveMessageDisplayedDetails,
    ) : ZendeskEvent()

    /**
     * Represents the user clicking a proactive messaging.
     */
    public data class ProactiveMessageClicked @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ProactiveMessageClickedDetails,
    ) : ZendeskEvent()

    /**
     * Represents the user clicking an article within a message body.
     */
    public data class ArticleClicked @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ArticleClickedDetails,
    ) : ZendeskEvent()

    /**
     * Represents the user clicking on a message's postback button.
     */
    public data class PostbackButtonClicked @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: PostbackButtonClickedDetails,
    ) : ZendeskEvent()

    /**
     * Represents user clicking the new conversation button.
     */
    public data class NewConversationButtonClicked @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: NewConversationButtonClickedDetails,
    ) : ZendeskEvent()

    /**
     * Represents user clicking an article in the article browser.
     */
    public data class ArticleBrowserClicked @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ArticleBrowserClickedDetails,
    ) : ZendeskEvent()

    /**
     * Represents a Conversation Extension being displayed in the conversation view.
     */
    public data class ConversationExtensionDisplayed @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ConversationExtensionDisplayedDetails,
    ) : ZendeskEvent()

    /**
     * Represents a Conversation Extension being interacted with in the conversation view.
     */
    public data class ConversationExtensionOpened @InternalZendeskApi constructor(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long,
        val data: ConversationExtensionOpenedDetails,
    ) : ZendeskEvent()
}
