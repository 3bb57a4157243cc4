/*
 * Enumerates where a new conversation can be started; the conversation list is its only constant.
 */
package zendesk.android.events

public enum class NewConversationSource {
    CONVERSATION_LIST,
}
