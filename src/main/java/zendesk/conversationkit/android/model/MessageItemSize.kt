/*
 * Display size of a message item, serialized by its constant name.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class MessageItemSize {
    COMPACT,
    LARGE,
}
