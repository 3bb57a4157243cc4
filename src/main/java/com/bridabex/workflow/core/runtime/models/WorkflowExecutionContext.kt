/*
 * Tracks the nodes one run step works on and serves as a read-only map for template evaluation.
 * Its node lists grow through addNode, addPendingNode and activateConnections, which either reuses
 * a blocked node of the workflow or creates a new one and also registers it on the workflow. Every
 * Map call rebuilds the template map from the workflow's variables, its nodes and its last result,
 * so reads reflect the workflow's current state.
 */
package com.bridabex.workflow.core.runtime.models

import app.taskstate.ConnectionDefinition
import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.WorkflowRunner
import logging.LogLevel

class WorkflowExecutionContext(
    private val input: NodeInputs,
    val workflow: WorkflowInstance,
    private val currentNode: Node?,
    val runner: WorkflowRunner
) : Map<String, Any?> {
    val nodes = mutableListOf<Node>()
    val pendingNodes = mutableListOf<Node>()

    /**
     * Only the nodes in this context, unlike workflow.blockedNodes which scans all workflow nodes.
     */
    val blockedNodes get() = nodes.filter { it.executionStatus == Node.ExecutionStatus.Blocked }

    val lastResult: Any?
        get() = workflow.scope.lastResult

    private val templateMap: Map<String, Any?>
        get() {
            // Built anew on every access; the later puts replace any same-named keys from the
            // definition map, so "lastResult" always holds the scope value.
            return buildMap {
                // Add template values from definitions
                putAll(
                    createTemplateMap(
                        workflow.workflowDefinitionVersion.variables,
                        workflow.nodes
                    )
                )

                // Add context-specific values
                put("lastResult", lastResult)
                put("workflowExecutionContext", this@WorkflowExecutionContext)
            }
        }

    fun addNode(node: Node) {
        NodeUtils.addUniqueNode(nodes, node)
    }

    fun addNodes(nodes: List<Node>) {
        nodes.forEach(::addNode)
    }

    fun addPendingNode(node: Node) {
        NodeUtils.addUniqueNode(pendingNodes, node)
    }

    fun removeNode(node: Node) {
        // Removal uses equality, not id; a node missing from either list is ignored.
        nodes.remove(node)
        pendingNodes.remove(node)
    }

    fun activateConnections(connectionDefinitions: List<ConnectionDefinition>) {
        connectionDefinitions.forEach { connection ->
            val blockedNode = workflow.blockedNodes.firstOrNull { it.nodeDefinition.id == connection.sourceNodeId }
            if (blockedNode != null) {
                if (LogLevel.Info <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Activating blocked node: [${blockedNode.nodeDefinition.type}] with sequence: ${blockedNode.sequence}")
                }
                addNode(blockedNode)
            } else {
                val nodeDef = workflow.instantiateMatchingNodes { it.id == connection.sourceNodeId }.firstOrNull()
                    ?: run {
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] NodeDefinition not found for ${connection.sourceNodeId}")
                        }
                        // Throws IllegalStateException; nodes added for earlier connections in
                        // this call stay added.
                        error("NodeDefinition not found for ${connection.sourceNodeId}")
                    }
                if (LogLevel.Info <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Workflow [${workflow.instanceId}], Activating node: [${nodeDef.nodeDefinition.type}] with sequence: ${nodeDef.sequence}")
                }
                addNode(nodeDef)
                // A new node must also join the workflow, otherwise later sequence numbering and
                // snapshots would miss it.
                workflow._nodes.add(nodeDef)
            }
        }
    }

    // Direct Map implementation methods
    override fun get(key: String): Any? {
        return templateMap[key]
    }

    override fun containsKey(key: String): Boolean {
        return templateMap.containsKey(key)
    }

    override fun containsValue(value: Any?): Boolean = templateMap.containsValue(value)

    override fun isEmpty(): Boolean = templateMap.isEmpty()

    fun get(
        node: Node,
        key: String
    ): Any? {
        // Inputs are visible only for the current node; with no current node this always returns
        // null.
        return if (node.id == currentNode?.id) {
            input.getInput(key)
        } else {
            null
        }
    }

    override val keys: Set<String>
        get() = templateMap.keys

    override val size: Int
        get() = templateMap.size

    override val values: Collection<Any?>
        get() = templateMap.values

    override val entries: Set<Map.Entry<String, Any?>>
        get() = templateMap.entries
}
