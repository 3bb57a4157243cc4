/*
 * Ties a delegated Expression<String> property to one entry of a shared MutableJsonObject, so the
 * property keeps no value of its own. A read either evaluates the entry as an ExpressionDefinition
 * through evaluateRawStateExpression, using the owning node's variables and node list, or decodes
 * the entry directly. A failed evaluation falls back to the direct decode, and a failed decode
 * falls back to defaultValue. With no usable value and no default, the read throws
 * IllegalStateException. A write replaces the entry, so the next read sees the new value.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat as runSuspending
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.KSerializer
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ApiCallNodeRawStateDelegate1(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: Expression<String>?,
    private val serializer: KSerializer<Expression<String>>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Expression<String>> {
    val json = defaultJson

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Expression<String> {
        // The JSON key is propertyName when given, else the Kotlin property's own name; setValue
        // picks the key the same way, so reads and writes use the same entry.
        val prop = propertyName ?: property.name
        // An entry that exists but cannot be read still ends in the default: a null decode falls
        // to defaultValue, and error throws only if that is null too. For example, an unparsable
        // entry with no default throws "property <key> required" even though the key exists.
        return thisModel[prop]?.let { value ->
            val thisNode = node
            val default = defaultValue
            val valueSerializer = serializer
            ((if (evaluateOnRead) {
                // Evaluate the stored expression; on failure decode the raw value instead
                runCatching {
                    val deserialized = ExpressionDefinition.serializer()
                        ?.let { json.decodeFromJsonElement(it, value) }
                        ?: run { json.serializersModule; json.decodeFromJsonElement(ExpressionDefinition.serializer(), value) }
                    // getValue is not a suspend function, so the suspend evaluator is called
                    // through runSuspending; any exception from decoding, evaluating, the String
                    // cast or parsing the result is caught by the enclosing runCatching.
                    runSuspending { evaluateRawStateExpression(deserialized, thisNode.variables, thisNode.nodes, valueSerializer) }
                }.onFailure {
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Exception evaluating expression when reading property value: \"$prop\", consider using [rawState] or [rawOutput]"
                        )
                    }
                }.getOrElse {
                    // The same JSON is now decoded directly as Expression<String>, so an entry
                    // that holds a literal value rather than an expression definition still reads;
                    // a second failure is logged at Error level and yields null.
                    runCatching {
                        valueSerializer?.let { json.decodeFromJsonElement(it, value) }
                            ?: run {
                                json.serializersModule
                                json.decodeFromJsonElement(Expression.serializer(kotlinx.serialization.serializer<String>()), value)
                            }
                    }.onFailure { e ->
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] ${e.message}")
                        }
                    }.getOrNull()
                }
            } else {
                runCatching {
                    valueSerializer?.let { json.decodeFromJsonElement(it, value) }
                        ?: run {
                            json.serializersModule
                            json.decodeFromJsonElement(Expression.serializer(kotlinx.serialization.serializer<String>()), value)
                        }
                }.onFailure { e ->
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${e.message}")
                    }
                }.getOrNull()
            })
                    ?: default)
                ?: error("property $prop required")
        } ?: run {
            val thisNode = node
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log(
                    "[WE] Checking default value for required property: $prop in ${thisNode.nodeDefinition.name} - id: ${thisNode.id}."
                )
            }
            defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log(
                        "[WE] Missing default for required property: $prop in ${thisNode.nodeDefinition.name} - id: ${thisNode.id}"
                    )
                }
                error("property $prop required")
            }
        }
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Expression<String>) {
        val prop = propertyName ?: property.name
        json.serializersModule
        // Writes use the built-in Expression<String> serializer whatever serializer was passed in,
        // so that parameter affects only reads.
        return thisModel.set(
            prop, json.encodeToJsonElement(
                Expression.serializer(kotlinx.serialization.serializer<String>()), value
            )
        )
    }
}
