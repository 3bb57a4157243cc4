/*
 * Reads and writes one key of a node's output JSON object as a typed Kotlin property, decoding
 * with the given serializer or, when none is given, as a string-to-string map. getValue looks up
 * the key and decodes it, or, with evaluateOnRead, first treats the stored element as an
 * expression and evaluates it against the node's variables and nodes. When the key is missing or
 * decoding yields nothing, defaultValue is used, and a null result there raises an error. setValue
 * encodes with the same serializer choice, so values written by setValue can be read back by
 * getValue.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat as sync
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import logging.LogLevel
import app.taskstate.ExpressionDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Delegate used to read a map of string values from the node's output
 * object, or decode custom [T] values provided by [serializer].
 */
class RawOutputDelegate<T>(
    private val propertyName: String?,
    private val model: MutableJsonObject,
    private val node: Node,
    private val defaultValue: T? = null,

    private val serializer: KSerializer<T>? = null,
    private val evaluateOnRead: Boolean = false,
) : ReadWriteProperty<Any, T> {
    /**
     * Shared decoder for the plain decode paths and setValue; the evaluation path reads
     * defaultJson separately.
     */
    @PublishedApi
    internal val json: Json = defaultJson

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // An explicit propertyName overrides the Kotlin property name as the JSON key;
        // EvaluateExpressionsNode passes null, so its key is "values".
        val propName = propertyName ?: property.name

        val current = model[propName]
        var value: Any?
        if (current != null) {
            // Starts from the default so a failed decode still returns defaultValue rather than
            // nothing.
            value = defaultValue
            var decoded: Any? = null
            if (evaluateOnRead) {
                try {
                    // Throws when the stored element is not an ExpressionDefinition, which sends
                    // control to the catch below.
                    val expression = json.decodeFromJsonElement(
                        ExpressionDefinition.serializer(),
                        current,
                    )
                    // Captured outside the sync block so that block only reads locals.
                    val variables = node.variables
                    val nodes = node.nodes
                    val serializer = serializer
                    // The stored value is an expression: evaluate it and decode the resulting string.
                    value = sync {
                        val evaluationJson = defaultJson
                        val evaluated = EvaluatorRegistry.default.getEvaluator(expression.syntax).evaluate<String>(
                            Expression(
                                expression.syntax,
                                expression.expression,
                            ),
                            createTemplateMap(variables, nodes),
                            typeOf<String>(),
                        )
                        // The evaluator always returns a String, so that text is parsed as JSON
                        // with the same serializer choice as the plain path.
                        if (serializer != null) {
                            evaluationJson.decodeFromString(serializer, evaluated)
                        } else {
                            evaluationJson.decodeFromString(
                                MapSerializer(String.serializer(), String.serializer()),
                                evaluated,
                            )
                        }
                    }
                } catch (ex: Throwable) {
                    // Any failure in expression decoding, evaluation or parsing ends up here; the
                    // raw element is then decoded directly as a fallback.
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Exception evaluating expression when reading property value: \"${propName}\", consider using [rawState] or [rawOutput]"
                        )
                    }

                    try {
                        decoded = if (serializer != null) {
                            json.decodeFromJsonElement(serializer, current)
                        } else {
                            json.decodeFromJsonElement(
                                MapSerializer(String.serializer(), String.serializer()),
                                current,
                            )
                        }
                    } catch (decodeError: Throwable) {
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] ${decodeError.message}")
                        }
                    }
                    // Only a successful fallback decode replaces the default.
                    if (decoded != null) {
                        value = decoded
                    }
                }
            } else {
                // Without evaluateOnRead the stored element is decoded as is; for example
                // {"a":"1"} with no serializer yields mapOf("a" to "1").
                try {
                    decoded = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, current)
                    } else {
                        json.decodeFromJsonElement(
                            MapSerializer(String.serializer(), String.serializer()),
                            current,
                        )
                    }
                } catch (ex: Throwable) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${ex.message}")
                    }
                }
                if (decoded != null) {
                    value = decoded
                }
            }
            // Reached when decoding failed and defaultValue is null; error throws
            // IllegalStateException.
            if (value == null) {
                error("property $propName required")
            }
        } else {
            // Missing key: the property is treated as required unless a non-null default exists.
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log(
                    "[WE] Checking default value for required property: $propName in ${node.nodeDefinition.type} - id: ${node.id}."
                )
            }
            value = defaultValue
            if (value == null) {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log(
                        "[WE] Missing default for required property: $propName in ${node.nodeDefinition.type} - id: ${node.id}"
                    )
                }
                error("property $propName required")
            }
        }

        // Unchecked because the map branch yields Map<String, String>, which matches T only when T
        // is that map type.
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Uses the same key rule as getValue so a written value is found again on read.
        val name = propertyName ?: property.name

        // Without a [serializer] the value is encoded as a string-to-string map.
        model.put(
            name,
            json.encodeToJsonElement(
                serializer ?: MapSerializer(String.serializer(), String.serializer()) as KSerializer<T>,
                value,
            ),
        )
    }
}
