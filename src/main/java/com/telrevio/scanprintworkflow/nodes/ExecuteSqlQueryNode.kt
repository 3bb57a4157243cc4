/*
 * Defines a workflow node that runs a SQL query in two passes. On a trigger without a result
 * input, it evaluates the stored query expression, sends an ExecuteSqlQuery request with the
 * database name to the injected WorkflowExecutionRequester, and returns a blocked action. A later
 * trigger carrying a string under KEY_SQL_RESULT stores it as the result output and finishes with
 * Done. The companion registers the node type, builds definitions and describes the node's state,
 * outputs and single outcome.
 */
package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.blockedAction as block
import app.workflow.node.doneOutcome as done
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
import korlibs.template.dynamic.DynamicType
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition

class ExecuteSqlQueryNode(override val nodeProperties: NodeProperties) :
    Node, KoinComponent, DynamicType<Node> by nodeDynamicType({}) {
    companion object : NodeBuilder by NodeBuilder.create(
        "ExecuteSqlQuery",
        { ExecuteSqlQueryNode(it) }
    ), NodeMetadataProvider {
        // Key shared by input() and trigger(). A result passed under any other key is not seen, so
        // that trigger sends the query request again.
        private const val KEY_SQL_RESULT = "KEY_SQL_RESULT"

        // The query is stored as a serialized Expression, not as evaluated text, so it is
        // evaluated only when the node triggers. The "query" key must match the query property
        // name, because its delegate is given no explicit name.
        fun definition(
            id: String,
            name: String = id,
            databaseName: String = "",
            query: Expression<String>
        ): NodeDefinition = NodeDefinition(
            id,
            type,
            name,
            Node.buildStateJson(NodeMetaData(name)) {
                put("databaseName", databaseName)
                put("query", Json.encodeToJsonElement(query))
            }
        )

        override val nodeType: String
            get() = type

        // Builds the inputs for the completing trigger, whose string is copied unchanged into the
        // result output.
        fun input(sqlResult: String): NodeInputs = NodeInputs(mapOf(KEY_SQL_RESULT to sqlResult))

        override val outcomes: List<String>
            get() = listOf("Done")

        override val outputs: JsonObject
            get() = buildJsonObject {
                put("result", String::class.toJsonElement())
            }

        override val state: JsonObject
            get() = buildJsonObject {
                put(
                    "databaseName", String::class.toStateParamMetaData(
                        true
                    )
                )
                put(
                    "query", Expression.toStateParamMetaData(
                        true,
                        true
                    )
                )
            }
    }

    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()
    val databaseName: String by RawStateDelegate(null, state, this, null, String.serializer(), false)
    // evaluateOnRead is false and there is no default, so this returns the stored expression
    // unevaluated. It throws if the query key is missing or cannot be decoded.
    val query: Expression<String> by RawStateExpressionDelegate(null, state, this, null, null, false)
    // Written only on the completing path of trigger.
    var result: String by RawOutputDelegate(null, output, this, null, String.serializer(), false)

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A result handed back as input completes the node.
        getInput<String>(executionContext, KEY_SQL_RESULT)?.also {
            result = it

            return done()
        }

        // Values are read once into locals, since the query getter decodes state JSON again on
        // every access.
        val requester = workflowExecutionRequester
        val runner = executionContext.runner
        val databaseName = databaseName
        val query = query
        // The evaluator is picked by the expression's own syntax and asked for a String. The cast
        // throws if it yields anything else, before any request is sent.
        val queryText = EvaluatorRegistry.instance.getEvaluator(query.syntax)
            .evaluate(query, executionContext, typeOf<String>()) as String

        val request: WorkflowRequest = WorkflowRequest.ExecuteSqlQuery(
            databaseName,
            queryText
        )
        // The request is handed off with the current runner. The node then stays blocked until it
        // is triggered again with a result input.
        requester.request(runner, request)

        return block()
    }
}
