/*
 * Evaluates one expression definition as a suspend function object. It looks up the evaluator for
 * the expression's syntax, builds a template map from the given variables and nodes, and evaluates
 * to a String. That string is decoded with the serializer when one is supplied, otherwise returned
 * as is, or as null when empty.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import app.taskstate.ExpressionDefinition
import app.taskstate.Variable
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class ApiCallNodeRawStateOrNullDefault1Lambda(private val expression: ExpressionDefinition, private val variables: List<Variable>?, private val nodes: List<Node>, private val serializer: KSerializer<String>?) : suspend (CoroutineScope) -> String? {
    override suspend operator fun invoke(scope: CoroutineScope): String? {

        // Evaluate expression
        val j: Json = getDefaultJson()
        val evaluator = EvaluatorRegistry.instance.getEvaluator(expression.syntax)
        val expression0 = Expression<Any>(expression.syntax, expression.expression)
        val variableMap = createTemplateMap(
            variables, nodes
        )
        // If the evaluator returns something other than a String, the cast fails and the exception
        // propagates to the caller of invoke.
        val evaluated = evaluator.evaluate(expression0, variableMap, typeOf<String>()) as String
        return if (serializer != null) {
            // With a serializer, the evaluated text is parsed as JSON, and a decoding failure
            // propagates to the caller.
            j.decodeFromString(serializer, evaluated)
        } else {
            // Without a serializer, non-empty results are returned verbatim; an empty result gives
            // null.
            if (evaluated.isEmpty()) {
                null
            } else {
                evaluated
            }
        }
    }
}
