package com.bridabex.workflow.nodes.controlflows

import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import logging.LogLevel
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.doneOutcome
import app.taskstate.ConnectionDefinition

/**
 * Sync point of the flow. If the `isJoinAny` configuration is true, the Join node cancels the blocked nodes
 * reachable from its incoming connections and is completed once that cancellation is done. Otherwise it stays
 * blocked while any of those nodes is still active.
 */
class JoinNode(override val nodeProperties: NodeProperties) : Node {

    /**
     * Read from the "isJoinAny" state key. A missing or undecodable value gives false.
     */
    val isJoinAny: Boolean? by BooleanStateDelegate(
        name = null,
        state = state,
        defaultValue = false,
        node = this,
        serializer = null,
        evaluateExpressions = true
    )
    /**
     * Stored under the "cancelledNodesInstanceIds" key. Assigning null removes the key, and a
     * missing key reads back as null.
     */
    var cancelledNodesInstanceIds: List<String>? by ListStateDelegate(
        name = null,
        state = state,
        defaultValue = null,
        node = this,
        serializer = null,
        evaluateExpressions = true
    )

    fun cancelledNodeIds(): List<String>? = cancelledNodesInstanceIds

    override suspend fun trigger(context: WorkflowExecutionContext): NodeAction {
        // Traversals below use this list, so none of them can step onto this Join node through one
        // of its own incoming connections.
        val connections = context.workflow.workflowDefinitionVersion.connections.filter {
            // Ignore connections that lead into this node
            it.destinationNodeId != this.nodeDefinition.id
        }

        val incomingConnections = context.workflow.workflowDefinitionVersion.getOutgoingConnections(this.nodeDefinition)

        // This node is done running once it has cancelled all its downstream nodes
        if (isJoinAny == true) {
            val cancelledIds = mutableListOf<String>()
            // The callback removes each node from the context and records its id. cancelledIds
            // stays empty when nothing blocked is found.
            cancelDownstreamNodes(
                incomingConnections.map { it.destinationNodeId },
                connections,
                context.workflow,
                deactivateNode = {
                    context.removeNode(it)
                    cancelledIds.add(it.id)
                })
            // Written only on the join-any path, so a plain join leaves any earlier value in
            // place. It may be an empty list.
            cancelledNodesInstanceIds = cancelledIds
            return doneOutcome()
        }

        // check if any of the incoming nodes are actively running
        if (hasActiveUpstream(incomingConnections, connections, context.workflow)) {
            // Returned on every trigger while a reachable node is still blocked. The node
            // completes only once none is.
            return blockedAction()
        }
        return doneOutcome()
    }

    /**
     * For each id that has blocked instances in the workflow, cancels all of them and continues
     * with the nodes feeding into it. Otherwise it continues with the nodes it feeds.
     * Self-connections are never followed, and an empty id list ends the walk.
     */
    tailrec fun cancelDownstreamNodes(
        sourceNodeIds: List<String>,
        allConnectionDefinitions: List<ConnectionDefinition>,
        workflow: WorkflowInstance,
        deactivateNode: (Node) -> Unit,
    ) {
        sourceNodeIds.forEach { sourceId ->
            if (workflow.blockedNodes.any { it.nodeDefinition.id == sourceId }) {
                // Every blocked instance sharing this definition id is cancelled, not only the
                // first.
                val nodesToCancel = workflow.blockedNodes.filter { it.nodeDefinition.id == sourceId }
                nodesToCancel.forEach { nodeToCancel ->
                    deactivateNode(nodeToCancel)
                    nodeToCancel.executionStatus = Node.ExecutionStatus.Cancelled
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Workflow [${workflow.instanceId}]," +
                                    " Node [${nodeToCancel.nodeDefinition.type}] is in cancelled state"
                        )
                    }
                }
                val connections = allConnectionDefinitions.filter {
                    it.destinationNodeId == sourceId &&
                            // Skip connections that point back to their own node
                            it.sourceNodeId != it.destinationNodeId
                }
                cancelDownstreamNodes(connections.map { it.sourceNodeId }, allConnectionDefinitions - connections, workflow, deactivateNode)
            } else {
                val connections = allConnectionDefinitions.filter {
                    it.sourceNodeId == sourceId &&
                            // Skip connections that point back to their own node
                            it.sourceNodeId != it.destinationNodeId
                }
                cancelDownstreamNodes(connections.map { it.destinationNodeId }, allConnectionDefinitions - connections, workflow, deactivateNode)
            }
        }
    }

    /**
     * Returns true if a blocked node of the workflow is reachable through the given connections.
     */
    fun hasActiveUpstream(
        // connections to worry about, updated recursively til it's empty
        connectionDefinitions: List<ConnectionDefinition>,
        allConnectionDefinitions: List<ConnectionDefinition>,
        workflow: WorkflowInstance
    ): Boolean {
        var destinationConnections: List<ConnectionDefinition> = emptyList()
        connectionDefinitions.forEach { connection ->
            // Does this node have any active nodes that are blocked still and still actively processing?
            if (workflow.blockedNodes.any { it.nodeDefinition.id == connection.destinationNodeId }) {
                // forEach is inline, so this returns from hasActiveUpstream itself and skips the
                // remaining connections.
                return true
            }
            // If not then follow the connections leaving it
            val destinationNodeId = connection.destinationNodeId
            destinationConnections += allConnectionDefinitions.filter {
                it.sourceNodeId == destinationNodeId &&
                        // Skip connections that point back to their own node
                        it.sourceNodeId != it.destinationNodeId
            }
        }
        // Each level drops the connections it is about to follow from the search set. That set
        // shrinks by at least one per call, so the recursion ends. Example: 6 connections with 2
        // followed leaves 4 for the next level.
        val remainingConnections = allConnectionDefinitions.toMutableList().apply {
            removeAll(destinationConnections)
        }

        if (destinationConnections.size > 0) {
            return hasActiveUpstream(destinationConnections, remainingConnections, workflow)
        }
        // Reached when nothing is left to follow and no blocked node was found.
        return false
    }

    /**
     * Registers this class as the builder for nodes of type "Join".
     */
    companion object : NodeBuilder by NodeBuilder.create("Join", ::JoinNode)
}
