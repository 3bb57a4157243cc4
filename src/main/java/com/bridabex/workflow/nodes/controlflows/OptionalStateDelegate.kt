/*
 * Stores a nullable property as one entry of a node's JSON state object, so reads and writes go
 * through that state and not a field. A read either decodes the stored JSON directly or, when
 * required is set, first treats it as an expression definition. That expression is evaluated
 * against the node's variables and nodes, and the evaluator's string output is decoded as JSON.
 * Each failure falls back to the next step, ending at the default. Writing null deletes the entry.
 */
package com.bridabex.workflow.nodes.controlflows

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat as runSuspend
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel
import app.taskstate.ExpressionDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * name overrides the state key, and the Kotlin property name is used when it is null; a null
 * serializer means the value is handled as a List<String> in both directions.
 */
class OptionalStateDelegate<T>(
    private val name: String?,
    private val state: MutableJsonObject,
    private val default: T?,
    private val node: Node,
    private val serializer: KSerializer<T?>?,
    private val required: Boolean,
) : ReadWriteProperty<Any, T?> {
    private val json = defaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        val name = name ?: property.name
        // A missing key returns default with no decoding at all, so with a null default an absent
        // entry simply reads as null.
        val value = state[name] ?: return default
        var out = default
        // With required set, the stored value is tried as an expression first; a stored array such
        // as ["a","b"] cannot decode as an ExpressionDefinition, so the catch below decodes it
        // directly to the two-element list.
        if (required) {
            try {
                val expression = decodeExpression(value)
                out = runSuspend { evaluate(expression) }
            } catch (exp: Throwable) {
                if (LogLevel.Verbose <= LogConfig.minLevel) {
                    LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
                }
                try {
                    // In this fallback a throw is only logged and a null result is ignored, so out
                    // stays at default in both cases.
                    val tmp = decode(value)
                    if (tmp != null) {
                        out = tmp
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.minLevel) {
                        LogConfig.logger.log("[WE] ${e.message}")
                    }
                }
            }
        } else {
            try {
                val tmp = decode(value)
                if (tmp != null) {
                    out = tmp
                }
            } catch (e: Throwable) {
                if (LogLevel.Error <= LogConfig.minLevel) {
                    LogConfig.logger.log("[WE] ${e.message}")
                }
            }
        }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Null is not written as JSON null; the key is removed so that the next read returns
        // default.
        if (value != null) {
            val name = name ?: property.name
            // Without a serializer, the value is encoded as a list of strings.
            state[name] = if (serializer != null) {
                json.encodeToJsonElement(serializer, value)
            } else {
                json.encodeToJsonElement<List<String>>(value as List<String>)
            }
        } else {
            state.remove(name ?: property.name)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun decode(element: JsonElement): T? {
        return if (serializer != null) {
            json.decodeFromJsonElement(serializer, element)
        } else {
            json.decodeFromJsonElement<List<String>>(element) as T?
        }
    }

    private fun decodeExpression(element: JsonElement): ExpressionDefinition {
        val serializer: KSerializer<ExpressionDefinition>? = ExpressionDefinition.serializer()
        return if (serializer != null) {
            json.decodeFromJsonElement(serializer, element)
        } else {
            return json.decodeFromJsonElement<ExpressionDefinition>(element)
        }
    }

    /**
     * getValue waits on this through runSuspend, so a read lasts as long as the evaluation.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun evaluate(expression: ExpressionDefinition): T? {
        val json = defaultJson
        val evaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
        val expr = Expression<Any>(expression.syntax, expression.expression)
        val variables = node.variables
        val nodes = node.nodes
        val map = createTemplateMap(variables = variables, nodes = nodes)
        // The evaluator is asked for a String and that text is then parsed as JSON, so an
        // expression yielding ["x"] decodes to a one-element list, while plain text like abc
        // throws and sends getValue to its fallback.
        val out = evaluator.evaluate(expr, map, typeOf<String>()) as String
        return if (serializer != null) {
            json.decodeFromString(serializer, out)
        } else {
            return json.decodeFromString<List<String>>(out) as T?
        }
    }
}
