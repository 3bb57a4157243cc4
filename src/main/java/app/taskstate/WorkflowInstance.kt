/*
 * Models one workflow run as a serializable record tied to a definition version, tenant, location
 * and device, with lifecycle timestamps, its node list, input, faults and metadata. Its status is
 * picked from the dates in a fixed order: finished beats faulted, faulted beats created, and Idle
 * applies when none is set.
 */
package app.taskstate

import com.bridabex.utils.InstantSerializer
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionScope
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "id", "version" and "activities" fill instanceId, definitionVersion and nodes, and the
 * timestamps go through InstantSerializer. A missing input becomes an empty JSON object. With both
 * finishedDate and faultedDate set, status is Finished, and haltedDate has no effect on it.
 */
@Serializable
@SerialName("com.bridabex.workflow.core.models.WorkflowInstance")
data class WorkflowInstance(
    @SerialName("id")
    val instanceId: String,
    val definitionId: String,
    @SerialName("version") val definitionVersion: Int,
    val definitionVersionId: String,
    val tenantId: String?,
    val locationId: String?,
    val deviceId: String,
    val correlationId: String?,
    @Serializable(with = InstantSerializer::class)
    val createdDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val updatedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val deviceUpdatedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val finishedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val haltedDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    val faultedDate: Instant?,
    val scope: WorkflowExecutionScope?,
    @SerialName("activities")
    val nodes: List<NodeInstance>,
    val input: kotlinx.serialization.json.JsonObject = kotlinx.serialization.json.JsonObject(
        emptyMap()
    ),
    val fault: List<WorkflowFault>?,
    val deviceMetaData: DeviceMetadata,
    val metaData: kotlinx.serialization.json.JsonObject
) {
    // Derived from the lifecycle dates unless present in the serialized form
    val status: TaskState =
        if (finishedDate != null) TaskState.Finished
        else if (faultedDate != null) TaskState.Faulted
        else if (createdDate != null) TaskState.Running
        else TaskState.Idle
}
