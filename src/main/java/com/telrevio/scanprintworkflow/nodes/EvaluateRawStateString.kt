/*
 * Evaluates an ExpressionDefinition over a node's template data and returns the result as a String
 * for ApiCallNodeRawStateDelegate2, parsing the text as JSON only when a serializer is given.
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

suspend fun evaluateRawStateString(expression: ExpressionDefinition, variables: List<Variable>?, nodes: List<Node>, serializer: KSerializer<String>?): String {
    val json = defaultJson
    val evaluator = EvaluatorRegistry.instance.getEvaluator(expression.syntax)
    val expr = Expression<Any>(expression.syntax, expression.expression)
    return (evaluator.evaluate(expr, createTemplateMap(variables, nodes), typeOf<String>()) as String).let {
        // With a serializer the text is parsed as JSON, so for the plain String serializer it must
        // carry its quotes: the text "abc", quotes included, decodes to abc.
        serializer?.let { s ->
            json.decodeFromString(s, it)
        } ?: run {
            // Without a serializer the evaluated text is used as is, the empty string included
            it
        }
    }
}
