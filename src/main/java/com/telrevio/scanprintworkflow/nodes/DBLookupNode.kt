/*
 * Resolves a model for a workflow, either from a model handed in as node input or by evaluating an
 * id expression from node state and sending a database lookup request through the injected
 * requester. The resolved model is stored in the node's output and registered on the node's
 * dynamic type, so templates can read it. The companion object builds nodes of type "DBLookup" and
 * publishes their outcomes, output schema and state schema as metadata. It also offers helpers
 * that build the input which resumes the node and the definition that seeds the id expression.
 */
package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.blockedAction as block
import app.workflow.node.withOutcomes
import app.workflow.node.withOutcomeNames
import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutputOrNull
import com.bridabex.workflow.core.runtime.models.rawState
import korlibs.template.dynamic.DynamicType
import korlibs.template.RawString
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition
import kotlin.reflect.typeOf

class DBLookupNode(override val nodeProperties: NodeProperties) : Node, KoinComponent, DynamicType<DBLookupNode> by nodeDynamicType(
    {
        /**
         * Registering model lets expressions and templates read this node's result as a property.
         */
        register(DBLookupNode::model)
    }
) {

    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    // Read from the node state under its property name, the same key that definition writes.
    val modelIdExpression: Expression<String> by rawState()

    var model: Model? by rawOutputOrNull()

    // A model passed as input completes the node directly; otherwise a database lookup is requested and the node blocks.
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        val modelOverride = getInput<ModelWrapper?>(executionContext, KEY_INPUT_MODEL)
        // The wrapper being present is what marks a delivered result, so a wrapper holding null
        // still completes the node, with NOT_FOUND, instead of issuing another lookup.
        if (modelOverride != null) {
            model = modelOverride.model
            return withOutcomeNames(if (modelOverride.model != null) FOUND else NOT_FOUND)
        }
        val expression = modelIdExpression
        // The evaluator is chosen by the expression's syntax, and the result is requested as a
        // String, which becomes the id in the lookup request.
        val modelId: String = EvaluatorRegistry.instance
            .getEvaluator(expression.syntax)
            .evaluate(expression, executionContext, typeOf<String>())
        workflowExecutionRequester.request(executionContext.runner, WorkflowRequest.LookupModelFromDB(modelId))
        // No outcome is chosen yet; a later trigger that carries input built by input(model) takes
        // the early-return path above.
        return block()
    }

    // Exists so that a null model can still travel as a non-null input value.
    private data class ModelWrapper(val model: Model?)

    @Serializable
    data class Model(
        val id: String,
        val params: Map<String, String>,
    ) : DynamicType<Model> by DynamicType(
        {
            register(Model::id, Model::params)
            /**
             * Beyond id and params, templates can call toJson to get the whole model encoded with
             * the shared global Json as a RawString.
             */
            register("toJson") { toJson() }
        }
    ) {
        fun toJson() = RawString(
            LanveTiaWorkflowDI.globalJson.encodeToString(this)
        )
    }

    companion object : NodeBuilder, NodeMetadataProvider {

        const val FOUND = "MODEL_FOUND"

        private const val KEY_INPUT_MODEL = "KEY_INPUT_MODEL"

        const val NOT_FOUND = "MODEL_NOT_FOUND"

        private val builder = NodeBuilder.create(
            "DBLookup",
            ::DBLookupNode
        )

        override val type: String get() = builder.type
        /**
         * Reports the same "DBLookup" string that the builder uses as its type.
         */
        override val nodeType: String get() = type

        override fun createNode(nodeProperties: NodeProperties): Node = builder.createNode(nodeProperties)

        /**
         * Lists the only two outcome names that trigger returns.
         */
        override val outcomes: List<String> get() = listOf(
            FOUND,
            NOT_FOUND
        )

        override val outputs get() = buildJsonObject {
            // The output schema is keyed by the model property's name and described from the Model
            // class.
            put(DBLookupNode::model.name, Model::class.toJsonElement())
        }

        override val state get() = buildJsonObject {
            put(DBLookupNode::modelIdExpression.name, Expression.toStateParamMetaData(true, true))
        }

        /**
         * Uses KEY_INPUT_MODEL, the key trigger reads, so a null model here produces the NOT_FOUND
         * outcome.
         */
        fun input(model: Model?) = NodeInputs(
            mapOf(
                KEY_INPUT_MODEL to ModelWrapper(model)
            )
        )

        fun definition(
            id: String,
            metaData: NodeMetaData,
            modelId: Expression<String>
        ) = NodeDefinition(
            id = id,
            name = metaData.name,
            type = type,
            state = Node.buildStateJson(metaData) {
                // The expression is encoded with the default Json instance under
                // modelIdExpression's name, matching the key read by the rawState delegate.
                put(DBLookupNode::modelIdExpression.name, Json.encodeToJsonElement(modelId))
            }
        )
    }
}
