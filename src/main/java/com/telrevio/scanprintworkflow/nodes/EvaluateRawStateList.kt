/*
 * Evaluates an ExpressionDefinition with the evaluator registered for its syntax, over a template
 * map built from the given variables and nodes, and parses the resulting text as a
 * List<KeyedExpression> for ApiCallNodeRawStateDelegate3.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.bridabex.utils.defaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import app.taskstate.ExpressionDefinition
import app.taskstate.Variable
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

suspend fun evaluateRawStateList(expression: ExpressionDefinition, variables: List<Variable>?, nodes: List<Node>, serializer: KSerializer<List<KeyedExpression>>?): List<KeyedExpression> {
    val json = defaultJson
    val evaluator = EvaluatorRegistry.instance.getEvaluator(expression.syntax)
    val expr = Expression<Any>(expression.syntax, expression.expression)
    // The evaluated text must be a JSON array; for example, the text [] gives an empty list, while
    // text that is not valid JSON throws rather than returning null.
    return (evaluator.evaluate(expr, createTemplateMap(variables, nodes), typeOf<String>()) as String).let {
        serializer?.let { s ->
            json.decodeFromString(s, it)
        } ?: run {
            json.serializersModule
            json.decodeFromString(kotlinx.serialization.serializer<List<KeyedExpression>>(), it)
        }
    }
}
