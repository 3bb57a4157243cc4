/*
 * Maps a JSON object's "data" field to a WaitTimeData value through kotlinx.serialization.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WaitTimeDataResponse(
    @SerialName("data")
    val waitTimeData: WaitTimeData
)
