package com.telrevio.scanprintworkflow.nodes

import android.util.Log
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawState
import com.telrevio.scanprintworkflow.model.ConsoleExpression
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlin.reflect.typeOf

/**
 * Writes each of its [expressions] to the device log as "title: value", both evaluated in the
 * current execution context, then ends in Done.
 */
class ConsoleNode(override val nodeProperties: NodeProperties) : Node {

    val expressions: List<ConsoleExpression> by rawState()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        expressions.forEach {
            val title = EvaluatorRegistry.default.getEvaluator(it.titleSyntax)
                .evaluate<String>(Expression(it.titleSyntax, it.titleExpression), executionContext, typeOf<String>())
            val value = EvaluatorRegistry.default.getEvaluator(it.valueSyntax)
                .evaluate<String>(Expression(it.valueSyntax, it.valueExpression), executionContext, typeOf<String>())
            Log.i(TAG, "$title: $value")
        }
        return doneOutcome()
    }

    companion object : NodeBuilder by NodeBuilder.create("Console", ::ConsoleNode), NodeMetadataProvider {
        private const val TAG = "ConsoleNode"

        override val nodeType: String
            get() = type
        override val outcomes: List<String>
            get() = listOf("Done")
        override val outputs: JsonObject?
            get() = null
        override val state: JsonObject
            get() = buildJsonObject {
                put("expressions", ConsoleExpression.toStateParamMetaData(false, true))
            }
    }
}
