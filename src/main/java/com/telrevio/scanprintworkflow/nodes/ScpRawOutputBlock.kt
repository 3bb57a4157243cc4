/*
 * Evaluates a stored expression definition to a string, then parses that string as JSON into an
 * ScpResult, as a suspend function run in a coroutine scope. The evaluator is picked by the
 * definition's syntax. The template map, built from the node's variables and nodes, supplies the
 * values the expression can reference.
 */
package com.telrevio.scanprintworkflow.nodes

import kotlinx.serialization.KSerializer
import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult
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

class ScpRawOutputBlock(
  private val expression: ExpressionDefinition,
  private val variables: List<Variable>?,
  private val nodes: List<Node>,
  private val serializer: KSerializer<ScpResult>?
) : suspend (CoroutineScope) -> ScpResult {
  override suspend fun invoke(scope: CoroutineScope): ScpResult {
    val defaultJson = getDefaultJson()

    val evaluator = EvaluatorRegistry.default.getEvaluator(this.expression.syntax)
    val expression = Expression<String>(this.expression.syntax, this.expression.expression)
    val templateMap = createTemplateMap(this.variables, this.nodes)
    val value: String = evaluator.evaluate(expression, templateMap, typeOf<String>()) as String
    // An explicit serializer takes precedence; without one, the reified ScpResult serializer is
    // used.
    return if (serializer != null) {
      defaultJson.decodeFromString(serializer, value)
    } else {
      defaultJson.decodeFromString<ScpResult>(value)
    }
  }
}
