/*
 * Turns an ExpressionDefinition into an FtpNode.Operation. It picks the evaluator for the
 * definition's syntax, evaluates the expression against a template map built from the given
 * variables and nodes, and requests a String. It then parses that string as JSON, using the
 * supplied serializer when present and the reified one otherwise.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString

/** Evaluates an expression definition and decodes the resulting string as an [FtpNode.Operation]. */
class RawStateDefault6Lambda(
    private val expression: ExpressionDefinition,
    private val variables: List<Variable>?,
    private val nodes: List<Node>,
    private val serializer: KSerializer<FtpNode.Operation>?,
) {
    /**
     * A non-String evaluation result throws at the cast, and text that is not valid Operation JSON
     * throws from decodeFromString; neither is caught here, so both reach the caller.
     */
    suspend fun invoke(scope: CoroutineScope): FtpNode.Operation {
        val json = getDefaultJson()
        return EvaluatorRegistry.default.getEvaluator(expression.syntax)
            .evaluate<Any?>(
                Expression(expression.syntax, expression.expression),
                createTemplateMap(variables, nodes),
                typeOf<String>()
            )
            .let { evaluation ->
                serializer?.let { serializer ->
                    json.decodeFromString(
                        serializer,
                        evaluation as String
                    )
                } ?: json.decodeFromString<FtpNode.Operation>(
                    evaluation as String
                )
            }
    }
}
