/*
 * Appends a node to a list only when no listed node shares its id.
 */
package com.bridabex.workflow.core.runtime.models

object NodeUtils {
    private val Constants = mutableMapOf<String, Any?>()

    val constants: Map<String, Any?> get() = Constants

    fun addUniqueNode(
        list: MutableList<Node>,
        node: Node
    ) {
        addIfMissing(list, node)
    }

    private fun addIfMissing(
        list: MutableList<Node>,
        node: Node
    ) {
        // Id match alone decides; the earlier node is kept.
        if (list.none { it.id == node.id }) {
            list.add(node)
        }
    }
}
