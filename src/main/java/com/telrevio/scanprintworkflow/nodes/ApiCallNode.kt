/*
 * Performs an HTTP API call as a workflow node in two passes. On a trigger with no result input,
 * it evaluates the url, header, path-parameter, query-parameter and body expressions against the
 * execution context. It then sends a PerformApiCall request through the injected requester and
 * returns a blocked action. When triggered again with an ApiResult supplied through the
 * companion's input function, it stores that result as the apiResult output and takes the True or
 * False outcome from isSuccess. The companion also publishes the node's state, output and outcome
 * metadata and builds definitions whose state keys match the rawState delegates below.
 */
package com.telrevio.scanprintworkflow.nodes

import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.falseOutcome
import app.workflow.node.trueOutcome
import app.workflow.node.blockedAction
import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.models.rawStateOrNull
import com.bridabex.workflow.core.runtime.NodeBuilder
import korlibs.template.RawString
import korlibs.template.dynamic.DynamicType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApiCallNode(override val nodeProperties: NodeProperties): Node, KoinComponent {
    /**
     * Definitions store only the value string, and the node reads method back as a plain String,
     * so trigger never checks it against this enum.
     */
    enum class Method(val value: String) {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        PATCH("PATCH"),
        DELETE("DELETE"),
    }

    /**
     * The companion is both the builder, registered under the type name given to
     * NodeBuilder.create, and the metadata provider; nodeType reuses that same type.
     */
    companion object: NodeBuilder by NodeBuilder.create("ApiCallNode", ::ApiCallNode), NodeMetadataProvider {
        /**
         * The input function stores the wrapped result under this key and trigger looks it up
         * under it, so both sides must keep using this one constant.
         */
        private const val KEY_INPUT_API_RESULT = "KEY_INPUT_API_RESULT"

        override val nodeType: String get() = type
        /**
         * These are the only two outcomes trigger can end with, and only once a result has
         * arrived.
         */
        override val outcomes: List<String> get() = listOf("True", "False")
        override val outputs get() = buildJsonObject {
            put("apiResult", ApiResult::class.toJsonElement())
        }
        /**
         * The keys here must stay in step with those written by definition and read by the
         * rawState delegates, or the described state and the stored state drift apart.
         */
        override val state get() = buildJsonObject {
            put("url", Expression.toStateParamMetaData(true, true))
            put("method", String::class.toStateParamMetaData(true))
            put("headers", KeyedExpression.toStateParamMetaData(false, false))
            put("pathParams", KeyedExpression.toStateParamMetaData(false, false))
            put("queryParams", KeyedExpression.toStateParamMetaData(false, false))
            put("requestContentType", String::class.toStateParamMetaData(false))
            put("requestBody", Expression.toStateParamMetaData(true, false))
            put("responseType", String::class.toStateParamMetaData(false))
        }

        fun definition(
            id: String,
            name: String = id,
            url: Expression<String>,
            method: Method,
            headers: List<KeyedExpression> = emptyList(),
            pathParams: List<KeyedExpression> = emptyList(),
            queryParams: List<KeyedExpression> = emptyList(),
            requestContentType: String? = null,
            requestBody: Expression<String>? = null,
            responseType: String? = null,
        ): NodeDefinition {
            return NodeDefinition(
                id = id,
                type = type,
                name = name,
                state = Node.buildStateJson(NodeMetaData(name)) {
                    put("url", Json.encodeToJsonElement(url))
                    put("method", method.value)
                    put("headers", Json.encodeToJsonElement(headers))
                    put("pathParams", Json.encodeToJsonElement(pathParams))
                    put("queryParams", Json.encodeToJsonElement(queryParams))
                    // A null content type or response type is written as a JSON null, which
                    // rawStateOrNull reads back as null; a null requestBody is encoded the same
                    // way.
                    put("requestContentType", requestContentType)
                    put("requestBody", Json.encodeToJsonElement(requestBody))
                    put("responseType", responseType)
                }
            )
        }


        /**
         * The wrapper is private, so only this function can produce the input that trigger
         * recognises as a finished call.
         */
        fun input(apiResult: ApiResult) = NodeInputs(
            mapOf(
                KEY_INPUT_API_RESULT to ApiResultWrapper(apiResult)
            )
        )
    }

    /**
     * Serializable so toJson can encode it, and registered as a DynamicType so templates can read
     * its four properties.
     */
    @Serializable
    data class ApiResult(
        val statusCode: Int,
        val isSuccess: Boolean,
        val error: String = "",
        val response: String,
    ): DynamicType<ApiResult> by DynamicType({
        register(ApiResult::statusCode, ApiResult::isSuccess, ApiResult::error, ApiResult::response)
    }) {
        // Encoded with the shared globalJson; wrapping in RawString keeps the JSON text from being
        // escaped when a template inserts it.
        fun toJson(): RawString {
            return RawString(LanveTiaWorkflowDI.globalJson.encodeToString(this))
        }


    }

    private data class ApiResultWrapper(
        val apiResult: ApiResult
    )

    /**
     * Resolved by Koin on first access, which happens only on the request path of trigger.
     */
    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    internal val url by rawState<Expression<String>>()
    internal val method by rawState<String>()
    internal val headers by rawState<List<KeyedExpression>>(defaultValue = emptyList())
    internal val pathParams by rawState<List<KeyedExpression>>(defaultValue = emptyList())
    internal val queryParams by rawState<List<KeyedExpression>>(defaultValue = emptyList())
    internal val requestContentType by rawStateOrNull<String>()
    internal val requestBody by rawStateOrNull<Expression<String>>()
    internal val responseType by rawStateOrNull<String>()
    /**
     * Set only when a result input arrives; on the request pass it stays unassigned.
     */
    var apiResult by rawOutput<ApiResult>()


    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        /**
         * Null means no result has been handed in yet, so the node takes the request pass below.
         */
        val apiResult: ApiResultWrapper? = this.getInput(executionContext, KEY_INPUT_API_RESULT)

        // A result handed in as input completes the node with the matching outcome
        if (apiResult != null) {
            this.apiResult = apiResult.apiResult
            // The outcome follows isSuccess alone; statusCode is not consulted, so a result with
            // status 200 but isSuccess false still goes False.
            if (this.apiResult.isSuccess)
                return trueOutcome()
            else
                return falseOutcome()
        }

        /**
         * Each expression picks its evaluator by its own syntax and is asked for a String.
         */
        val urlResult = with(url) {
            EvaluatorRegistry.default.getEvaluator(syntax)
                .evaluate<String>(this, executionContext, typeOf<String>())
        }

        /**
         * associate keeps the last value when keys repeat, so two headers both keyed "Accept" send
         * only the second; an empty list gives an empty map.
         */
        val headersResult = this@ApiCallNode.headers.associate {
            // The key's syntax and expression are rebuilt into an Expression<String> so the same
            // evaluator call as for url can be reused.
            it.key to with(it) {
                EvaluatorRegistry.default.getEvaluator(syntax)
                    .evaluate<String>(Expression<String>(syntax, expression), executionContext, typeOf<String>())
            }
        }

        val pathParamsResult = this@ApiCallNode.pathParams.associate {
            it.key to with(it) {
                EvaluatorRegistry.default.getEvaluator(syntax)
                    .evaluate<String>(Expression<String>(syntax, expression), executionContext, typeOf<String>())
            }
        }

        val queryParamsResult = this@ApiCallNode.queryParams.associate {
            it.key to with(it) {
                EvaluatorRegistry.default.getEvaluator(syntax)
                    .evaluate<String>(Expression<String>(syntax, expression), executionContext, typeOf<String>())
            }
        }

        /**
         * With no body configured nothing is evaluated and the request carries a null body.
         */
        val requestBodyResult = this@ApiCallNode.requestBody?.let {
            with(it) {
                EvaluatorRegistry.default.getEvaluator(syntax)
                    .evaluate<String>(this, executionContext, typeOf<String>())
            }
        }

        /**
         * Only url, headers, params and body are evaluated; method, content type and response type
         * are forwarded exactly as stored.
         */
        workflowExecutionRequester.request(
            executionContext.runner,
            WorkflowRequest.PerformApiCall(
                url = urlResult,
                method = method,
                headers = headersResult,
                pathParams = pathParamsResult,
                queryParams = queryParamsResult,
                requestContentType = requestContentType,
                requestBody = requestBodyResult,
                responseType = responseType,
            )
        )

        // The node waits until the API call result comes back as input
        return blockedAction()
    }
}
