package com.bridabex.workflow.nodes.controlflows

import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.filterByOutcomes
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import logging.LogLevel
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.execOnlyOutcome
import app.taskstate.NodeDefinition
import app.taskstate.WorkflowDefinitionVersion

/**
 * This [Node] implementation is a control flow created to combine other nodes and represent them as a
 * single node. We refer to these nodes as a FormSection and the ids of the grouped nodes are stored in
 * the state of the [FormSectionNode].
 */
class FormSectionNode(override val nodeProperties: NodeProperties) : Node {

    /**
     * Ids of the node definitions grouped in this section. The delegate is built with required set
     * to true, so a stored value is first tried as an expression and then as a plain list. With no
     * stored value and no default, reading it throws.
     */
    val nodeDefinitionIds: List<String> by RequiredStateDelegate<List<String>>(null, state, this, null, null, true)
    /**
     * Instance ids of the section's nodes. Set only when the section completes, and cleared while
     * any of them is Blocked. The state key is the property name because no name is passed.
     */
    var nodeInstanceIds: List<String>? by OptionalStateDelegate<List<String>>(null, state, null, this, null, true)
    /**
     * Ids returned when the section's root nodes were first triggered.
     */
    var rootNodeInstanceIds: List<String>? by OptionalStateDelegate<List<String>>(null, state, null, this, null, true)
    /**
     * Ids of the nodes triggered after the section completed. Cleared while the section is still
     * blocked.
     */
    var nodeInstanceIdsOutsideSection: List<String>? by OptionalStateDelegate<List<String>>(null, state, null, this, null, true)

    fun containsNode(workflow: WorkflowInstance, node: Node): Boolean {
        return this.collectSectionNodes(workflow.nodes, workflow.workflowDefinitionVersion.nodeDefinitions).map { it.id }
            .contains(node.id)
    }

    /**
     * Connections leaving this node that are also connections between the section's own
     * definitions are dropped. Only the flow after the section remains.
     */
    fun getNodeDefinitionsOutsideSection(workflowDefinitionVersion: WorkflowDefinitionVersion): List<NodeDefinition> {
        val sectionNodeDefinitions = this.filterSectionNodeDefinitions(workflowDefinitionVersion.nodeDefinitions)
        val sectionConnections = workflowDefinitionVersion.connectionsConnectedTo(sectionNodeDefinitions)
        val targetConnections =
            workflowDefinitionVersion.getOutgoingConnections(nodeDefinition).filter {
                !sectionConnections.contains(it)
            }
        val filteredConnections = targetConnections.filterByOutcomes(workflowDefinitionVersion.nodeDefinitions)
        // Drops this section's own definition so the node never retriggers itself.
        return filteredConnections.filter { it.id != nodeDefinition.id }
    }

    fun filterSectionNodeDefinitions(nodeDefinitions: List<NodeDefinition>): List<NodeDefinition> {
        return nodeDefinitions.filter { nodeDefinitionIds.contains(it.id) }
    }

    fun collectSectionNodes(
        nodes: List<Node>,
        nodeDefinitions: List<NodeDefinition>
    ): List<Node> {
        // Once executed, membership comes from the stored snapshot and is not recomputed. A null
        // snapshot gives an empty list.
        if (executionStatus == Node.ExecutionStatus.Executed) {
            return nodes.filter { nodeInstanceIds?.contains(it.id) ?: false }
        } else {
            // Executed sections of the same type have already claimed their instances, so those
            // instances are excluded below.
            val previousNestedFormSections = nodes.filter {
                it.nodeDefinition.type == type &&
                        it.executionStatus == Node.ExecutionStatus.Executed
            }
            val nestedNodeIds = mutableListOf<String>()
            previousNestedFormSections.forEach { node ->
                val section = FormSectionNode(node.nodeProperties)
                val ids = section.nodeInstanceIds
                ids?.let { nestedNodeIds.addAll(it) }
            }
            val sectionNodeDefinitions = this.filterSectionNodeDefinitions(nodeDefinitions)
            // A node qualifies only if its definition is in the section, it was created after this
            // node, and no executed section claimed it. Example: if this node has sequence 6, a
            // matching node with sequence 4 is skipped.
            return nodes.filter {
                sectionNodeDefinitions.contains(it.nodeDefinition) && it.sequence > this.sequence
                        && !nestedNodeIds.contains(it.id)
            }
        }

    }


    override suspend fun trigger(context: WorkflowExecutionContext): NodeAction {
        val collectedNodes = collectSectionNodes(context.workflow.nodes, context.workflow.workflowDefinitionVersion.nodeDefinitions)

        if (collectedNodes.isEmpty()) {
            /**
             * This happens only the first time the section is executed.
             * Section initialisation steps.
             * Trigger section children by trigger the initial nodes that are located on-top of the
             * section node directly
             */
            val sectionNodeDefinitions =
                this.filterSectionNodeDefinitions(context.workflow.workflowDefinitionVersion.nodeDefinitions)
            // Connections between section definitions, minus any that lead back into this section
            // node.
            val sectionTriggersOutConnections =
                context.workflow.workflowDefinitionVersion.connectionsConnectedTo(sectionNodeDefinitions)
                    .filter { it.destinationNodeId != this.nodeDefinition.id }
            if (LogLevel.Verbose <= LogConfig.minLevel) {
                LogConfig.logger.log("[WE] Calling triggerInitialNodes to activate the nodes inside the section")
            }
            val rootIds = context.runner.createInitialNodes(
                sectionTriggersOutConnections,
                sectionNodeDefinitions,
                context
            ).map { it.id }
            this.rootNodeInstanceIds = rootIds
            /**
             * We blocked the current node in to prevent it continue the flow until the other
             * nodes finished their work
             */
            return blockedAction()
        } else {
            /**
             * Nodes that belong to the section are still executing: in this case, we keep the
             * current node blocked in order to continue the flow again later
             */
            if (collectedNodes.any { it.executionStatus == Node.ExecutionStatus.Blocked }) {
                // Setting these to null removes both keys from state, so neither list stays stored
                // while the section is still running.
                this.nodeInstanceIdsOutsideSection = null
                this.nodeInstanceIds = null
                return blockedAction()
            }
        }
        // Reached only when section nodes exist and none of them is Blocked.
        val outNodeDefinitions = getNodeDefinitionsOutsideSection(context.workflow.workflowDefinitionVersion)
        if (LogLevel.Verbose <= LogConfig.minLevel) {
            LogConfig.logger.log("[WE] Calling triggerInitialNodes to activate the nodes outside the section")
        }
        // No connections are passed, so each definition outside the section is triggered as an
        // initial node.
        val outNodes = context.runner.createInitialNodes(emptyList(), outNodeDefinitions, context)
        this.nodeInstanceIdsOutsideSection = outNodes.map { it.id }
        // This snapshot is what collectSectionNodes returns once this node is Executed.
        this.nodeInstanceIds = collectedNodes.map { it.id }
        return execOnlyOutcome()
    }

    /**
     * Registers the builder under the type name "FormSection".
     */
    companion object : NodeBuilder by NodeBuilder.create("FormSection", ::FormSectionNode)
}
