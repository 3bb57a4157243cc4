/*
 * Defines the runtime view of a workflow node. Its id, status, dates, node list and two JSON
 * objects (state and output) are read through the shared NodeProperties, and title, name,
 * description, autoExecute, outcome and outcomes are parsed from fixed keys in those objects.
 * buildStateJson writes the metadata keys that these getters read back, and toInstance takes a
 * snapshot of the current values. The extension functions at the end bind a Kotlin property to one
 * key of state or output. state and stateOrNull first try to evaluate the stored value as an
 * expression against the node's variables and node list, while rawStateOrNull and rawOutputOrNull
 * skip evaluation.
 */
package com.bridabex.workflow.core.runtime.models

import app.taskstate.ExpressionDefinition
import app.taskstate.NodeDefinition
import app.taskstate.NodeInstance
import app.taskstate.Variable
import app.workflow.node.NodeAction
import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.telrevio.scanprintworkflow.nodes.RawOutputDelegate
import com.telrevio.scanprintworkflow.nodes.RawStateDelegate
import com.bridabex.workflow.core.expression.createTemplateMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializer
import logging.LogLevel
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

interface Node {
    // Backing store for the node's runtime properties; most members below delegate to it
    val nodeProperties: NodeProperties

    val id: String
        get() = nodeProperties.id

    val state: MutableJsonObject
        get() = nodeProperties.state

    val variables: List<Variable>?
        get() = nodeProperties.variables

    /**
     * A missing key gives an empty string. jsonPrimitive throws when the stored value is an object
     * or an array.
     */
    val title: String
        get() = state["title"]?.jsonPrimitive?.content ?: ""

    val name: String
        get() = state["name"]?.jsonPrimitive?.content ?: ""

    val description: String
        get() = state["description"]?.jsonPrimitive?.content ?: ""

    /**
     * String?.toBoolean is true only for "true" in any letter case, so a missing key or any other
     * text gives false.
     */
    val isAutoExecute: Boolean
        get() = state["autoExecute"]?.jsonPrimitive?.content.toBoolean()

    /**
     * The setter writes to NodeProperties, so the new status is what toInstance reports.
     */
    var executionStatus: ExecutionStatus
        get() = nodeProperties.executionStatus
        set(value) {
            nodeProperties.executionStatus = value
        }

    val nodes: List<Node>
        get() = nodeProperties.nodes

    var createdDate: Instant?
        get() = nodeProperties.createdDate
        set(value) {
            nodeProperties.createdDate = value
        }

    var completedDate: Instant?
        get() = nodeProperties.completedDate
        set(value) {
            nodeProperties.completedDate = value
        }

    var sequence: Int
        get() = nodeProperties.sequence
        set(value) {
            nodeProperties.sequence = value
        }

    val nodeDefinition: NodeDefinition
        get() = nodeProperties.nodeDefinition

    val output: MutableJsonObject
        get() = nodeProperties.output

    /**
     * A missing "outcomes" key gives an empty list. A value that is not an array of strings makes
     * the decode throw.
     */
    val outcomes: List<String>
        get() = output["outcomes"]?.let { getDefaultJson().decodeFromJsonElement<List<String>>(it) } ?: listOf()

    val outcome: String
        get() = output["outcome"]?.jsonPrimitive?.content ?: ""

    val isEditableAfterExecution: Boolean
        get() = false

    suspend fun trigger(context: WorkflowExecutionContext): NodeAction

    /**
     * State and output are passed as their current JsonObjects. Later puts swap in new objects, so
     * the instance keeps the values as they were at this call.
     */
    fun toInstance(): NodeInstance = NodeInstance(
        id = id,
        nodeDefinitionId = nodeDefinition.id,
        type = nodeDefinition.type,
        state = state.getJsonObject(),
        output = output.getJsonObject(),
        executionStatus = executionStatus,
        completedDate = completedDate,
        createdDate = createdDate,
        sequence = sequence
    )

    /**
     * Lets node code call context.getByKey(key) and passes this node as the first argument of the
     * context's get.
     */
    fun WorkflowExecutionContext.getByKey(key: String): Any? {
        return get(this@Node, key)
    }

