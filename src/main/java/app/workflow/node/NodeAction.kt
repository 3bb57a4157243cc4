package app.workflow.node

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

/**
 * What a node's trigger hands back: the runner executes it on the node and the execution context.
 */
interface NodeAction {
    fun execute(currentNode: Node, executionContext: WorkflowExecutionContext)
}
