/*
 * Evaluates an ExpressionDefinition and decodes the produced text into T: the syntax selects the
 * evaluator, variables and nodes form the template map, and kotlinx.serialization turns the String
 * result into the typed value.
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
internal suspend inline fun <reified T> output(
    expression: ExpressionDefinition,
    variables: List<Variable>,
    nodes: List<Node>,
    serializer: KSerializer<T>?
): T {
    // The same Json instance drives decoding and supplies the serializersModule used by the
    // fallback lookup.
    val json = getDefaultJson()
    val expressionEvaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expressionInstance = Expression<Any>(expression.syntax, expression.expression)
    val templateMap = createTemplateMap(variables, nodes)
    // If the evaluator returns the text true and T is Boolean, the fallback path below decodes it
    // to true.
    val result = expressionEvaluator.evaluate(expressionInstance, templateMap, typeOf<String>()) as String
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        // No explicit serializer: look up the one for T in the Json's serializers module
        json.decodeFromString(json.serializersModule.serializer<T>(), result)
    }
}
