/*
 * Maps a node type string to a function that builds a Node from NodeProperties; create wraps a
 * plain lambda as a builder without declaring a class.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties

interface NodeBuilder {

    /**
     * Key under which NodeRegistry stores and finds this builder.
     */
    val type: String

    fun createNode(nodeProperties: NodeProperties): Node

    companion object {

        fun create(type: String, builder: (properties: NodeProperties) -> Node) : NodeBuilder {
            return ProvidedNodeBuilder(type, builder)
        }
    }
}

private class ProvidedNodeBuilder(
    override val type: String,
    private val builder: (properties: NodeProperties) -> Node
) : NodeBuilder {

    override fun createNode(nodeProperties: NodeProperties): Node {
        return builder(nodeProperties)
    }
}
