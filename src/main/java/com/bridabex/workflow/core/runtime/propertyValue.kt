/*
 * Turns an ExpressionDefinition into a typed value: the evaluator for its syntax produces a String
 * from a template map of the variables and nodes, and that String is decoded as JSON into T.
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
 * The function is inline with a reified T because the fallback branch needs T's full type to find
 * a serializer at run time.
 */
@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> propertyValue(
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
        // Decoding errors are not handled here; for example, the text abc with an Int serializer
        // throws SerializationException to the caller.
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
