/*
 * Provides the node action that moves a node into the Blocked state and hands it back to the
 * execution context, logging at verbose level.
 */
package app.workflow.node

import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import logging.LogLevel

class BlockedNodeAction : NodeAction {
    override fun execute(currentNode: Node, executionContext: WorkflowExecutionContext) {
        // A cancelled node stays cancelled, and it is neither logged nor re-added to the context.
        if (currentNode.executionStatus != Node.ExecutionStatus.Cancelled) {
            currentNode.executionStatus = Node.ExecutionStatus.Blocked
            if (LogLevel.Verbose <= LogConfig.level) {
                LogConfig.logger.log("[WE] Workflow [${executionContext.workflow.nodes}], Node [${currentNode.nodeDefinition.name}] is in blocked state")
            }
            executionContext.addNode(currentNode)
        }
    }
}
