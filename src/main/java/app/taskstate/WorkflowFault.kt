/*
 * Serializable workflow error tied to a node instance id, named "activityId" in JSON.
 */
package app.taskstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkflowFault(
    @SerialName("activityId")
    val nodeInstanceId: String,
    val message: String,
    val type: String
)
