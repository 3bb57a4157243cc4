/*
 * Evaluates the expression to text through the evaluator matched to its syntax and decodes that
 * text as JSON, returning it as T?; the template data comes from the given variables and nodes.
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
 * With an unbounded reified T, callers may pass a nullable type so that serializer<T>() accepts
 * the JSON text null.
 */
@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> outputOrNull(
    expression: ExpressionDefinition,
    variables: List<Variable>,
    nodes: List<Node>,
    serializer: KSerializer<T>?
): T? {
    val json = getDefaultJson()
    val expressionEvaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expressionInstance = Expression<Any>(expression.syntax, expression.expression)
    val templateMap = createTemplateMap(variables, nodes)
    // Evaluation is always asked for a String; a non-String value raises ClassCastException at
    // this cast.
    val result = expressionEvaluator.evaluate(expressionInstance, templateMap, typeOf<String>()) as String
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
