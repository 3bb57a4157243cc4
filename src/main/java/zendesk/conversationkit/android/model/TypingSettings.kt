/*
 * Serializable setting holding a single enabled flag for typing.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class TypingSettings(
    val enabled: Boolean
)
