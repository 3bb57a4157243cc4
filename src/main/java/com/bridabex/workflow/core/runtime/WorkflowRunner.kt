package com.bridabex.workflow.core.runtime

import app.taskstate.ConnectionDefinition
import app.taskstate.WorkflowFault
import app.taskstate.NodeDefinition
import logging.LogLevel
import com.bridabex.utils.LogConfig
import com.bridabex.utils.encodeToString
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import com.bridabex.workflow.core.runtime.models.WorkflowResult
import com.bridabex.workflow.nodes.controlflows.FormSectionNode
import com.bridabex.workflow.nodes.controlflows.JoinNode
import kotlinx.datetime.Clock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WorkflowRunner(private val workflowUpdatedObservers: List<INodeExecutionObserver> = listOf()) : KoinComponent {
    private val loopGuard: LoopDetector = CycleDetector()

    private fun reportInfiniteLoop(instance: WorkflowInstance, node: Node) {
        val errorMessage = "An Infinite loop has been detected in ${node.nodeDefinition.type} (${node.id}) and execution was stopped"
        // A null outputs is treated as empty. Once this error is appended, outputs is non-empty,
        // so later triggerNode calls return early as faulted.
        instance.outputs = (instance.outputs ?: emptyList()) + WorkflowFault(node.id, errorMessage, "InfiniteLoop")
        if (LogLevel.Error <= LogConfig.level) {
            LogConfig.logger.log("[WE] $errorMessage")
        }
        // pausedAt marks where the loop stopped. The normal completion path clears it again.
        instance.pausedAt = get<Clock>().now()
    }

    /// When a node is run again (replace, edit) afterwards some nodes may be deleted
    /// In a form section block nodes outisde the section. Otherwise those node will be
    /// deleted.
    private fun blockFormSectionDependents(instance: WorkflowInstance, node: Node) {
        val formSectionNodes = instance.nodes.filterIsInstance<FormSectionNode>()
        for (formSectionNode in formSectionNodes) {
            val containsNode = formSectionNode.containsNode(instance, node)
            if (containsNode) {
                formSectionNode.executionStatus = Node.ExecutionStatus.Blocked
                formSectionNode.nodeInstanceIdsOutsideSection?.iterator()?.forEach {
                    // Ids that are no longer present (index -1) are skipped.
                    val nodeIndex = instance.nodes.map { it.id }.indexOf(it)
                    if (nodeIndex != -1) {
                        val node = instance.nodes[nodeIndex]
                        removeSubsequentNodes(node, instance)
                        // Recursing lets a removed node's own form sections block and prune their
                        // outside nodes as well.
                        blockFormSectionDependents(instance, node)
                        instance._nodes.remove(node)
                    }
                }
            }
        }
    }

    /// Recursively remove all nodes that come subsequent to old node
    private fun removeSubsequentNodes(node: Node, instance: WorkflowInstance) {
        // Matches instances by definition id against the sourceNodeId of each connection returned
        // for this definition.
        val outgoingNodes = instance.workflowDefinitionVersion.getOutgoingConnections(node.nodeDefinition).map { it.sourceNodeId }
        // The sequence check keeps instances of the same definitions that ran before this node.
        // Only later ones are removed.
        val decendantNodes = instance.nodes.filter { outgoingNodes.contains(it.nodeDefinition.id) && it.sequence > node.sequence }
        decendantNodes.iterator().forEach {
            if (it is JoinNode) {
                if (it.isJoinAny == true) {
                    // For a join-any node, the nodes it cancelled are set back to Blocked rather
                    // than removed, so they can run again.
                    it.cancelledNodeIds()?.iterator()?.forEach {
                        val outgoingJoinNodes = instance.nodes.map { n -> n.id }.indexOf(it)
                        if (outgoingJoinNodes != -1) {
                            instance.nodes[outgoingJoinNodes].executionStatus = Node.ExecutionStatus.Blocked
                        }
                    }
                }
            }
            // The index is looked up in nodes but used on _nodes, so the two must share the same
            // order.
            val nodeIndex = instance.nodes.indexOf(it)

            if (nodeIndex != -1) {
                instance._nodes.removeAt(nodeIndex)
            }
            // Recurses after removal, so each descendant's own followers are removed too.
            removeSubsequentNodes(it, instance)
        }
    }

    private suspend fun notifyOnUpdateObservers(instance: WorkflowInstance) {
        for (observer in workflowUpdatedObservers) {
            observer.onWorkflowUpdated(instance)
        }
    }

    /// Triggers all blocked nodes in the workflow instance, and puts the workflow into a suspended state until a nodes execution is completed.
    /// Once all the blocked nodes have been executed (or left to wait on further data), the workflow instance's state will be changed to completed or suspended.
    /// @param context Node execution context
    private suspend fun triggerNodes(context: WorkflowExecutionContext) {
        // With nothing blocked, no timestamps are touched and the instance is left as it was.
        if (context.blockedNodes.isEmpty()) {
            return
        }

        while (true) {
            // Snapshot of the blocked set before this pass. After the pass, the ids are compared
            // with the new blocked set. Any change means another pass. No change ends the loop, so
            // a pass that blocks exactly the same nodes again is the stop point.
            val nodes = context.blockedNodes.toMutableList()

            // Only trigger nodes that have been blocked.
            context.nodes.clear()

            // Trigger the node and allow it to execute
            for (node in nodes.toList()) {
                context.addPendingNode(node)

                if (LogLevel.Verbose <= LogConfig.level) {
                    LogConfig.logger.log("[WE] ${"Triggering [${node.nodeDefinition.type}] with sequence ${node.sequence} in workflow ${context.workflow.instanceId}"}")
                }

                val trigger = node.trigger(context)

                // Allow the node to run its specific logic
                trigger.execute(node, context)

                // Checked after every node, not once per pass. On detection the method returns at
                // once, without setting finishedAt or blockedAt and without clearing
                // pendingNodes.
                if (loopGuard.detectLoop(node, context)) {
                    reportInfiniteLoop(context.workflow, node)
                    return
                }
            }

            // Stop once a pass leaves the set of blocked nodes unchanged.
            if (context.blockedNodes.map { it.id } == nodes.map { it.id }) {
                context.pendingNodes.clear()
                // Complete the workflow execution, updating the startedAt field.
                context.workflow.finishedAt = get<Clock>().now()
                // Every pass that ends the loop clears pausedAt, whether or not nodes remain
                // blocked.
                context.workflow.pausedAt = null;
                if (context.blockedNodes.isNotEmpty()) {
                    context.workflow.blockedAt = get<Clock>().now()
                } else {
                    context.workflow.blockedAt = null
                    // startedAt is set only when no node is left blocked. triggerNode treats a
                    // non-null startedAt as completed and returns without running anything.
                    context.workflow.startedAt = get<Clock>().now()
                    if (LogLevel.Info <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${"Workflow [${context.workflow.instanceId}] execution completed at ${context.workflow.startedAt}"}")
                    }
                    if (LogLevel.Verbose <= LogConfig.level) {
                        // Serializing the whole instance happens only at verbose level, since the
                        // level check comes first.
                        LogConfig.logger.log("[WE] ${"Workflow instance: ${context.workflow.toSnapshot().encodeToString()}"}")
                    }
                }
                break
            }
        }
    }

    /// Delete a node from the workflow instance then trigger execution from there on
    /// - Parameter node: Node to delete
    suspend fun deleteNode(instance: WorkflowInstance, node: Node): WorkflowInstance {
        if (LogLevel.Verbose <= LogConfig.level) {
            LogConfig.logger.log("[WE] ${"Deleting node [${node.id}] in Workflow [${instance.instanceId}]"}")
        }

        // Before deleting the node, block dependent nodes in a section block
        blockFormSectionDependents(instance, node)

        // Find the index of the node to delete
        val indexOfNodeToDelete = instance.nodes.indexOf(instance.nodes.firstOrNull { it.sequence == node.sequence })


        // The slot keeps its position in _nodes, so index-based lookups by later code still line
        // up.
        instance._nodes.set(indexOfNodeToDelete, NodeFactory().cloneNode(node))

        // Without clearing startedAt, the triggerWorkflow call below would return the instance as
        // already completed.
        instance.startedAt = null // reset the startedAt from completed to nulled

        removeSubsequentNodes(node, instance)
        notifyOnUpdateObservers(instance)

        val result = triggerWorkflow(instance)
        // The instance is changed in place and returned. The triggerWorkflow result is not passed
        // on.
        return instance
    }

    /// Replaces a node in a blocked state. A blocked node can be replaced by building
    /// a new one from a node definition, deleting the old node and triggering execution from
    /// the recreate node.
    /// A successfully executed node instance in a completed state can also be replaced if editableAfterExecution
    /// of the node is set to true.
    /// - Parameter node: node to replace
    suspend fun replaceNode(instance: WorkflowInstance, inputs: NodeInputs, node: Node): WorkflowResult {
        if (LogLevel.Verbose <= LogConfig.level) {
            LogConfig.logger.log("[WE] ${"Replacing node [${node.id}] in Workflow [${instance.instanceId}]"}")
        }
        // A node whose executionStatus is executed and editableAfterExecution is set to true can be replaced without fully
        // deleting all subsequent nodes
        if (LogLevel.Verbose <= LogConfig.level) {
            LogConfig.logger.log("[WE] ${"isEditableAfterExecution is ${node.isEditableAfterExecution} and the execution status of the node is ${node.executionStatus}"}")
        }
        // Editable executed nodes are re-run in place, so the nodes after them survive. Every
        // other case goes through deleteNode.
        if (node.executionStatus === Node.ExecutionStatus.Executed && node.isEditableAfterExecution) {
            // Find the index of the node to delete
            val indexOfNodeToReplace = instance.nodes.indexOfFirst { it.sequence == node.sequence && it.nodeDefinition.id == node.nodeDefinition.id }
            if (LogLevel.Verbose <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"indexOfNodeToReplace is $indexOfNodeToReplace"}")
            }
            instance.startedAt = null
            // Setting Blocked is what makes the node show up in
            // blockedNodesOrderedByExecutionPriority when triggerNode resumes.
            node.executionStatus = Node.ExecutionStatus.Blocked
            instance._nodes[indexOfNodeToReplace] = node
            return triggerNode(instance, inputs, node)
        } else {
            val instance = deleteNode(instance, node)
            // Looked up again because deleteNode put a copy into this slot. The copy, not the
            // passed node, is what gets triggered.
            val indexOfNodeToReplace = instance.nodes.indexOfFirst { it.sequence == node.sequence && it.nodeDefinition.id == node.nodeDefinition.id }
            return triggerNode(instance, inputs, instance.nodes[indexOfNodeToReplace])
        }
    }

    /// Executes a workflow instance. If `startedAt` is not nil the workflow is already completed
    /// and is returned unchanged, as is a workflow that has errors. Blocked nodes are resumed when
    /// available; otherwise the initial nodes of the workflow are created and triggered.
    /// - Parameter instance: The workflow instance to be triggered.
    /// - Parameter inputs: initial input values supplied to execute the workflow.
    /// - Parameter node: Node passed on to the execution context.
    /// - Returns: A `WorkflowResult` object encapsulating the result after triggering the workflow execution.
    suspend fun triggerNode(instance: WorkflowInstance, inputs: NodeInputs, node: Node?): WorkflowResult {
        // Completion is checked before faults, so a completed instance is returned even if it has
        // outputs.
        if (instance.startedAt != null) {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Workflow [${instance.instanceId}] was triggered and found to be completed"}")
            }
            if (LogLevel.Verbose <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Workflow instance: ${instance.toSnapshot().encodeToString()}"}")
            }
            return WorkflowResult(instance)
        } else if (!instance.outputs.isNullOrEmpty()) {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Workflow [${instance.instanceId}] was triggered and found to be faulted"}")
            }
            if (LogLevel.Verbose <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Workflow instance: ${instance.toSnapshot().encodeToString()}"}")
            }
            return WorkflowResult(instance)
        }

        // Set up execution context.
        val context = WorkflowExecutionContext(inputs, instance, node, this)

        // Blocked nodes take precedence. Initial nodes are created only when nothing is blocked,
        // so they are never created twice for a running instance.
        val blockedNodes = instance.blockedNodesOrderedByExecutionPriority
        if (blockedNodes.isNotEmpty()) {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Workflow [${instance.instanceId}] resumed with blocked nodes available"}")
            }
            if (LogLevel.Verbose <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Blocked nodes: ${blockedNodes.map { """Name (${it.name}) Id (${it.id}) Type (${it.nodeDefinition.type}) Sequence (${it.sequence})""" }}"}")
            }

            if (LogLevel.Verbose <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Executed nodes: ${instance.executedNodes.map { """Name (${it.name}) Id (${it.id}) Type (${it.nodeDefinition.type}) Sequence (${it.sequence})""" }}"}")
            }
            context.addNodes(blockedNodes)
        } else {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${"Workflow [${instance.instanceId}] triggered without blocked nodes"}")
            }
            this.createInitialNodes(
                connectionDefinitions = instance.workflowDefinitionVersion.connections,
                nodeDefinitions = instance.workflowDefinitionVersion.nodeDefinitions,
                executionContext = context,
            )
        }
        triggerNodes(context)

        // Notify observers that the workflow instance changed.
        notifyOnUpdateObservers(instance)

        return WorkflowResult(instance)
    }

    /// Simply relegates to `triggerNode` since it's basically the same thing
    suspend fun triggerWorkflow(instance: WorkflowInstance): WorkflowResult {
        return triggerNode(instance, NodeInputs.empty(), null)
    }

    /// Triggers the first nodes of a workflow
    /// - Parameter connectionDefinitions: The list of connection definitions for the workflow.
    /// - Parameter nodeDefinitions: The list of node definitions for the workflow.
    /// - Parameter executionContext: The associated `WorkflowExecutionContext` object.
    /// - Returns: A list of initial nodes created from the definitions.
    fun createInitialNodes(connectionDefinitions: List<ConnectionDefinition>, nodeDefinitions: List<NodeDefinition>, executionContext: WorkflowExecutionContext): List<Node> {
        // Self-loops are dropped, so a node connected only to itself can still be an initial node.
        val connectionsExcludeSelfLoop = connectionDefinitions.filter { it.destinationNodeId != it.sourceNodeId }
        val sourceNodes = connectionsExcludeSelfLoop.map { it.sourceNodeId }.toHashSet()

        // Only definitions whose id is never a sourceNodeId are instantiated. With connections
        // whose sources are B and C, every definition except B and C starts the workflow.
        val initialNodes = executionContext.workflow.instantiateNodes(
            nodeDefinitions,
            fun(node): Boolean {
                return !sourceNodes.contains(node.id)
            },
        )

        // Added to the instance as well as the context, so they persist after this call.
        executionContext.workflow._nodes.addAll(initialNodes)
        executionContext.addNodes(initialNodes)
        if (LogLevel.Verbose <= LogConfig.level) {
            LogConfig.logger.log("[WE] ${"Initial nodes to trigger for workflow [${executionContext.workflow.instanceId}] are ${initialNodes.map { """Name (${it.name}) Id (${it.id}) Type (${it.nodeDefinition.type}) Sequence (${it.sequence})""" }}"}")
        }

        return initialNodes
    }
}

/**
 * Told by the runner each time a workflow instance has changed.
 */
interface INodeExecutionObserver {
    suspend fun onWorkflowUpdated(instance: WorkflowInstance)
}
