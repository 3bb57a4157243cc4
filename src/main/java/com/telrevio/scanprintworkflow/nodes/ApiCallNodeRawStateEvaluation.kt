/*
 * Evaluates a stored expression definition against workflow variables and nodes, then decodes the
 * resulting string into an Expression<String>. The evaluator is chosen by the expression's syntax
 * and the context comes from createTemplateMap. The result is always requested as a String and
 * parsed as JSON.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.Variable
import app.taskstate.ExpressionDefinition as ExpressionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
internal suspend inline fun ApiCallNode.evaluateRawState(
    expression: ExpressionData,
    variables: List<Variable>?,
    nodes: List<Node>,
    // if the serializer is null the result is decoded as Expression<String>
    serializer: KSerializer<*>? = null
): Expression<String> {
    val json = getDefaultJson()

    val evaluator = EvaluatorRegistry.default
        .getEvaluator(expression.syntax)

    val expressionCopy = Expression<Any>(
        syntax = expression.syntax,
        expression = expression.expression
    )

    val evaluationContext = createTemplateMap(
        variables = variables,
        nodes = nodes
    )

    // The evaluated text must itself be JSON. Plain text makes the decode below throw, and that
    // exception reaches the caller.
    val evaluatedValue = evaluator.evaluate(
        expression = expressionCopy,
        context = evaluationContext,
        resultType = typeOf<String>()
    ) as String

    val outputValue = if (serializer != null) {
        json.decodeFromString(
            deserializer = serializer,
            string = evaluatedValue
        )
    } else {
        json.decodeFromString(
            deserializer = Expression.serializer(String.serializer()),
            string = evaluatedValue
        )
    }

    // The cast checks only that the value is an Expression. The String type argument is not
    // verified.
    return outputValue as Expression<String>
}
