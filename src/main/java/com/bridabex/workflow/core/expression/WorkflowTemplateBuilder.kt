package com.bridabex.workflow.core.expression

import logging.LogLevel
import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeUtils
import app.taskstate.Variable

/**
 * Creates a template map of the workflow including default values
 * @param variables Used for injecting the variables defined in the workflow
 * @param nodes The nodes in the workflow
 * @return A Map of all keys which represent default commons which the workflow might have
 * like [Node], [Variable]s, etc.
 */
fun createTemplateMap(
    variables: List<Variable>?,
    nodes: List<Node>
): Map<String, Any?> {
    val logConfig = LogConfig
    // Only logged when the configured level admits verbose messages
    if (LogLevel.Verbose <= logConfig.logLevel) {
        logConfig.defaultLogger.log("[WE] Creating workflow template map")
    }
    // Null when variables is null; duplicate names keep the last value.
    val context = variables?.associate {
        it.name to it.value
    }
    val activities = nodes.associateBy { it.name }
    // Sorted first so each type's list, and its first and last, follow sequence order.
    val sortedNodes = nodes.sortedWith { n1, n2 ->
        compareValues(n1.sequence, n2.sequence)
    }
    val activityTypes = sortedNodes.groupBy {
        it.nodeDefinition.type
    }.mapValues {
        ActivityExecutionList(it.value)
    }
    // Constants are added last, so a same-named constant replaces one of these keys.
    return mapOf(
        "Variables" to context,
        "Activities" to activities,
        "ActivityType" to activityTypes
    ) + NodeUtils.constants
}
