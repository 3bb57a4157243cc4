package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.Variable
import app.taskstate.ExpressionDefinition as ExpressionData
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

/**
 * Evaluates the expression to a String against the variables and nodes, then parses that string as
 * JSON.
 */
internal suspend inline fun ApiCallNode.evaluateRawOutput(
    expression: ExpressionData,
    variables: List<Variable>?,
    nodes: List<Node>,
    // if the serializer is null the result is decoded as ApiResult
    serializer: KSerializer<*>? = null
): Any? {
    val json = getDefaultJson()

    val evaluator = EvaluatorRegistry.default
        .getEvaluator(expression.syntax)

    // Only syntax and expression text are carried into the Expression<Any> the evaluator takes.
    val expressionCopy = Expression<Any>(
        syntax = expression.syntax,
        expression = expression.expression
    )

    val evaluationContext = createTemplateMap(
        variables = variables,
        nodes = nodes
    )

    // The cast throws if the evaluator yields anything but a String.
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
            deserializer = ApiCallNode.ApiResult.serializer(),
            string = evaluatedValue
        )
    }

    // A serializer for another type decodes to that type; the caller casts it.
    return outputValue
}
