/*
 * Resolves an expression to a value of T in two stages: evaluation to a String by the evaluator
 * matched to the expression's syntax, then JSON decoding of that String with the default Json.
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

/**
 * T is reified so the fallback branch can look up its serializer at the call site; passing a
 * serializer skips that lookup.
 */
@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> modelPropertyValue(
    expression: ExpressionDefinition,
    variables: List<Variable>,
    nodes: List<Node>,
    serializer: KSerializer<T>?
): T {
    val json = getDefaultJson()
    val expressionEvaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expressionInstance = Expression<Any>(expression.syntax, expression.expression)
    val templateMap = createTemplateMap(variables, nodes)
    val result = expressionEvaluator.evaluate(expressionInstance, templateMap, typeOf<String>()) as String
    return if (serializer != null) {
        // Malformed or mismatched text is not caught here, so the SerializationException from
        // decodeFromString reaches the caller.
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
