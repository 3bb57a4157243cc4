package com.telrevio.scanprintworkflow.nodes

import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutputOrNull
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.typeOf

/**
 * Marks a failure of the workflow: stores its [exceptionCode] and the evaluated [exceptionMessage]
 * as the outputs errorCode and message, which the workflow's callers read, and hands both on as
 * a HandleError request.
 */
class ErrorNode(override val nodeProperties: NodeProperties) :
    Node,
    KoinComponent,
    DynamicType<ErrorNode> by nodeDynamicType({
        register(ErrorNode::errorCode)
        register(ErrorNode::message)
    }) {

    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    val exceptionCode: Int by rawState()
    val exceptionMessage: Expression<String> by rawState()

    var errorCode: Int? by rawOutputOrNull()
    var message: String? by rawOutputOrNull()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        errorCode = exceptionCode
        message = EvaluatorRegistry.default.getEvaluator(exceptionMessage.syntax)
            .evaluate(exceptionMessage, executionContext, typeOf<String>()) as String?
        workflowExecutionRequester.request(
            executionContext.runner,
            WorkflowRequest.HandleError(exceptionCode, message.orEmpty()),
        )
        return doneOutcome()
    }

    companion object :
        NodeBuilder by NodeBuilder.create("Error", ::ErrorNode),
        NodeMetadataProvider {

        fun definition(
            id: String,
            displayName: String = id,
            exceptionCode: Int,
            exceptionMessage: Expression<String>,
        ): NodeDefinition =
            NodeDefinition(
                id = id,
                type = type,
                name = displayName,
                state = Node.buildStateJson(NodeMetaData(name = displayName)) {
                    put("exceptionCode", exceptionCode)
                    put("exceptionMessage", Json.encodeToJsonElement(exceptionMessage))
                }
            )

        override val nodeType: String
            get() = type

        override val outcomes: List<String>
            get() = listOf("Done")

        override val outputs: JsonObject
            get() = buildJsonObject {
                put("errorCode", Int::class.toJsonElement())
                put("message", String::class.toJsonElement())
            }

        override val state: JsonObject
            get() = buildJsonObject {
                put("exceptionCode", Int::class.toStateParamMetaData(true))
                put("exceptionMessage", Expression.toStateParamMetaData(true, true))
            }
    }
}
