/*
 * Backs a nullable List<String> property with one key of a node's JSON state, keyed by the given
 * name or else the property's name. With expression evaluation on, a read first treats the stored
 * element as an expression definition, evaluates it against the node's variables and nodes, and
 * parses the resulting text as a JSON string list. Any throw on that path falls back to decoding
 * the stored element itself as the list. Writes store the list as a JSON array, or remove the key
 * for null.
 */
package com.bridabex.workflow.nodes.controlflows

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import kotlinx.coroutines.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel
import app.taskstate.ExpressionDefinition

/**
 * State read/write delegate for this node's state with support for expression evaluation and reading expression
 * definitions.
 */
class ListStateDelegate(
    private val name: String?,
    private val state: MutableJsonObject,
    private val defaultValue: List<String>?,
    private val node: Node,
    private val serializer: KSerializer<List<String>>?,
    private val evaluateExpressions: Boolean
) : ReadWriteProperty<Any, List<String>?> {
    private val json = getDefaultJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): List<String>? {
        val propertyName = name ?: property.name
        // An absent key short-circuits to defaultValue without touching the evaluator.
        val value = state[propertyName] ?: return defaultValue
        return if (evaluateExpressions) {
            try {
                val expressionSerializer: KSerializer<ExpressionDefinition>? = ExpressionDefinition.serializer()
                val expressionDefinition = if (expressionSerializer != null) {
                    // A stored JSON array that does not decode as an ExpressionDefinition throws
                    // here, and the outer catch then decodes that array directly, so plain stored
                    // lists are still read back.
                    json.decodeFromJsonElement(expressionSerializer, value)
                } else {
                    json.decodeFromJsonElement<ExpressionDefinition>(value)
                }
                val variables = node.variables
                val nodes = node.nodes
                // runBlocking holds the calling thread until evaluation completes, because a
                // getter cannot suspend; its final expression is the returned list.
                runBlocking {
                    val resultJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.default.getEvaluator(
                        syntax = expressionDefinition.syntax
                    )
                    val expression = Expression<Any>(
                        expression = expressionDefinition.expression,
                        syntax = expressionDefinition.syntax
                    )
                    // The result is requested as a String and cast; any other result type throws
                    // ClassCastException and takes the fallback path.
                    val result = evaluator.evaluate(
                        expression = expression, context = createTemplateMap(
                            variables = variables, nodes = nodes
                        ), resultType = typeOf<String>()
                    ) as String
                    // The text must be a JSON array of strings: ["a","b"] gives a list of two,
                    // while a bare a or a number array throws and falls back to the raw value.
                    if (serializer != null) {
                        resultJson.decodeFromString(serializer, result)
                    } else resultJson.decodeFromString<List<String>>(result)
                }
            } catch (exception: Throwable) {
                if (LogLevel.Verbose <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"${propertyName}\", consider using [rawState] or [rawOutput]")
                }
                // If decoding the raw element also fails, the error is logged, null is produced
                // and the elvis converts it to defaultValue.
                try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, value)
                    } else {
                        json.decodeFromJsonElement<List<String>>(value)
                    }
                } catch (exception: Throwable) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${exception.message}")
                    }
                    null
                } ?: defaultValue
            }
        } else {
            // Without evaluation only the direct decode runs, and a failure yields defaultValue.
            try {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, value)
                } else {
                    json.decodeFromJsonElement<List<String>>(value)
                }
            } catch (exception: Throwable) {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log("[WE] ${exception.message}")
                }
                null
            } ?: defaultValue
        }
    }

    /**
     * Null removes the key instead of writing JSON null, so later reads return defaultValue.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<String>?) {
        if (value != null) {
            val propertyName = name ?: property.name
            state[propertyName] = json.encodeToJsonElement<List<String>>(value)
        } else {
            state.remove(name ?: property.name)
        }
    }
}
