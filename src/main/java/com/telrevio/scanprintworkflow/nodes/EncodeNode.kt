package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.doneOutcome
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.nodeDynamicType
import app.taskstate.NodeDefinition
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.typeOf

/**
 * A workflow node that evaluates a list of keyed expressions and sends them, together with an
 * encoder tag, as an encode request through [WorkflowExecutionRequester].
 *
 * When the node is triggered again with a [ResultsWrapper] input under `KEY_INPUTS_MAP`, it stores
 * the returned results map in [results].
 *
 * @property nodeProperties Base properties for this node instance.
 */
class EncodeNode(
    override val nodeProperties: NodeProperties
) : Node,
    KoinComponent,
    DynamicType<EncodeNode> by nodeDynamicType<EncodeNode>({
        register(EncodeNode::results)
    }) {

    val encoderTag by rawState<String>()
    val inputs by rawState<List<KeyedExpression>>()

    // Defaults to an empty map so the output is readable before any results arrive.
    var results by rawOutput<Map<String, String>>(defaultValue = emptyMap())

    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    /**
     * Input payload carrying the results map, passed under `KEY_INPUTS_MAP`.
     *
     * @property results Results keyed by the [KeyedExpression.key] of each input.
     */
    private data class ResultsWrapper(val results: Map<String, String>)

    /**
     * Executes the node either by sending the evaluated expressions as an encode request or by
     * storing the results passed in as input.
     *
     * When a [ResultsWrapper] is present under `KEY_INPUTS_MAP`, the node stores its results map.
     * Otherwise it evaluates every [KeyedExpression] in [inputs] with the evaluator for its syntax
     * and sends the results with [encoderTag] as a [WorkflowRequest.EncodeData] request.
     *
     * @param executionContext Current runtime context for the workflow execution.
     * @return [doneOutcome] once results are stored, otherwise [blockedAction] after sending the
     * request.
     */
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // Input carrying the returned results
        val resultsWrapper = getInput<ResultsWrapper?>(executionContext, KEY_INPUTS_MAP)

        // A resumed trigger carrying results takes priority, so the encode request is sent only on
        // a trigger without that input and is not repeated when the results come back.
        if (resultsWrapper != null) {
            // Store the results and finish
            results = resultsWrapper.results
            // This outcome must stay in step with the single "Done" declared in getOutcomes.
            return doneOutcome()
        }

        // Evaluate the input expressions and request the encoding
        val evaluatedResults = inputs.associate { input ->
            val key = input.key
            // Each input picks its own evaluator from its syntax, so one node may mix expression
            // syntaxes.
            val evaluator = EvaluatorRegistry.default.getEvaluator(input.syntax)
            val template = Expression<String>(input.syntax, input.expression)
            // With associate, a later input sharing a key overwrites an earlier one. An empty
            // inputs list sends an empty map.
            val value = evaluator.evaluate<String>(template, executionContext, typeOf<String>())
            key to value
        }

        // The request goes out before the node blocks. The workflow stays blocked until this node
        // is triggered again with the inputs built by input(results).
        workflowExecutionRequester.request(executionContext.runner, WorkflowRequest.EncodeData(encoderTag, evaluatedResults))

        // Returning blocked instead of done leaves results at its empty default until the second
        // trigger.
        return blockedAction()
    }

    // "Encode" is the type that getType returns to both definition and getNodeType.
    companion object : NodeBuilder by NodeBuilder.create("Encode", ::EncodeNode), NodeMetadataProvider {
        /**
         * This key links input(), which writes the wrapper, with trigger, which reads it. Both
         * must use the same constant.
         */
        private const val KEY_INPUTS_MAP = "KEY_INPUTS_MAP"

        /**
         * Builds the [NodeInputs] that pass a results map to the node. Mirrors [ResultsWrapper].
         *
         * @param results Results keyed by the same keys used as [KeyedExpression.key] inputs.
         * @return A [NodeInputs] entry keyed by `KEY_INPUTS_MAP` carrying the provided [results].
         */
        fun input(results: Map<String, String>) =
            NodeInputs(mapOf(KEY_INPUTS_MAP to ResultsWrapper(results)))

        /**
         * Produces a [NodeDefinition] for an Encode node.
         *
         * Factory helper for constructing [NodeDefinition] instances that include the Encode node with
         * pre-configured [encoderTag] and [inputs].
         *
         * @param id Unique node identifier within the workflow.
         * @param name Display name for the node.
         * @param encoderTag Encoder tag stored in the node state.
         * @param inputs List of keyed expressions to encode.
         * @return A [NodeDefinition] configured with the provided parameters and the node's type.
         */
        fun definition(
            id: String,
            name: String = id,
            encoderTag: String,
            inputs: List<KeyedExpression>
        ) = NodeDefinition(
            id = id,
            type = type,
            name = name,
            state = Node.buildStateJson(NodeMetaData(name = name)) {
                // These state keys must stay in step with the names declared in getState.
                put("encoderTag", Json.encodeToJsonElement(encoderTag))
                put("inputs", Json.encodeToJsonElement(inputs))
            }
        )

        /**
         * Node type reported through [NodeMetadataProvider].
         *
         * @return The node type, `"Encode"`.
         */
        override val nodeType: String get() {
            return type
        }

        /**
         * Outcomes declared by the Encode node.
         *
         * @return Single-element list containing `"Done"`.
         */
        override val outcomes: List<String> get() = listOf("Done")

        /**
         * Outputs declared by the Encode node.
         *
         * Exposes a single `results` output described as `Map<String, String>`.
         *
         * @return JSON object mapping `results` to its type description.
         */
        override val outputs: JsonObject get() = buildJsonObject {
            // This type description must match the results property type, Map<String, String>.
            put("results", JsonPrimitive("Map<String, String>"))
        }

        /**
         * State metadata declared by the Encode node.
         *
         * Describes the `encoderTag` and `inputs` state fields.
         *
         * @return JSON object describing the node's state fields.
         */
        override val state: JsonObject get() = buildJsonObject {
            put("encoderTag", String::class.toStateParamMetaData(true))
            put("inputs", KeyedExpression.toStateParamMetaData(false, true))
        }
    }
}
