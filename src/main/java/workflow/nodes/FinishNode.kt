/*
 * Defines a workflow node whose trigger ignores its execution context and always returns
 * doneOutcome(); the companion object acts as the builder for this node under the type "Finish".
 */
package workflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class FinishNode(
    override val nodeProperties: NodeProperties
) : Node {
    override suspend fun trigger(parentNode: WorkflowExecutionContext): NodeAction {
        return doneOutcome()
    }

    companion object Finish : NodeBuilder {
        /**
         * Both createNode and type delegate to this one builder, so the reported type always
         * matches the name passed here.
         */
        private val factory: NodeBuilder = NodeBuilder.create("Finish", ::FinishNode)
        override fun createNode(nodeProperties: NodeProperties): Node {
            return factory.createNode(nodeProperties)
        }

        override val type: String get() = factory.type
    }
}
