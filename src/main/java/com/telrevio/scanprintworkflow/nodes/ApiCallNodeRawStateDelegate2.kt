/*
 * Ties a delegated String property to one entry of a shared MutableJsonObject. A read either
 * evaluates the entry as an ExpressionDefinition through evaluateRawStateString, with the owning
 * node's variables and nodes, or decodes it as a JSON string. A failed evaluation drops back to
 * that decode, and a decode that fails or finds no entry drops back to defaultValue; when that is
 * null, the read throws IllegalStateException. Writes encode the String and overwrite the entry.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat as runSuspending
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.KSerializer
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ApiCallNodeRawStateDelegate2(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: String?,
    private val serializer: KSerializer<String>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, String> {
    val json = defaultJson

    override operator fun getValue(thisRef: Any, property: KProperty<*>): String {
        // The key is chosen the same way as in setValue, so a property written through this
        // delegate is read back from the same entry.
        val prop = propertyName ?: property.name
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
                    // The suspend evaluator is called from this plain getter via runSuspending; a
                    // failure anywhere in it, including a malformed ExpressionDefinition, is
                    // logged only at Verbose level before the fallback below.
                    runSuspending { evaluateRawStateString(deserialized, thisNode.variables, thisNode.nodes, valueSerializer) }
                }.onFailure {
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Exception evaluating expression when reading property value: \"$prop\", consider using [rawState] or [rawOutput]"
                        )
                    }
                }.getOrElse {
                    // This decodes the stored JSON directly: without a custom serializer the entry
                    // must be a JSON string, so a stored object or array is logged at Error level
                    // and becomes null, which then resolves to defaultValue.
                    runCatching {
                        valueSerializer?.let { json.decodeFromJsonElement(it, value) }
                            ?: run {
                                json.serializersModule
                                json.decodeFromJsonElement(kotlinx.serialization.serializer<String>(), value)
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
                            json.decodeFromJsonElement(kotlinx.serialization.serializer<String>(), value)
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
            // Only an absent key, or one mapped to null, reaches this branch; it logs at Info
            // level before trying the default, so each such read is reported at that level.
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

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        val prop = propertyName ?: property.name
        json.serializersModule
        // The String is stored as a JSON string element, which is the form the non-evaluating read
        // path decodes with the default serializer.
        return thisModel.set(
            prop, json.encodeToJsonElement(
                kotlinx.serialization.serializer<String>(), value
            )
        )
    }
}
