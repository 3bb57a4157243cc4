/*
 * Produces a T? from an expression: the evaluator for its syntax renders a String from a template
 * map of the variables and nodes, and the default Json decodes that String.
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
 * T is unbounded and reified, so a nullable type argument such as Int? gets a serializer that
 * turns the JSON text null into null.
 */
@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> rawOutputOrNull(
    expression: ExpressionDefinition,
    variables: List<Variable>,
    nodes: List<Node>,
    serializer: KSerializer<T>?
): T? {
    val json = getDefaultJson()
    val expressionEvaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expressionInstance = Expression<Any>(expression.syntax, expression.expression)
    val templateMap = createTemplateMap(variables, nodes)
    // Evaluation is always requested as String; an evaluator that yields another type fails with
    // ClassCastException here.
    val result = expressionEvaluator.evaluate(expressionInstance, templateMap, typeOf<String>()) as String
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
