/*
 * Stores a non-null property as an entry of a node's JSON state and reads it the same way as
 * OptionalStateDelegate: direct JSON decoding, or, when required is set, expression evaluation
 * against the node's variables and nodes with direct decoding as fallback. Unlike that class, a
 * read never returns a null it produced itself. A missing entry with no default, or a present
 * entry that yields nothing usable with no default, raises an IllegalStateException through error.
 * Every write stores an encoded value and never removes the key.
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
 * node comes before default here, the reverse of OptionalStateDelegate, so positional calls must
 * follow each class's own order.
 */
class RequiredStateDelegate<T : Any?>(
    private val name: String?,
    private val state: MutableJsonObject,
    private val node: Node,
    private val default: T?,
    private val serializer: KSerializer<T>?,
    private val required: Boolean,

    ) : ReadWriteProperty<Any, T> {
    private val json = defaultJson

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val name = name ?: property.name
        val value = state[name]
        // Present entry: the evaluated or decoded result wins, then default, then the throw at the
        // end of this branch.
        return if (value != null) {
            var out = default
            if (required) {
                try {
                    val expression = decodeExpression(value)
                    // An expression whose output text is ["a"] sets out to a one-element list;
                    // evaluator errors or output that is not JSON go to the catch instead.
                    out = runSuspend { evaluate(expression) }
                } catch (exp: Throwable) {
                    if (LogLevel.Verbose <= LogConfig.minLevel) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
                    }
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
            // Reached with null when evaluation and direct decoding both failed or gave null and
            // default is null, for example a stored object that fits neither an expression nor T.
            out ?: error("property $name required")
        } else {
            if (LogLevel.Info <= LogConfig.minLevel) {
                LogConfig.logger.log("[WE] Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")
            }
            // Missing entry: the default is returned without any decoding, and with no default the
            // read throws, so reading before the first write needs a default.
            default ?: run {
                if (LogLevel.Error <= LogConfig.minLevel) {
                    LogConfig.logger.log("[WE] Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")
                }
                error("property $name required")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val name = name ?: property.name
        // Without a serializer the value is encoded as a list of strings.
        state[name] = if (serializer != null) {
            json.encodeToJsonElement(serializer, value)
        } else {
            json.encodeToJsonElement<List<String>>(value as List<String>)
        }
    }

    /**
     * Without a serializer the element must be a JSON array of strings; anything else throws to
     * the catch in getValue.
     */
    @Suppress("UNCHECKED_CAST")
    private fun decode(element: JsonElement): T? {
        return if (serializer != null) {
            json.decodeFromJsonElement(serializer, element)
        } else {
            json.decodeFromJsonElement<List<String>>(element) as T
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
     * Uses the same rule as the optional delegate: the evaluator's String output must itself be
     * JSON text that decodes to T.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun evaluate(expression: ExpressionDefinition): T? {
        val json = defaultJson
        val evaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
        val expr = Expression<Any>(expression.syntax, expression.expression)
        val variables = node.variables
        val nodes = node.nodes
        val map = createTemplateMap(variables = variables, nodes = nodes)
        val out = evaluator.evaluate(expr, map, typeOf<String>()) as String
        return if (serializer != null) {
            json.decodeFromString(serializer, out)
        } else {
            return json.decodeFromString<List<String>>(out) as T
        }
    }
}
