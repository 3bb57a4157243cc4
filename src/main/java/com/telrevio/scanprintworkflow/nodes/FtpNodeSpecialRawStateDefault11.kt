/*
 * Evaluates a stored expression against the given variables and nodes, requests a String result,
 * and parses that string as the JSON of an Expression<String>. evaluate is a suspend function, so
 * callers must be in a coroutine or bridge to one.
 */
package com.telrevio.scanprintworkflow.nodes

import app.taskstate.Variable
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import app.taskstate.ExpressionDefinition
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** Evaluates a stored state expression and decodes the resulting JSON string. */
class FtpNodeSpecialRawStateDefault11(
    private val expression: ExpressionDefinition,
    private val variables: List<Variable>?,
    private val nodes: List<Node>,
    private val serializer: KSerializer<Expression<String>>?
) {

    /**
     * Each call fetches a fresh Json and looks up the evaluator for the expression's syntax again.
     * Nothing is cached between calls.
     */
    suspend fun evaluate(): Expression<String> {
        val json = getDefaultJson()
        val evaluator =
            EvaluatorRegistry.default.getEvaluator(expression.syntax)
        // A null or non-String evaluation result makes the cast below throw.
        val evaluatedJson = evaluator.evaluate<Any?>(
            Expression(expression.syntax, expression.expression),
            createTemplateMap(variables, nodes),
            typeOf<String>()
        )
        // Unlike the property delegate, there is no fallback here. Evaluation and decoding errors
        // propagate to the caller.
        return if (serializer != null) {
            json.decodeFromString(serializer, evaluatedJson as String)
        } else {
            json.decodeFromString(Expression.Companion.serializer(String.serializer()), evaluatedJson as String)
        }
    }
}
