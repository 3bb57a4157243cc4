/*
 * Evaluates an ExpressionDefinition against a node's template data and parses the resulting text
 * as an Expression<String>, for the evaluating read in ApiCallNodeRawStateDelegate1.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.defaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import app.taskstate.ExpressionDefinition
import app.taskstate.Variable
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

suspend fun evaluateRawStateExpression(expression: ExpressionDefinition, variables: List<Variable>?, nodes: List<Node>, serializer: KSerializer<Expression<String>>?): Expression<String> {
    val json = defaultJson
    val evaluator = EvaluatorRegistry.instance.getEvaluator(expression.syntax)
    val expr = Expression<Any>(expression.syntax, expression.expression)
    // The evaluator picked by syntax is asked for a String, and that text must itself be JSON for
    // an Expression<String>; a non-String result or unparsable text throws to the caller, where
    // the delegate falls back to a direct decode.
    return (evaluator.evaluate(expr, createTemplateMap(variables, nodes), typeOf<String>()) as String).let {
        serializer?.let { s ->
            json.decodeFromString(s, it)
        } ?: run {
            json.serializersModule
            json.decodeFromString(Expression.serializer(kotlinx.serialization.serializer<String>()), it)
        }
    }
}
