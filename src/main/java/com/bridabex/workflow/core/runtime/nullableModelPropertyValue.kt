/*
 * Evaluates the expression to a String with the evaluator for its syntax, using variables and
 * nodes as the template data, then decodes that String as JSON into the declared T? result.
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
 * T has no Any bound, so a nullable type argument is allowed, and its serializer from the reified
 * lookup can decode the JSON text null to null.
 */
@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> nullableModelPropertyValue(
    expression: ExpressionDefinition,
    variables: List<Variable>,
    nodes: List<Node>,
    serializer: KSerializer<T>?
): T? {
    val json = getDefaultJson()
    val expressionEvaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expressionInstance = Expression<Any>(expression.syntax, expression.expression)
    // The template map is a local built on each call from the passed variables and nodes; nothing
    // is kept between calls.
    val templateMap = createTemplateMap(variables, nodes)
    val result = expressionEvaluator.evaluate(expressionInstance, templateMap, typeOf<String>()) as String
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
