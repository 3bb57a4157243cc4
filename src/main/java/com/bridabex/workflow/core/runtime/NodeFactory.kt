/*
 * Builds runtime nodes by filling NodeProperties and handing them to the injected NodeRegistry,
 * which picks a builder by the definition's type. Both paths set state from the definition's
 * state, output to an empty object, status to Blocked, no completed date and the clock's current
 * time. createNode gives the node a new id; cloneNode keeps the source node's id, sequence,
 * variables and child nodes.
 */
package com.bridabex.workflow.core.runtime

import app.taskstate.NodeDefinition
import app.taskstate.Variable
import com.bridabex.utils.generateUuid
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NodeFactory : KoinComponent {
    /**
     * Both are injected lazily through Koin, so a Clock and a NodeRegistry must be registered
     * before the first node is made.
     */
    private val clock by inject<Clock>()
    private val registry by inject<NodeRegistry>()

    fun createNode(nodeDefinition: NodeDefinition,
                   sequence: Int,
                   variables: List<Variable>?,
                   nodes: List<Node>): Node{
        val nodeProperties = NodeProperties(
            id = generateUuid(),
            nodeDefinition = nodeDefinition,
            state = MutableJsonObject(nodeDefinition.state.jsonObject),
            output = MutableJsonObject(JsonObject(emptyMap())),
            executionStatus = Node.ExecutionStatus.Blocked,
            completedDate = null,
            createdDate = clock.now(),
            sequence = sequence,
            variables = variables,
            nodes = nodes
        )
        return registry.createNode(nodeProperties)
    }

    fun cloneNode(node: Node): Node {
        val nodeProperties = NodeProperties(
            id = node.id,
            nodeDefinition = node.nodeDefinition,
            state = MutableJsonObject(node.nodeDefinition.state.jsonObject),
            output = MutableJsonObject(JsonObject(emptyMap())),
            executionStatus = Node.ExecutionStatus.Blocked,
            completedDate = null,
            createdDate = clock.now(),
            sequence = node.sequence,
            variables = node.variables,
            nodes = node.nodes
        )
        return registry.createNode(nodeProperties)
    }
}
