/*
 * Describes one directed edge between two workflow nodes, serialized with activity-based field
 * names, with the outcome defaulting to null.
 */
package app.taskstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bridabex.workflow.core.models.ConnectionDefinition")
data class ConnectionDefinition(

    @SerialName("sourceActivityId")
    val sourceNodeId: String,

    val outcome: String? = null,

    @SerialName("destinationActivityId")
    val destinationNodeId: String
)
