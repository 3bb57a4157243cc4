/*
 * Evaluates a stored expression definition to a string, then parses that string as JSON into an
 * Expression<String>, as a suspend function run in a coroutine scope. It follows the same steps as
 * ScpRawOutputBlock but yields an expression instead of a result. The evaluated text must
 * therefore itself be the JSON form of an expression.
 */
package com.telrevio.scanprintworkflow.nodes

import kotlinx.serialization.KSerializer
import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import app.taskstate.ExpressionDefinition
import app.taskstate.Variable
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlin.reflect.typeOf

class ScpRawStateBlock(
  private val expression: ExpressionDefinition,
  private val variables: List<Variable>?,
  private val nodes: List<Node>,
  private val serializer: KSerializer<Expression<String>>?
) : suspend (CoroutineScope) -> Expression<String> {
  override suspend fun invoke(scope: CoroutineScope): Expression<String> {
    val defaultJson = getDefaultJson()

    val evaluator = EvaluatorRegistry.default.getEvaluator(this.expression.syntax)
    val expression = Expression<String>(this.expression.syntax, this.expression.expression)
    val templateMap = createTemplateMap(this.variables, this.nodes)
    val value: String = evaluator.evaluate(
      expression, templateMap, typeOf<String>()
    ) as String
    // An explicit serializer wins; otherwise the reified Expression<String> serializer is used.
    return if (serializer != null) {
      defaultJson.decodeFromString(serializer, value)
    } else {
      defaultJson.decodeFromString<Expression<String>>(
        value
      )
    }
  }
}
