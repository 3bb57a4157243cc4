/*
 * Turns this node's configured columns into one database row when the workflow reaches it. trigger
 * evaluates each KeyedExpression to a String in the execution context and gathers the results into
 * a column-to-value map. It then passes that map, with the database, table, entry identifier and
 * conflict strategy, to the injected requester for the context's runner. The companion object is
 * both the node's builder, registered under the type StoreInDatabase, and its metadata: one
 * outcome, no outputs and five state parameters.
 */
package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.models.rawStateOrNull
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.typeOf

/**
 * Stores one row in a table of a database of the app: each column's value is evaluated from its
 * [KeyedExpression] (the key names the column) and the row is handed on as a StoreInDatabase request.
 */
class StoreInDatabaseNode(override val nodeProperties: NodeProperties) :
    Node,
    KoinComponent,
    DynamicType<StoreInDatabaseNode> by nodeDynamicType({}) {

    // Resolved through Koin on first use, so a WorkflowExecutionRequester must be declared in the
    // Koin graph before trigger runs.
    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    val databaseName: String by rawState()
    val tableName: String by rawState()
    val columnNamesWithValues: List<KeyedExpression> by rawState()
    // Both optional values go into the request unchanged, null included.
    val entryIdentifier: String? by rawStateOrNull()
    val onConflictStrategy: String? by rawStateOrNull()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // associate keeps the last entry for a repeated key, so two expressions naming the same
        // column leave only the later value; an empty list gives an empty map.
        val values = columnNamesWithValues.associate {
            it.key to EvaluatorRegistry.default.getEvaluator(it.syntax)
                .evaluate<String>(Expression(it.syntax, it.expression), executionContext, typeOf<String>())
        }
        workflowExecutionRequester.request(
            executionContext.runner,
            WorkflowRequest.StoreInDatabase(databaseName, tableName, values, entryIdentifier, onConflictStrategy),
        )
        // Reached only after evaluation and the request return; an exception from either leaves
        // trigger without an outcome.
        return doneOutcome()
    }

    companion object :
        NodeBuilder by NodeBuilder.create("StoreInDatabase", ::StoreInDatabaseNode),
        NodeMetadataProvider {

        /**
         * Taken from the builder's type, so the metadata name matches the one the node is
         * registered under.
         */
        override val nodeType: String
            get() = type

        override val outcomes: List<String>
            get() = listOf("Done")

        override val outputs: JsonObject?
            get() = null

        override val state: JsonObject
            get() = buildJsonObject {
                put("databaseName", String::class.toStateParamMetaData(true))
                put("tableName", String::class.toStateParamMetaData(true))
                put("columnNamesWithValues", KeyedExpression.toStateParamMetaData(false, true))
                put("entryIdentifier", String::class.toStateParamMetaData(false))
                put("onConflictStrategy", String::class.toStateParamMetaData(false))
            }
    }
}
