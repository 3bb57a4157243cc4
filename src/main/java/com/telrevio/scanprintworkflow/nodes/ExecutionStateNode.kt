/*
 * Evaluates a list of keyed expressions against the running workflow and publishes the results as
 * one string map. When the node is triggered, it reads the expressions from its state and
 * evaluates each one with the evaluator for that expression's syntax. It then stores the map as
 * its output and finishes with the done outcome. The companion object registers the node type,
 * describes its state, outputs and outcome, and builds definitions whose state matches what the
 * node reads.
 */
package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.nodeDynamicType
import app.taskstate.NodeDefinition
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import korlibs.template.dynamic.DynamicType
import kotlin.reflect.typeOf

/**
 * Node that evaluates keyed expressions and outputs their results as a map of string values
 * (useful for collating intermediary state values)
 */
class ExecutionStateNode(override val nodeProperties: NodeProperties) : Node,
    DynamicType<ExecutionStateNode> by nodeDynamicType({ register(ExecutionStateNode::values) }) {

    // Read from node state under the key "expressions", the same key that definition writes, so
    // the two must stay in step.
    val expressions: List<KeyedExpression> by rawState()

    // Stays an empty map until trigger has assigned it.
    var values: Map<String, String> by rawOutput(defaultValue = emptyMap())

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // With duplicate keys, the last result wins; an empty list gives an empty map. The local
        // name shadows the property, which is why the assignment below uses this.
        val values = expressions.associate {
            val key = it.key
            // The evaluator is looked up per expression, so one node can mix syntaxes.
            val evaluator = EvaluatorRegistry.default.getEvaluator(it.syntax)
            key to evaluator.evaluate<String>(
                expression = Expression<Any>(
                    it.syntax,
                    it.expression
                ),
                executionContext,
                resultType = typeOf<String>()
            )
        }
        // Assigned only after every expression has been evaluated, so a failing evaluation leaves
        // the earlier output untouched.
        this.values = values

        return doneOutcome()
    }

    // Registers the type name "ExecutionState" with this constructor; nodeType passes that name
    // on.
    companion object : NodeBuilder by NodeBuilder.create("ExecutionState", ::ExecutionStateNode), NodeMetadataProvider {
        override val nodeType: String
            get() = type
        override val outcomes: List<String>
            get() = listOf("Done")
        override val outputs: JsonObject
            get() = buildJsonObject {
                put("values", JsonPrimitive("Map<String, String>"))
            }
        override val state: JsonObject
            get() = buildJsonObject {
                put("expressions", KeyedExpression.toStateParamMetaData(false, true))
            }

        /**
         * Encodes the expressions into state beside the node metadata, producing what the rawState
         * property decodes.
         */
        fun definition(
            id: String,
            name: String = id,
            expressions: List<KeyedExpression>,
        ) = NodeDefinition(
            id = id,
            type = type,
            name = name,
            state = Node.buildStateJson(NodeMetaData(name = name)) {
                put(
                    "expressions",
                    Json.encodeToJsonElement(ListSerializer(KeyedExpression.serializer()), expressions)
                )
            }
        )
    }
}
