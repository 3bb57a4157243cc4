/*
 * Holds node builders keyed by type string and creates each runtime node through the builder for
 * its definition's type. A builder registered or merged for a type already present replaces the
 * earlier one, so the last registration wins. createDefault bundles the built-in control-flow,
 * start, finish and timer builders.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.nodes.controlflows.ForkNode
import com.bridabex.workflow.nodes.controlflows.FormSectionNode
import com.bridabex.workflow.nodes.controlflows.IfElseNode
import com.bridabex.workflow.nodes.controlflows.JoinNode
import com.bridabex.workflow.nodes.controlflows.SwitchNode
import com.bridabex.workflow.nodes.timers.TimerNode
import logging.LogLevel
import workflow.nodes.FinishNode
import workflow.nodes.StartNode

class NodeRegistry() {

    private val builders = mutableMapOf<String, NodeBuilder>()

    constructor(vararg nodeBuilders: NodeBuilder) : this() {
        nodeBuilders.forEach {
            register(it)
        }
    }

    fun mergeFrom(otherRegistry: NodeRegistry) {
        // Copies the other registry's entries at call time, overwriting same-type entries here;
        // later registrations in the other registry do not show up here.
        builders.putAll(otherRegistry.builders)
    }

    fun register(nodeBuilder: NodeBuilder) {
        builders[nodeBuilder.type] = nodeBuilder
    }

    fun createNode(nodeProperties: NodeProperties) : Node {
        val builder = builders[nodeProperties.nodeDefinition.type]
        // For an unregistered type, the message is logged when error logging is enabled, and
        // checkNotNull then throws IllegalStateException with that same message.
        checkNotNull(builder) {
            val message = "Cannot create this type of node: " +
                    nodeProperties.nodeDefinition.type +
                    ". Please check that this type is registered properly"

            if (LogLevel.Error <= LogConfig.level) {
                LogConfig.logger.error("[WE] $message")
            }

            message
        }
        return builder.createNode(nodeProperties)
    }

    companion object {
        fun createDefault(): NodeRegistry = NodeRegistry(
            IfElseNode,
            SwitchNode,
            ForkNode,
            JoinNode,
            FormSectionNode,
            StartNode.Finish,
            FinishNode.Finish,
            TimerNode
        )
    }

}
