/*
 * Request body that wraps one ClientDto and serializes to a JSON object with a single "client"
 * field.
 */
package zendesk.conversationkit.android.internal.rest.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.ClientDto

/**
 * SerialName fixes the JSON key, so renaming the Kotlin property leaves the wire format unchanged.
 */
@Serializable
internal data class LogoutRequestBody(
    @SerialName("client")
    val client: ClientDto
)
