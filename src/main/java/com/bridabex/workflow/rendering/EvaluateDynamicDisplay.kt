/*
 * Renders the dynamic display template for one screen of a workflow instance. It takes the first
 * display in the definition version whose screen matches and parses its template as a Liquid
 * expression. It then gets the evaluator for that syntax from the default registry and evaluates
 * the expression against a map built from the definition's variables and the instance's nodes. Any
 * failure other than cancellation prints its stack trace and logs its message when the error level
 * is enabled, then yields null.
 */
package com.bridabex.workflow.rendering

import logging.LogLevel
import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.expression.toLiquidExpression
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

object DynamicUIUtils {
    suspend fun evaluateDynamicDisplay(
        workflow: WorkflowInstance,
        screen: String
    ): String? {
        // A missing display or a null template both end in null.
        val display = workflow.workflowDefinitionVersion.dynamicDisplays.find { it.screen == screen }
            ?: return null
        val template = display.template ?: return null
        try {
            // Parse template syntax
            val expr = Expression.toLiquidExpression<Any>(template)

            // Get appropriate evaluator
            val evaluator = EvaluatorRegistry.default.getEvaluator(expr.syntax)

            // Create context variables
            val context = createTemplateMap(
                workflow.workflowDefinitionVersion.variables,
                workflow.nodes
            )

            // Evaluate
            return evaluator.evaluate(expr, context, typeOf<String>()) as String?
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation propagates rather than turning into null.
            if (e is CancellationException) throw e
            if (LogLevel.Error <= LogConfig.logLevel) {
                e.printStackTrace()
                e.message?.let { msg ->
                    if (LogLevel.Error <= LogConfig.logLevel) {
                        LogConfig.logger.error("[WE] $msg")
                    }
                }
            }
            return null
        }
    }
}