    /** The input of [key] handed to the run when this node is the one being run, else null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getInput(context: WorkflowExecutionContext, key: String): T? = context.get(this, key) as T?

    companion object {
        // Builds a node state object from the metadata plus any extra entries
        fun buildStateJson(metadata: NodeMetaData, builderAction: JsonObjectBuilder.() -> Unit): JsonObject {
            // builderAction runs after the four metadata puts, so a put of the same key inside it
            // replaces the metadata value. externalId is never written.
            return buildJsonObject {
                put("name", metadata.name)
                put("title", metadata.title)
                put("description", metadata.description)
                put("autoExecute", metadata.autoExecute)

                builderAction()
            }
        }
    }

    enum class ExecutionStatus {
        Blocked,
        Cancelled,
        Executed
    }
}

/**
 * Reads and writes one node property in a JSON object of the node (its state or its output). The key is
 * [name], or the Kotlin property name. With [evaluate] the stored value is first read as an expression and
 * its text decoded as JSON; a value that is no expression is decoded as it stands. A missing key gives
 * null, or an error when [required].
 */
class NodeValueDelegate<T>(
    private val name: String?,
    private val values: MutableJsonObject,
    private val node: Node,
    private val serializer: KSerializer<T>,
    private val evaluate: Boolean,
    private val required: Boolean
) : ReadWriteProperty<Any, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val key = name ?: property.name
        // With required the read throws IllegalStateException. Otherwise the unchecked null is
        // returned, which only the OrNull variants expect because they pass nullable serializers.
        val element = values[key] ?: return if (required) error("property $key required") else null as T
        val json = getDefaultJson()
        if (evaluate) {
            try {
                // The stored element must decode as an ExpressionDefinition. The evaluator's
                // string result is then parsed as JSON text, so a result of 42 gives 42 for an Int
                // property.
                val expression = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
                // getValue cannot suspend, so the evaluation is wrapped in runBlockingCompat.
                val result = runBlockingCompat {
                    EvaluatorRegistry.default.getEvaluator(expression.syntax).evaluate<String>(
                        Expression(expression.syntax, expression.expression),
                        createTemplateMap(node.variables, node.nodes),
                        typeOf<String>()
                    )
                }
                return json.decodeFromString(serializer, result)
            } catch (e: Throwable) {
                if (LogLevel.Verbose <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$key\", consider using [rawState] or [rawOutput]")
                }
            }
        }
        // A value whose shape does not match the serializer throws here.
        return json.decodeFromJsonElement(serializer, element)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val key = name ?: property.name
        // Storing null removes the key, so the next read takes the missing-key path.
        if (value == null) values.remove(key) else values[key] = getDefaultJson().encodeToJsonElement(serializer, value)
    }
}

/**
 * The key is required even when T is nullable, so a missing key throws rather than giving null.
 */
inline fun <reified T> Node.state(name: String? = null, serializer: KSerializer<T> = serializer()) =
    NodeValueDelegate(name, state, this, serializer, evaluate = true, required = true)

inline fun <reified T : Any> Node.stateOrNull(name: String? = null, serializer: KSerializer<T> = serializer()) =
    NodeValueDelegate(name, state, this, serializer.nullable, evaluate = true, required = false)

inline fun <reified T> Node.rawState(name: String? = null, defaultValue: T? = null, serializer: KSerializer<T> = serializer()) =
    RawStateDelegate(name, state, this, defaultValue, serializer, false)

/**
 * Reads state as stored, with no evaluation, and gives null when the key is missing.
 */
inline fun <reified T : Any> Node.rawStateOrNull(name: String? = null, serializer: KSerializer<T> = serializer()) =
    NodeValueDelegate(name, state, this, serializer.nullable, evaluate = false, required = false)

inline fun <reified T> Node.rawOutput(name: String? = null, defaultValue: T? = null, serializer: KSerializer<T> = serializer()) =
    RawOutputDelegate(name, output, this, defaultValue, serializer, false)

/**
 * Same as rawStateOrNull, but it reads and writes the output object.
 */
inline fun <reified T : Any> Node.rawOutputOrNull(name: String? = null, serializer: KSerializer<T> = serializer()) =
    NodeValueDelegate(name, output, this, serializer.nullable, evaluate = false, required = false)
