/*
 * Defines a workflow node type registered as "Fork" whose trigger does no work and returns the
 * done outcome at once. The companion object serves as the node's builder and forwards both the
 * type and node creation to a delegate. That delegate comes from NodeBuilder.create, given a
 * lambda that constructs ForkNode.
 */
package com.bridabex.workflow.nodes.controlflows

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class ForkNode(override val nodeProperties: NodeProperties) : Node {
    companion object : NodeBuilder {
        private val delegate: NodeBuilder = NodeBuilder.create("Fork") { nodeProperties ->
            ForkNode(nodeProperties)
        }

        override val type: String
            get() = delegate.type

        override fun createNode(nodeProperties: NodeProperties): Node {
            return delegate.createNode(nodeProperties)
        }
    }

    /**
     * Completes immediately and leaves the execution context untouched.
     */
    override suspend fun trigger(context: WorkflowExecutionContext): NodeAction {
        return doneOutcome()
    }
}
