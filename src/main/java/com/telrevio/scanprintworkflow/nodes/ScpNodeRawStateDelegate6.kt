/*
 * Backs a required ScpNode.Operation property with a JSON entry in the node model, keyed by
 * propertyName or else the Kotlin property name. Reads either decode the entry directly or, when
 * evaluateOnRead is set, first read it as an ExpressionDefinition, evaluate it against the node's
 * variables and nodes, and parse the resulting text as JSON. Any failure on that path falls back
 * to decoding the stored entry as is, then to defaultValue. A read that ends with nothing usable
 * throws IllegalStateException, and writes replace the entry under the same key.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSuspend
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Required [ScpNode.Operation] property stored as JSON in the node model.
 * When [evaluateOnRead] is set, the stored value is treated as an expression and evaluated on read.
 */
class ScpNodeRawStateDelegate6(
    private val propertyName: String?,
    private val model: MutableJsonObject,
    private val node: Node,
    private val defaultValue: ScpNode.Operation?,
    private val serializer: KSerializer<ScpNode.Operation>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, ScpNode.Operation> {
    val json: Json = getDefaultJson()

    /**
     * Resolves the value in a fixed order: evaluated expression, then raw decoded entry, then
     * defaultValue. For example, with evaluateOnRead set, an entry that is not an
     * ExpressionDefinition makes the first decode throw, and the raw decode then supplies the
     * value.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): ScpNode.Operation {
        val name = propertyName ?: property.name
        val element = model[name]
        val value: ScpNode.Operation?
        if (element != null) {
            // Starting from defaultValue means a failed decode still yields the default rather
            // than null.
            var result: ScpNode.Operation? = defaultValue
            val serializer = serializer
            if (evaluateOnRead) {
                try {
                    // Any throw from here on, including this decode, the evaluator or the String
                    // cast below, lands in the catch and switches to raw decoding.
                    val definition = json.decodeFromJsonElement<ExpressionDefinition>(element)
                    val variables = node.variables
                    val nodes = node.nodes
                    result = runSuspend {
                        val defaultJson = getDefaultJson()
                        val evaluator = EvaluatorRegistry.default.getEvaluator(definition.syntax)
                        val expression = Expression<Any>(definition.syntax, definition.expression)
                        val context = createTemplateMap(variables, nodes)
                        val text = evaluator.evaluate(expression, context, typeOf<String>()) as String
                        if (serializer != null) {
                            // The evaluator's output must itself be JSON text for an Operation,
                            // since it is parsed again here.
                            defaultJson.decodeFromString(serializer, text)
                        } else {
                            defaultJson.decodeFromString<ScpNode.Operation>(text)
                        }
                    }
                } catch (e: Throwable) {
                    // Logged only when Verbose does not order after the configured log level; the
                    // evaluation failure itself is not rethrown.
                    if (LogLevel.Verbose.compareTo(LogConfig.logLevel) <= 0) {
                        LogConfig.defaultLogger.log("[WE] " + ("Exception evaluating expression when reading property value: \"" + name + "\", consider using [rawState] or [rawOutput]"))
                    }
                    var decoded: ScpNode.Operation? = null
                    try {
                        decoded = if (serializer != null) {
                            json.decodeFromJsonElement(serializer, element)
                        } else {
                            json.decodeFromJsonElement<ScpNode.Operation>(element)
                        }
                    } catch (e1: Throwable) {
                        if (LogLevel.Error.compareTo(LogConfig.logLevel) <= 0) {
                            LogConfig.defaultLogger.log("[WE] " + e1.message)
                        }
                    }
                    // A failed raw decode leaves result at defaultValue, which the null check
                    // below may still reject.
                    if (decoded != null) {
                        result = decoded
                    }
                }
            } else {
                var decoded: ScpNode.Operation? = null
                try {
                    decoded = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, element)
                    } else {
                        json.decodeFromJsonElement<ScpNode.Operation>(element)
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Error.compareTo(LogConfig.logLevel) <= 0) {
                        LogConfig.defaultLogger.log("[WE] " + e.message)
                    }
                }
                if (decoded != null) {
                    result = decoded
                }
            }
            // Null here only when every decode failed and no default was given.
            if (result == null) {
                throw IllegalStateException("property $name required")
            }
            value = result
        } else {
            // A missing key is not an error while a default exists; the lookup of the default is
            // only logged.
            if (LogLevel.Info.compareTo(LogConfig.logLevel) <= 0) {
                LogConfig.defaultLogger.log("[WE] " + ("Checking default value for required property: " + name + " in " + node.nodeDefinition.name + " - id: " + node.id + "."))
            }
            val fallback = defaultValue
            if (fallback == null) {
                if (LogLevel.Error.compareTo(LogConfig.logLevel) <= 0) {
                    LogConfig.defaultLogger.log("[WE] " + ("Missing default for required property: " + name + " in " + node.nodeDefinition.name + " - id: " + node.id))
                }
                throw IllegalStateException("property $name required")
            }
            value = fallback
        }
        return value
    }

    /**
     * Overwrites any stored entry, including an expression definition, so a later read with
     * evaluateOnRead set goes through the expression attempt before raw decoding.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: ScpNode.Operation) {
        val name = propertyName ?: property.name
        model.put(name, json.encodeToJsonElement<ScpNode.Operation>(value))
    }
}
