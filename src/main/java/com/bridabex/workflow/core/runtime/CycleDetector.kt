package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

/**
 * Flags a loop once the executed pending nodes, or any of their suffixes longer than three, repeat
 * a block of node definition ids.
 */
class CycleDetector : LoopDetector {

    // KMP failure table over node definition ids: true when the list is made of a repeated block.
    private fun hasRepeatingPattern(nodes: List<Node>): Boolean{
        val n = nodes.size
        val pattern = IntArray(n + 1)

        var j = 0
        var i = 1

        while (i < n) {
            if (nodes[i].nodeDefinition.id == nodes[j].nodeDefinition.id) {
                i++
                j++
                pattern[i] = j
            } else if (j > 0) {
                j = pattern[j]
            } else {
                i++
            }
        }
        // pattern[n] is the longest proper prefix that is also a suffix. For A B A B it is 2 and 2
        // % (4 - 2) == 0, so true. For A B A it is 1 and 1 % 2 != 0, so false.
        val repetitionLength = pattern[n]
        return repetitionLength != 0 && (repetitionLength % (n - repetitionLength) == 0)
    }
    override fun detectLoop(
        node: Node,
        executionContext: WorkflowExecutionContext
    ): Boolean {
        val loop = executionContext.pendingNodes.filter{
            it.executionStatus == Node.ExecutionStatus.Executed
        }
        var iterations = loop
        // Lists of three or fewer never count, and each pass drops the oldest node.
        while (iterations.size > 3){
            if (hasRepeatingPattern(iterations)){
                return true
            }
            iterations = iterations.drop(1)
        }
        return false
    }
}

/**
 * Tells the runner, after each triggered node, whether the execution has run into a loop.
 */
interface LoopDetector {
    fun detectLoop(node: Node, executionContext: WorkflowExecutionContext): Boolean
}
