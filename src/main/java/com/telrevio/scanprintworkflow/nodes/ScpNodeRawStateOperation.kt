/*
 * Evaluates an expression definition with the evaluator registered for its syntax, using a
 * template map built from the given variables and nodes. The resulting string is parsed as JSON
 * into an ScpNode.Operation subtype.
 */
package com.telrevio.scanprintworkflow.nodes

import app.taskstate.Variable
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.utils.defaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import app.taskstate.ExpressionDefinition
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer

public suspend inline fun <reified T: ScpNode.Operation?> evaluateRawStateOperation(
  expression: ExpressionDefinition,
  variables: List<Variable>?,
  nodes: List<Node>,
  serializer: KSerializer<T>?
): T {
    val json = defaultJson

    val evaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
    val expr: Expression<Any> = Expression<Any>(expression.syntax, expression.expression)
    val map = createTemplateMap(variables, nodes)
    val evaluation: String = evaluator.evaluate(expr, map, typeOf<String>()) as String

    // The passed serializer takes precedence; without one, the text is decoded as
    // ScpNode.Operation and cast to T.
    return if (serializer !== null)
      json.decodeFromString(serializer, evaluation)
    else {
      json.serializersModule
      json.decodeFromString(kotlinx.serialization.serializer<ScpNode.Operation>(), evaluation) as T
    }
}
