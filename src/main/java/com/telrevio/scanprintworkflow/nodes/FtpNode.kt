/*
 * Defines a workflow node that hands an FTP task to an external worker and then branches on the
 * result the worker reports back. Each trigger call takes one of two paths. If the execution
 * context carries a result input under the node's private key, that result becomes the ftpResult
 * output and picks the outcome. Otherwise the node evaluates its state expressions, submits a
 * request through the injected requester and blocks. The companion object supplies the node type,
 * outcomes and metadata JSON, builds definitions from typed arguments, and wraps results into the
 * input map that the resumption path reads.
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
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.falseOutcome
import app.workflow.node.trueOutcome
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition
import kotlin.reflect.typeOf

/**
 * Performs an FTP operation through the worker.
 *
 * Lifecycle:
 * 1. Executor requests FTP operation -> returns a blocked action
 * 2. Worker performs FTP operation -> sends Input with FTPResultWrapper
 * 3. Workflow resumes -> node outputs result and transitions
 */
class FtpNode(
    override val nodeProperties: NodeProperties,
) : Node, KoinComponent {
    /**
     * Resolved lazily through Koin, so a matching binding must exist before trigger first reaches
     * the request path. The resumption path returns before ever reading it.
     */
    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    // ==================== State ====================

    private val host: Expression<String> by rawState()
    /**
     * Stored as an expression and only turned into an Int at trigger time. definition defaults it
     * to the literal "21".
     */
    private val port: Expression<Int> by rawState()
    private val username: Expression<String> by rawState()
    private val password: Expression<String> by rawState()
    private val remoteFilePath: Expression<String> by rawState()
    /**
     * Optional. When it is absent, nothing is evaluated and the request carries null as the local
     * path.
     */
    private val localFilePath: Expression<String>? by rawStateOrNull()
    /**
     * Read as enum values rather than expressions, so they cannot vary with the execution context.
     */
    private val operation: Operation by rawState()
    private val transferMode: TransferMode by rawState()

    // ==================== Outputs ====================

    var ftpResult: FtpResult by rawOutput()

    // ==================== Trigger ====================

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // Resumption path: Input received with the FTP result
        val inputWithObject: FTPResultWrapper? = getInput(executionContext, KEY_INPUT_FTP_RESULT)
        // Checked first so that a resumed run reports the stored result instead of submitting a
        // second request.
        if (inputWithObject != null) {
            ftpResult = inputWithObject.ftpResult
            return when {
                // Only isSuccess picks the branch. The error text and other fields just travel in
                // the output. Example: a result with isSuccess false and a non-empty error still
                // leads to falseOutcome.
                ftpResult.isSuccess -> trueOutcome()
                else -> falseOutcome()
            }
        }

        // First execution: Request FTP operation from worker
        val requester = workflowExecutionRequester
        val runner = executionContext.runner

        // Each expression is evaluated by the evaluator registered for its own syntax. The
        // expected Kotlin type is passed through typeOf, so the result matches the declared
        // variable type.
        val hostValue: String =
            EvaluatorRegistry.instance
                .getEvaluator(host.syntax)
                .evaluate(host, executionContext, typeOf<String>())
        val portValue: Int =
            EvaluatorRegistry.instance
                .getEvaluator(port.syntax)
                .evaluate(port, executionContext, typeOf<Int>())
        val usernameValue: String =
            EvaluatorRegistry.instance
                .getEvaluator(username.syntax)
                .evaluate(username, executionContext, typeOf<String>())
        val passwordValue: String =
            EvaluatorRegistry.instance
                .getEvaluator(password.syntax)
                .evaluate(password, executionContext, typeOf<String>())
        val remoteFilePathValue: String =
            EvaluatorRegistry.instance
                .getEvaluator(remoteFilePath.syntax)
                .evaluate(remoteFilePath, executionContext, typeOf<String>())
        // A null localFilePath short-circuits the let block, so no evaluator is looked up for it.
        val localFilePathValue: String? =
            localFilePath?.let { path ->
                EvaluatorRegistry.instance
                    .getEvaluator(path.syntax)
                    .evaluate(path, executionContext, typeOf<String>())
            }
        // These locals shadow the delegated properties, so each state value is read once for the
        // request.
        val operation = operation
        val transferMode = transferMode

        val request =
            WorkflowRequest.PerformFtpOperation(
                host = hostValue,
                port = portValue,
                username = usernameValue,
                password = passwordValue,
                remoteFilePath = remoteFilePathValue,
                localFilePath = localFilePathValue,
                operation = operation,
                transferMode = transferMode,
            )
        // The request carries the runner executing this workflow. The node then returns a blocked
        // action, and the worker's reply arrives later as input.
        requester.request(workflowRunner = runner, request = request)

        return blockedAction()
    }

    // ==================== Inputs ====================

    private data class FTPResultWrapper(
        val ftpResult: FtpResult,
    )

    /**
     * Serializable so that toJson can encode it. The defaults let a result carry only isSuccess,
     * with an empty error and the nullable fields left null when they are not set.
     */
    @Serializable
    data class FtpResult(
        val isSuccess: Boolean,
        val error: String = "",
        val downloadedFilePath: String? = null,
        val fileSize: Long? = null,
        val filesList: List<String>? = null,
    ) : DynamicType<FtpResult> by DynamicType(FtpNodeFtpResult5) {
        /**
         * Encodes the whole result with the globally shared Json configuration and wraps the text
         * in RawString.
         */
        fun toJson(): RawString =
            LanveTiaWorkflowDI.globalJson
                .encodeToString<FtpResult>(this)
                .let { json -> RawString(json) }
    }

    /**
     * Each constant's value is the same text as its name.
     */
    enum class Operation(
        val value: String,
    ) {
        DOWNLOAD("DOWNLOAD"),
        UPLOAD("UPLOAD"),
        LIST("LIST"),
        DELETE("DELETE"),
        INFO("INFO"),
    }

    /**
     * Follows the same name-equals-value pattern as Operation.
     */
    enum class TransferMode(
        val value: String,
    ) {
        ASCII("ASCII"),
        BINARY("BINARY"),
    }

    // ==================== Node Metadata ====================

    companion object : NodeBuilder by NodeBuilder.create(type = "FtpNode", builder = ::FtpNode), NodeMetadataProvider {
        override val nodeType: String
            get() = type

        /**
         * Lists the two branches this node can leave by, one for each outcome call in trigger.
         */
        override val outcomes: List<String>
            get() = listOf("True", "False")

        override val outputs: JsonObject
            get() =
                buildJsonObject {
                    put("ftpResult", FtpResult::class.toJsonElement())
                }

        override val state: JsonObject
            get() =
                buildJsonObject {
                    // Every expression entry passes true, true except localFilePath. Its second
                    // flag is false, in line with it being the only property read with
                    // rawStateOrNull.
                    put("host", Expression.toStateParamMetaData(true, true))
                    put("port", Expression.toStateParamMetaData(true, true))
                    put("username", Expression.toStateParamMetaData(true, true))
                    put("password", Expression.toStateParamMetaData(true, true))
                    put("remoteFilePath", Expression.toStateParamMetaData(true, true))
                    put("localFilePath", Expression.toStateParamMetaData(true, false))
                    // operation and transferMode are described here as plain strings, while the
                    // node reads them as enums.
                    put("operation", String::class.toStateParamMetaData(true))
                    put("transferMode", String::class.toStateParamMetaData(true))
                }

        /**
         * Builds a definition with these defaults: port as the literal "21", DOWNLOAD and ASCII.
         * type comes from the companion's NodeBuilder, so it is "FtpNode", the same value nodeType
         * returns.
         */
        fun definition(
            id: String,
            name: String = id,
            host: Expression<String>,
            port: Expression<Int> = Expression.toLiteralExpression("21"),
            username: Expression<String>,
            password: Expression<String>,
            remoteFilePath: Expression<String>,
            localFilePath: Expression<String>? = null,
            operation: Operation = Operation.DOWNLOAD,
            transferMode: TransferMode = TransferMode.ASCII,
        ) = NodeDefinition(
            id = id,
            type = type,
            name = name,
            state = Node.buildStateJson(
                NodeMetaData(name),
                FtpNodeCompanionDefinition1(host, port, username, password, remoteFilePath, operation, transferMode, localFilePath),
            ),
        )

        /**
         * Wraps a result under the private key that trigger looks up, so supplying this input to
         * the run takes the resumption path. Example: input(FtpResult(isSuccess = true)) makes
         * trigger store that result and return trueOutcome.
         */
        fun input(ftpResult: FtpResult) = NodeInputs(mapOf(KEY_INPUT_FTP_RESULT to FTPResultWrapper(ftpResult)))

        /**
         * Private, so within this code the key is produced only by input and read only by trigger.
         */
        private const val KEY_INPUT_FTP_RESULT = "KEY_INPUT_FTP_RESULT"
    }
}
