/*
 * Runs one SCP file transfer as a workflow node that is triggered twice. On the first trigger,
 * `trigger` evaluates the connection and path expressions read from node state. It sends them to
 * the injected `WorkflowExecutionRequester` as a `PerformScpOperation` request and returns a
 * blocked action. A later trigger carrying the `NodeInputs` built by `input` stores the supplied
 * `ScpResult` as the node output and picks the True or False outcome from its success flag. The
 * companion builds nodes, publishes their state, outcome and output metadata, and writes the state
 * JSON that the delegated properties later read back.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.toLiteralExpression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.models.rawStateOrNull
import korlibs.template.dynamic.DynamicType
import korlibs.template.RawString
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.falseOutcome
import app.workflow.node.trueOutcome
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition

class ScpNode(
    override val nodeProperties: NodeProperties
) : Node, KoinComponent {
    /**
     * Koin's `inject()` resolves lazily, so the requester is looked up on first access in
     * `trigger`, not when the node is constructed.
     */
    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    /**
     * Each `value` equals its constant's name, so the enum name that `definition` serializes
     * matches `value`.
     */
    enum class Operation(val value: String) {
        DOWNLOAD("DOWNLOAD"),
        UPLOAD("UPLOAD")
    }

    // Delegated state properties
    private val host: Expression<String> by rawState()
    private val port: Expression<Int> by rawState()
    private val username: Expression<String> by rawState()
    /**
     * The nullable delegates cover optional settings; they are null when the state holds no usable
     * value, and `trigger` then sends null for them.
     */
    private val password: Expression<String>? by rawStateOrNull()
    private val privateKey: Expression<String>? by rawStateOrNull()
    private val remoteFilePath: Expression<String> by rawState()
    private val localFilePath: Expression<String> by rawState()
    /**
     * The operation is a plain enum, not an expression, so it is passed to the request without
     * evaluation.
     */
    private val operation: Operation by rawState()
    private val uploadedFilePermissions: Expression<String>? by rawStateOrNull()

    // Delegated output property
    var scpResult: ScpResult by rawOutput()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A non-null wrapper appears only when the run is resumed with the inputs made by `input`;
        // on the first trigger it is absent and the code falls through to dispatch the transfer.
        val inputScpResult = getInput<ScpResultWrapper?>(executionContext, KEY_INPUT_SCP_RESULT)
        if (inputScpResult != null) {
            // Build node state output data:
            scpResult = inputScpResult.scpResult
            // The result's `isSuccess` alone chooses the outcome, matching the "True" and "False"
            // entries in `outcomes`; the error text is not consulted here.
            return if (scpResult.isSuccess) {
                trueOutcome()
            } else {
                falseOutcome()
            }
        }

        // Reading the delegated property here is what triggers the Koin lookup.
        val workflowExecutionRequester = this@ScpNode.workflowExecutionRequester
        workflowExecutionRequester.request(
            executionContext.runner,
            WorkflowRequest.PerformScpOperation(
                host = EvaluatorRegistry.default.getEvaluator(host.syntax)
                    .evaluate(host, executionContext, typeOf<String>()),
                port = EvaluatorRegistry.default.getEvaluator(port.syntax)
                    .evaluate(port, executionContext, typeOf<Int>()),
                username = EvaluatorRegistry.default.getEvaluator(username.syntax)
                    .evaluate(username, executionContext, typeOf<String>()),
                password = password?.let {
                    // Optional expressions are evaluated only when present; a null expression
                    // yields a null argument rather than an evaluation call.
                    EvaluatorRegistry.default.getEvaluator(it.syntax)
                        .evaluate(it, executionContext, typeOf<String>())
                },
                privateKey = privateKey?.let {
                    EvaluatorRegistry.default.getEvaluator(it.syntax)
                        .evaluate(it, executionContext, typeOf<String>())
                },
                remoteFilePath = EvaluatorRegistry.default.getEvaluator(remoteFilePath.syntax)
                    .evaluate(remoteFilePath, executionContext, typeOf<String>()),
                localFilePath = EvaluatorRegistry.default.getEvaluator(localFilePath.syntax)
                    .evaluate(localFilePath, executionContext, typeOf<String>()),
                operation = operation,
                uploadedFilePermissions = uploadedFilePermissions?.let {
                    EvaluatorRegistry.default.getEvaluator(it.syntax)
                        .evaluate(it, executionContext, typeOf<String>())
                }
            )
        )
        // Blocking leaves the node waiting after the request is sent; no outcome is chosen until a
        // later trigger brings the result.
        return blockedAction()
    }

    /**
     * Serializable so that `toJson` and the output schema in `outputs` can describe and encode it.
     */
    @Serializable
    data class ScpResult(
        val isSuccess: Boolean,
        val error: String = "",
        val transferredFilePath: String? = null,
        val fileSize: Long? = null,
        val fileHash: String? = null
    ) : DynamicType<ScpResult> by DynamicType(ScpResultDynamicType) {
        /**
         * Encodes with the shared global `Json` instance, so formatting follows that instance's
         * configuration rather than the default `Json` used in `definition`.
         */
        fun toJson(): RawString {
            return RawString(LanveTiaWorkflowDI.globalJson.encodeToString(this))
        }
    }

    /**
     * Private, so only the companion's `input` can build the value that `trigger` looks for.
     */
    private data class ScpResultWrapper(
        val scpResult: ScpResult
    )

    /**
     * The builder delegate is created with the type name "ScpNode" and the constructor reference;
     * `type`, used by `nodeType` and `definition`, is not declared in this companion.
     */
    companion object : NodeBuilder by NodeBuilder.create("ScpNode", ::ScpNode), NodeMetadataProvider {
        /**
         * Shared key between `input`, which stores the wrapper, and `trigger`, which reads it
         * back.
         */
        private const val KEY_INPUT_SCP_RESULT = "KEY_INPUT_SCP_RESULT"

        override val nodeType: String
            get() = type

        override val outcomes: List<String>
            get() = listOf("True", "False")

        override val state: JsonObject
            get() = buildJsonObject {
                put("host", Expression.toStateParamMetaData(true, true))
                put("port", Expression.toStateParamMetaData(true, true))
                put("username", Expression.toStateParamMetaData(true, true))
                // The second argument is false for exactly the three settings read with
                // `rawStateOrNull`, and true for the required ones.
                put("password", Expression.toStateParamMetaData(true, false))
                put("privateKey", Expression.toStateParamMetaData(true, false))
                put("remoteFilePath", Expression.toStateParamMetaData(true, true))
                put("localFilePath", Expression.toStateParamMetaData(true, true))
                // Described as a String because the enum is stored by name.
                put("operation", String::class.toStateParamMetaData(true))
                put("uploadedFilePermissions", Expression.toStateParamMetaData(true, false))
            }

        override val outputs: JsonObject
            get() = buildJsonObject {
                put("scpResult", ScpResult::class.toJsonElement())
            }

        /**
         * For example, omitting `port` and `operation` gives a node whose port is a literal
         * expression built from the text "22", evaluated as Int in `trigger`, and whose operation
         * is `DOWNLOAD`.
         */
        fun definition(
            id: String,
            name: String = id,
            host: Expression<String>,
            port: Expression<Int> = Expression.toLiteralExpression("22"),
            username: Expression<String>,
            password: Expression<String>? = null,
            privateKey: Expression<String>? = null,
            remoteFilePath: Expression<String>,
            localFilePath: Expression<String>,
            operation: Operation = Operation.DOWNLOAD,
            uploadedFilePermissions: Expression<String>? = null
        ) = NodeDefinition(
            id = id,
            type = type,
            name = name,
            state = Node.buildStateJson(NodeMetaData(name = name)) {
                put("host", Json.encodeToJsonElement(host))
                put("port", Json.encodeToJsonElement(port))
                put("username", Json.encodeToJsonElement(username))
                // A null optional expression is encoded as a JSON null.
                put("password", Json.encodeToJsonElement(password))
                put("privateKey", Json.encodeToJsonElement(privateKey))
                put("remoteFilePath", Json.encodeToJsonElement(remoteFilePath))
                put("localFilePath", Json.encodeToJsonElement(localFilePath))
                put("operation", Json.encodeToJsonElement(operation))
                put("uploadedFilePermissions", Json.encodeToJsonElement(uploadedFilePermissions))
            }
        )

        /**
         * Callers use this to resume a blocked node with the finished transfer's result; the
         * result is wrapped under the shared key for `trigger` to read.
         */
        fun input(scpResult: ScpResult): NodeInputs {
            return NodeInputs(
                mapOf(
                    KEY_INPUT_SCP_RESULT to ScpResultWrapper(scpResult)
                )
            )
        }
    }

}
