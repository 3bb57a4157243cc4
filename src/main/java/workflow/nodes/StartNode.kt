/*
 * Defines a workflow node that returns doneOutcome() from trigger without reading its context; its
 * companion, named Finish, builds these nodes under the type "Start".
 */
package workflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class StartNode(
    override val nodeProperties: NodeProperties
) : Node {
    override suspend fun trigger(parentNode: WorkflowExecutionContext): NodeAction {
        return doneOutcome()
    }

    companion object Finish : NodeBuilder {
        /**
         * Both createNode and type delegate to this single builder, so the companion reports the
         * type "Start" despite its name.
         */
        private val factory: NodeBuilder = NodeBuilder.create("Start", ::StartNode)
        override fun createNode(nodeProperties: NodeProperties): Node {
            return factory.createNode(nodeProperties)
        }

        override val type: String get() = factory.type
    }
}
