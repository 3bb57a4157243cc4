/*
 * Serializable record of one node instance, with its state and output held as raw JSON, a status
 * from Node, two timestamps and a sequence number.
 */
package app.taskstate

import com.bridabex.utils.InstantSerializer
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * nodeDefinitionId is read and written under the key activityId. Only completedDate names
 * InstantSerializer; createdDate uses the default Instant serializer. Neither date has a default
 * value.
 */
@Serializable
@SerialName("com.bridabex.workflow.core.models.NodeInstance")
data class NodeInstance(
    val id: String,
    @SerialName("activityId")
    val nodeDefinitionId: String,
    val type: String,
    val state: JsonElement,
    val output: JsonElement,
    val executionStatus: Node.ExecutionStatus,
    @Serializable(with = InstantSerializer::class)
    val completedDate: Instant?,
    val createdDate: Instant?,
    val sequence: Int
)
