package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import app.taskstate.NodeDefinition
import kotlin.reflect.typeOf

/**
 * Node that evaluates expressions in the current execution context and maps each expression's evaluated value to the
 * provided key into a new [values] dictionary in the node's output.
 */
class EvaluateExpressionsNode(override val nodeProperties: NodeProperties) : Node,
    DynamicType<EvaluateExpressionsNode> by nodeDynamicType({
        register(EvaluateExpressionsNode::values)
    }) {

    /**
     * The list of [KeyedExpression]'s used to produce the [values].
     */
    val expressions: List<KeyedExpression> by RawStateDelegate<List<KeyedExpression>>(
        null,
        state,
        this,
        null,
        null,
        false,
    )

    /**
     * A dictionary mapping the key of each [KeyedExpression] to its evaluated value.
     */
    var values: Map<String, String> by RawOutputDelegate<Map<String, String>>(
        null,
        output,
        this,
        emptyMap(),
        null,
        false,
    )

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // An empty list yields an empty map, and with duplicate keys the later expression's value
        // wins. If any evaluation throws, the map is never assigned, so [values] keeps its
        // previous content and no outcome is returned.
        values = expressions.associate {
            it.key to EvaluatorRegistry.default.getEvaluator(it.syntax).evaluate<String>(
                Expression(
                    it.syntax,
                    it.expression,
                ),
                executionContext,
                typeOf<String>(),
            )
        }

        return doneOutcome()
    }

    companion object : NodeBuilder by NodeBuilder.create("EvaluateExpressions", ::EvaluateExpressionsNode),
        NodeMetadataProvider {

        /**
         * Shares [type] with [definition], so the metadata and the built definitions name the same
         * node type.
         */
        override val nodeType: String
            get() = type

        /**
         * A single outcome, because [trigger] has only one return, doneOutcome().
         */
        override val outcomes: List<String>
            get() = listOf("Done")

        override val state: JsonObject
            get() = buildJsonObject {
                // This key must equal the property name "expressions". The state delegate gets no
                // explicit name and looks the key up by property name.
                put("expressions", KeyedExpression.toStateParamMetaData(false, true))
            }

        override val outputs: JsonObject
            get() = buildJsonObject {
                // Must match the [values] property name for the same reason.
                put("values", JsonPrimitive("Map<String, String>"))
            }

        /**
         * Creates a [NodeDefinition] for the `EvaluateExpressions` constructor.
         *
         * @param id The id of the node.
         * @param name The name of the node.
         * @param expressions A list of expressions to evaluate, mapping them to the [values] output object with key.
         */
        fun definition(id: String, name: String = id, expressions: List<KeyedExpression>): NodeDefinition =
            NodeDefinition(
                id,
                type,
                name,
                Node.buildStateJson(
                    NodeMetaData(name),
                ) {
                    // Stored as a plain JSON list. The node reads it with evaluation off, so it is
                    // decoded directly rather than evaluated as an expression.
                    put("expressions", Json.encodeToJsonElement(expressions))
                },
            )
    }
}
