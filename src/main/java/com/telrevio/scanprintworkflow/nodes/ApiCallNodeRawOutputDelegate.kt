/*
 * Builds a property delegate that reads and writes one named entry of an ApiCallNode's output map
 * as JSON. A read either evaluates the stored value as an expression against the node's variables
 * and nodes, or decodes it directly with the given serializer or with ApiResult's own. When
 * decoding fails, the read falls back to defaultValue. A read that still ends with null throws, as
 * does a missing key with no default.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSync
import app.taskstate.ExpressionDefinition as ExpressionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal inline fun <reified ApiResult> ApiCallNode.rawOutputDelegate(
    propertyName: String? = null,
    defaultValue: ApiResult? = null,
    serializer: KSerializer<*>? = null,
    evaluateOnRead: Boolean = false
) = object : ReadWriteProperty<Any, ApiResult> {
    // This Json instance is held once per delegate object and is shared by getValue and setValue.
    val json = getDefaultJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): ApiResult {
        val name = propertyName ?: property.name
        var outputValue: ApiResult? = null

        // If the key is absent, the read goes to the default-value branch. If it is present, the
        // value must decode, or the read falls back to defaultValue.
        val value = output[name]
        if (value != null) {
            if (evaluateOnRead) {
                // if evaluating we attempt to evaluate the expression
                // from the raw data which can overwrite the default value
                outputValue = try {
                    // The stored JSON must itself decode as an ExpressionDefinition. If it does
                    // not, the catch below decodes the same value as plain data instead.
                    val expression = json.decodeFromJsonElement(
                        ExpressionData.serializer(),
                        value
                    )
                    val variables = this@rawOutputDelegate.variables
                    val nodes = this@rawOutputDelegate.nodes
                    // runSync blocks the getter until evaluation ends. A non-ApiResult result
                    // falls back to defaultValue.
                    runSync {
                        evaluateRawOutput(
                            expression = expression,
                            variables = variables,
                            nodes = nodes,
                            serializer = serializer
                        )
                    } as? ApiResult ?: defaultValue
                } catch (e: Throwable) {
                    // When evaluation fails, the value is decoded exactly as in the non-evaluating
                    // branch. A second failure there yields defaultValue.
                    if (LogLevel.Verbose <= LogConfig.logLevel) {
                        LogConfig.defaultLogger.log("[WE] Exception evaluating expression when reading property value: \"${name}\", consider using [rawState] or [rawOutput]")
                    }
                    (try {
                        if (serializer != null) {
                            json.decodeFromJsonElement(
                                serializer,
                                value
                            )
                        } else {
                            json.decodeFromJsonElement<ApiResult>(value)
                        }
                    } catch (e: Throwable) {
                        if (LogLevel.Error <= LogConfig.logLevel) {
                            LogConfig.defaultLogger.log("[WE] ${e.message}")
                        }
                        null
                    } as? ApiResult) ?: defaultValue
                }

            } else {
                // ignore evaluation and decode the raw data,
                // falling back to the default value
                outputValue = try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(
                            serializer,
                            value
                        )
                    } else {
                        json.decodeFromJsonElement<ApiResult>(value)
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.logLevel) {
                        LogConfig.defaultLogger.log("[WE] ${e.message}")
                    }
                    null
                } as? ApiResult ?: defaultValue

            }
            // This check is reached when decoding failed and defaultValue is null. For example,
            // output["result"] holds JSON that is not a valid ApiResult and no default was passed.
            if (outputValue == null) {
                error("property $name required")
            }
        } else {

            // if we don't have a raw value, we default to the default
            // value which could be null
            if (LogLevel.Info <= LogConfig.logLevel) {
                LogConfig.defaultLogger.log("[WE] Checking default value for required property: $name in ${this@rawOutputDelegate.nodeDefinition.name} - id: ${this@rawOutputDelegate.id}.")
            }

            outputValue = defaultValue

            // if the default value is null, this is an error condition
            if (outputValue == null) {
                if (LogLevel.Error <= LogConfig.logLevel) {
                    LogConfig.defaultLogger.log("[WE] Missing default for required property: $name in ${this@rawOutputDelegate.nodeDefinition.name} - id: ${this@rawOutputDelegate.id}")
                }
                error("property $name required")
            }
        }

        return outputValue
    }

    // The value is encoded with ApiResult's reified serializer, so the serializer argument plays
    // no part in writing.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: ApiResult) {
        val name = propertyName ?: property.name
        output.put(
            name,
            json.encodeToJsonElement<ApiResult>(value)
        )
    }
}
