/*
 * Helps expose nodes to korlibs templates and narrows node definitions to the ones a set of
 * connections touches. nodeDynamicType returns a DynamicType whose shape first registers the
 * common Node properties, then runs the callback once to add type-specific ones.
 */
package com.bridabex.workflow.core.runtime

import app.taskstate.ConnectionDefinition
import app.taskstate.NodeDefinition
import com.bridabex.workflow.core.runtime.models.Node
import korlibs.template.dynamic.DynamicTypeScope
import korlibs.template.dynamic.DynamicShape
import korlibs.template.dynamic.DynamicType

fun <T : Node> nodeDynamicType(callback: DynamicShape<T>.() -> Unit): DynamicType<T> {
    return DynamicShapeProvider(callback)
}

fun List<ConnectionDefinition>.filterByOutcomes(nodeDefinitions: List<NodeDefinition>): List<NodeDefinition> {
    // Ids from both ends of each connection count, so a node that only starts or only ends a
    // connection is kept; the result keeps the order of nodeDefinitions.
    val nodeDefinitionIds = this.map { it.destinationNodeId }
        .plus(this.map { it.sourceNodeId }).distinct()
    return nodeDefinitions.filter { it.id in nodeDefinitionIds }
}

private class DynamicShapeProvider<T : Node>(callback: DynamicShape<T>.() -> Unit) : DynamicType<T> {

    private val shape = DynamicShape<T>()
        .apply {
            register(Node::executionStatus)
            register(Node::name)
            register(Node::title)
            register(Node::description)
            register(Node::outcome)
            register(Node::outcomes)
            callback.invoke(this)
        }

    override val DynamicTypeScope.__dynamicShape: DynamicShape<T>
        get() = shape
}
