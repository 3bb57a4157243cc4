/*
 * Defines a workflow node that evaluates each keyed expression into a string against the execution
 * context and asks the injected requester to run another workflow, identified by key, with those
 * values, then finishes with the done outcome. The companion builds the node from its properties,
 * writes definitions whose state keys match the properties the node reads, and publishes its state
 * parameters and single outcome as metadata.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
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
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.nodeDynamicType
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition
import kotlin.reflect.typeOf

internal class AsyncNode(override val nodeProperties: NodeProperties) : Node, KoinComponent, DynamicType<AsyncNode> by nodeDynamicType({}) {
    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()
    val workflowKey by rawState<String>(defaultValue = "")
    val workflowVariables by rawState<List<KeyedExpression>>()
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // Builds a key-to-value map; if two entries share a key, associate keeps the value of the
        // later one.
        val workflowVariables = this.workflowVariables.associate { keyedExpression ->
            val key = keyedExpression.key
            // The evaluator is looked up per entry from its own syntax, so one node may mix
            // expression syntaxes.
            val evaluator = EvaluatorRegistry.default
                .getEvaluator(keyedExpression.syntax)
            val expression = Expression<Any>(keyedExpression.syntax, keyedExpression.expression)
            val value = evaluator.evaluate<String>(expression, executionContext, typeOf<String>())
            key to value
        }

        // No result of the requested workflow is read here; the node's outcome is Done once this
        // call returns.
        workflowExecutionRequester.request(
            executionContext.runner,
            WorkflowRequest.RunAsyncWorkflow(workflowKey, workflowVariables)
        )

        return doneOutcome()

    }

    companion object : NodeBuilder by NodeBuilder.create("Async", { AsyncNode(it) }), NodeMetadataProvider {
        fun definition(id: String, name: String = id, workflowKey: String, workflowVariables :List<KeyedExpression>): NodeDefinition {
            val type = type
            // The keys written here must match the rawState property names above, or the node
            // would not see these values when triggered.
            val state: JsonObject = (Node.buildStateJson(NodeMetaData(name = name)) {
                put("workflowKey", workflowKey)
                put("workflowVariables", Json.encodeToJsonElement(ListSerializer(KeyedExpression.serializer()) ,workflowVariables))
            })
            return NodeDefinition(id, type, name, state)
        }

        // Lists the only outcome trigger produces, matching doneOutcome.
        override val outcomes: List<String> get() {
            return listOf("Done")
        }

        override val outputs: Nothing? get() {
            return null
        }

        override val state: JsonObject get() {
            return buildJsonObject {
                put("workflowKey", String::class.toStateParamMetaData(true))
                put("workflowVariables", KeyedExpression.toStateParamMetaData(false, true))
            }
        }

        // Reuses the type from the NodeBuilder delegate created with "Async", so definitions and
        // metadata name the same node type.
        override val nodeType: String get() {
            return type
        }

    }


}
