/*
 * Evaluates an expression against variables and nodes with the evaluator chosen by its syntax,
 * then parses the String result as JSON into T, using the caller's serializer when one is given.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import app.taskstate.ExpressionDefinition
import app.taskstate.Variable

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> rawOutput(
    expression: ExpressionDefinition,
    variables: List<Variable>,
    nodes: List<Node>,
    serializer: KSerializer<T>?
): T {
    val json = getDefaultJson()
    val expressionEvaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expressionInstance = Expression<Any>(expression.syntax, expression.expression)
    // The map is built from the passed lists on every call, so evaluation sees exactly the
    // variables and nodes supplied.
    val templateMap = createTemplateMap(variables, nodes)
    val result = expressionEvaluator.evaluate(expressionInstance, templateMap, typeOf<String>()) as String
    // The explicit serializer is used as given; only a null argument falls back to a lookup keyed
    // by the reified type of T.
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
