/*
 * Marks a node executed with its completion time and records its outcome names as node output. It
 * then activates the workflow connections whose outcome matches one of those names. The Clock
 * comes from Koin, so one must be registered before execute runs.
 */
package app.workflow.node

import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.putOutput
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import logging.LogLevel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

data class OutcomeResult(val outcomes: Set<String>) : NodeAction, KoinComponent {

    constructor(outcome: String) : this(setOf(outcome))

    override fun execute(currentNode: Node, executionContext: WorkflowExecutionContext) {
        currentNode.executionStatus = Node.ExecutionStatus.Executed
        currentNode.completedDate = get<Clock>().now()

        if (LogLevel.Info <= LogConfig.level) {
            LogConfig.logger.log("[WE] Workflow [${executionContext.workflow.nodes}], Node [${currentNode.nodeDefinition.name}] is in executed state with outcomes: $outcomes")
        }

        // The exec-only outcome stops here: the node counts as executed but stores no output and
        // activates no connections.
        if (outcomes.any { it == "EXEC_ONLY_OUTCOME" })
            return

        // A single outcome is stored as a string under "outcome" and several as a list under
        // "outcomes", while an empty set stores nothing.
        if (outcomes.size == 1) {
            currentNode.putOutput(outcomes.first(), "outcome", String.serializer())
        } else if (outcomes.size > 1) {
            currentNode.putOutput(
                outcomes.toList(), "outcomes", ListSerializer(String.serializer()))
        }

        // pendingNodes
        val pendingNodes = executionContext.workflow.workflowDefinitionVersion.connections
            .filter { it.destinationNodeId == currentNode.nodeDefinition.id }
            .filter { connection ->
                val outputOutcome = connection.outcome ?: ""
                // A connection with a null or empty outcome matches "Done", so for example a node
                // finished with doneOutcome() activates it.
                val outcomeCleaned = if (outputOutcome.isEmpty()) "Done" else outputOutcome
                outcomes.any { it == outcomeCleaned }
            }

        if (LogLevel.Verbose <= LogConfig.level) {
            LogConfig.logger.log("[WE] Number of possible nodes that will be activated: ${pendingNodes.size}  $pendingNodes")
        }

        executionContext.activateConnections(pendingNodes)
    }
}
