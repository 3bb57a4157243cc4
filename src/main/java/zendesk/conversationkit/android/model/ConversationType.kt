/*
 * Kinds of conversation, serialized under the wire names personal and sdkGroup.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType {
    @SerialName("personal") PERSONAL,
    @SerialName("sdkGroup") GROUP
}
