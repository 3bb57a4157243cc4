/*
 * Evaluates a list of keyed string expressions against the workflow execution context and stores
 * the results as the contentToPrint output. It then sends them, with a copy count, to the injected
 * WorkflowExecutionRequester as a Print request. If the result map is empty, trigger returns the
 * "False" outcome without making a request; otherwise it returns "Done". The companion object
 * builds the NodeDefinition state JSON, whose keys match the names of the rawState properties, and
 * describes the node's outcomes, outputs and state parameters.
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
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.models.rawStateOrNull
import com.bridabex.workflow.core.runtime.nodeDynamicType
import korlibs.template.dynamic.DynamicType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import app.workflow.node.falseOutcome
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition

class PrintNode(override val nodeProperties: NodeProperties) :
    Node, KoinComponent, DynamicType<PrintNode> by nodeDynamicType({
        register(PrintNode::contentToPrint)
    }) {

    private val workflowExecutionRequester by inject<WorkflowExecutionRequester>()

    // This is required state, written by definition under the same key. printQuantityExpression
    // below may be absent.
    val printExpressions: List<KeyedExpression> by rawState()
    val printQuantityExpression: Expression<Int>? by rawStateOrNull()

    // This starts as an empty map and is replaced as a whole on each trigger, before the emptiness
    // check.
    var contentToPrint: Map<String, String> by rawOutput(defaultValue = emptyMap())

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // Each entry is evaluated with the evaluator registered for its own syntax, rewrapped as
        // Expression<String>. If two entries share a key, associate keeps the value from the later
        // one. An exception from evaluation here is not caught and leaves trigger.
        contentToPrint = printExpressions.associate { expression ->
            val key = expression.key
            val evaluator = EvaluatorRegistry.instance.getEvaluator(expression.syntax)
            val stringExpression = Expression<String>(expression.syntax, expression.expression)
            val evaluatedString = evaluator.evaluate<String>(
                stringExpression,
                executionContext,
                typeOf<String>()
            )

            key to evaluatedString
        }

        // associate on a non-empty list always yields at least one entry. So this branch is taken
        // only when printExpressions is empty.
        if (contentToPrint.isEmpty()) {
            return falseOutcome()
        }

        // The count stays 1 when there is no quantity expression or when evaluating it throws. Any
        // Int the evaluator returns, such as 3, is passed on unchanged.
        var quantity = 1
        val quantityExpression = printQuantityExpression
        if (quantityExpression != null) {
            try {
                val evaluator = EvaluatorRegistry.instance.getEvaluator(quantityExpression.syntax)
                quantity = evaluator.evaluate(quantityExpression, executionContext, typeOf<Int>())
            } catch (ex: Throwable) {
                // Keep a quantity of 1 when the expression cannot be evaluated
            }
        }

        // The request goes through the runner of the current execution context and carries the
        // same map just stored as output.
        workflowExecutionRequester.request(
            workflowRunner = executionContext.runner,
            request = WorkflowRequest.Print(
                contentToPrint = contentToPrint,
                quantity = quantity
            )
        )

        return doneOutcome()
    }

    companion object : NodeBuilder by NodeBuilder.create(type = "Print", builder = ::PrintNode),
        NodeMetadataProvider {
        fun definition(
            id: String,
            metaData: NodeMetaData,
            printExpressions: List<KeyedExpression>,
            printQuantity: Expression<Int>? = null
        ) = NodeDefinition(
            id = id,
            name = metaData.name,
            type = type,
            state = Node.buildStateJson(metaData) {
                // These key strings must stay identical to the rawState property names so the node
                // can read them back.
                put("printExpressions", Json.encodeToJsonElement(printExpressions))
                // A null printQuantity is still written, encoded as a JSON null.
                put("printQuantityExpression", Json.encodeToJsonElement(printQuantity))
            }
        )

        override val nodeType get() = type

        /**
         * These two names correspond to doneOutcome and falseOutcome, the only outcomes trigger
         * returns.
         */
        override val outcomes: List<String> get() {
            return listOf(
                "Done",
                "False"
            )
        }

        override val outputs: JsonObject get() {
            return buildJsonObject {
                // This describes the single output declared by the rawOutput property
                // contentToPrint.
                put("contentToPrint", JsonPrimitive("Map<String, String>"))
            }
        }

        override val state: JsonObject get() {
            return buildJsonObject {
                put("printExpressions", KeyedExpression.toStateParamMetaData(false, true))
                put("printQuantityExpression", Expression.toStateParamMetaData(true, false))
            }
        }
    }
}
