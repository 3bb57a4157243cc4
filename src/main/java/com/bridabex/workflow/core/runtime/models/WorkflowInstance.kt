/*
 * Holds the live state of one workflow run and converts it to a serializable snapshot. Nodes live
 * in the mutable _nodes list, while nodes and the status filters return fresh copies.
 * instantiateNodes creates nodes through NodeFactory with sequence numbers following the highest
 * one present, but does not store them, so callers must add them to _nodes before the next call or
 * the same numbers are handed out again.
 */
package com.bridabex.workflow.core.runtime.models

import app.taskstate.DeviceMetadata
import app.taskstate.NodeDefinition
import app.taskstate.WorkflowDefinitionVersion
import app.taskstate.WorkflowFault
import app.taskstate.WorkflowInstance as WorkflowInstanceSnapshot
import com.bridabex.workflow.core.runtime.NodeFactory
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject

class WorkflowInstance(
    val instanceId: String,
    val workflowDefinitionVersion: WorkflowDefinitionVersion,
    var startedAt: Instant?,
    val createdAt: Instant?,
    var updatedAt: Instant?,
    var finishedAt: Instant?,
    var blockedAt: Instant?,
    var pausedAt: Instant?,
    val scope: WorkflowExecutionScope,
    val deviceMetaData: DeviceMetadata,
    var metaData: JsonObject,
    val displayName: String?,
    val correlationId: String?,
    val workflowName: String?,
    val _nodes: MutableList<Node>,
    var outputs: List<Any?>?
) {
    /** This instance with another definition version; every other field is kept. */
    fun copy(workflowDefinitionVersion: WorkflowDefinitionVersion) = WorkflowInstance(
        instanceId, workflowDefinitionVersion, startedAt, createdAt, updatedAt, finishedAt, blockedAt, pausedAt,
        scope, deviceMetaData, metaData, displayName, correlationId, workflowName, _nodes, outputs
    )

    /**
     * Maps pausedAt to haltedDate and keeps only WorkflowFault entries of outputs as fault, giving
     * null when outputs is null; tenant, location, device update and fault dates are left null.
     */
    fun toSnapshot(): WorkflowInstanceSnapshot {
        return WorkflowInstanceSnapshot(
            instanceId = instanceId,
            definitionId = workflowDefinitionVersion.definitionId,
            definitionVersion = workflowDefinitionVersion.version,
            definitionVersionId = workflowDefinitionVersion.id,
            tenantId = null,
            locationId = null,
            correlationId = correlationId,
            deviceId = deviceMetaData.id,
            createdDate = createdAt,
            updatedDate = updatedAt,
            deviceUpdatedDate = null,
            finishedDate = finishedAt,
            haltedDate = pausedAt,
            faultedDate = null,
            scope = scope,
            nodes = nodes.map { it.toInstance() },
            fault = outputs?.filterIsInstance<WorkflowFault>(),
            deviceMetaData = deviceMetaData,
            metaData = metaData
        )
    }

    /**
     * A copy, so iterating it is unaffected by nodes added to _nodes meanwhile.
     */
    val nodes get() = _nodes.toList()
    val blockedNodes: List<Node>
        get() = nodes.filter { it.executionStatus == Node.ExecutionStatus.Blocked }
    val executedNodes: List<Node>
        get() = nodes.filter { it.executionStatus == Node.ExecutionStatus.Executed }
    // The runner resumes blocked nodes in the order they were created.
    val blockedNodesOrderedByExecutionPriority: List<Node>
        get() = blockedNodes.sortedBy { it.sequence }

    fun instantiateNodes(
        nodeDefinitions: List<NodeDefinition>,
        predicate: (NodeDefinition) -> Boolean
    ): List<Node> {
        val nodeFactory = NodeFactory()
        // Example: sequences 0 and 3 present give 3, so three matching definitions get 4, 5 and 6;
        // with no nodes the first gets 0.
        val nextSequence = nodes.maxOfOrNull { it.sequence } ?: -1
        // Only definitions passing the predicate consume sequence numbers, so numbers stay
        // contiguous.
        return nodeDefinitions
            .filter(predicate)
            .mapIndexed { index, nodeDef ->
                nodeFactory.createNode(
                    nodeDef,
                    nextSequence + index + 1,
                    workflowDefinitionVersion.variables,
                    nodes
                )
            }
    }

    /**
     * Draws from this instance's current definition version, so after copy with another version
     * the new definitions apply.
     */
    fun instantiateMatchingNodes(predicate: (NodeDefinition) -> Boolean): List<Node> {
        return instantiateNodes(workflowDefinitionVersion.nodeDefinitions, predicate)
    }
}

/**
 * What the runner hands back after triggering a workflow: the instance as it stands after the run.
 */
data class WorkflowResult(val workflow: WorkflowInstance)
