package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import kotlinx.coroutines.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap as buildExpressionContext
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import logging.LogLevel
import app.taskstate.ExpressionDefinition

/**
 * Delegate for a String output property stored as JSON in the node model.
 */
class RawOutputDelegate(
    private val propertyName: String?,
    private val thisModel: NodeModel,
    private val node: Node,
    private val defaultValue: String?,
    private val serializer: KSerializer<String>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, String> {
    /**
     * Same rules as RawStateDelegate, applied to the node's output model.
     */
    val json: Json = defaultJson

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): String {
        // A null propertyName falls back to the Kotlin property name as the output key.
        val name = propertyName ?: property.name

        val element = thisModel[name]
        // Reading before the output is set, with no default, ends in the "required" error below.
        if (element != null) {
            // Starting from defaultValue means any decode failure yields the default.
            var value: String? = defaultValue
            var decoded: String? = null
            if (evaluateOnRead) {
                try {
                    // The stored element is evaluated as an expression against the node's
                    // variables and nodes.
                    val expression = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
                    val variables = node.variables
                    val nodes = node.nodes
                    // getValue cannot suspend, so evaluation blocks the calling thread.
                    value = runBlocking {
                        val lambdaJson = defaultJson
                        val evaluated = EvaluatorRegistry.instance.getEvaluator(expression.syntax).evaluate(
                            Expression<String>(expression.syntax, expression.value),
                            buildExpressionContext(variables, nodes),
                            typeOf<String>()
                        ) as String
                        when {
                            serializer != null -> lambdaJson.decodeFromString(serializer, evaluated)
                            // Non-empty text is returned verbatim. An empty result goes through
                            // the JSON decoder, and a throw there falls back to decoding the
                            // stored element.
                            evaluated.isNotEmpty() -> evaluated
                            else -> lambdaJson.decodeFromString(String.serializer(), evaluated)
                        }
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Verbose <= LogConfig.logLevel) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
                    }
                    // If evaluation fails, the stored element is decoded as a plain value.
                    try {
                        decoded = if (serializer != null) {
                            json.decodeFromJsonElement(serializer, element)
                        } else {
                            json.decodeFromJsonElement(String.serializer(), element)
                        }
                    } catch (e1: Throwable) {
                        if (LogLevel.Error <= LogConfig.logLevel) LogConfig.logger.log("[WE] ${e1.message}")
                    }
                    if (decoded != null) value = decoded
                }
            } else {
                try {
                    decoded = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, element)
                    } else {
                        json.decodeFromJsonElement(String.serializer(), element)
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.logLevel) LogConfig.logger.log("[WE] ${e.message}")
                }
                // A failed decode keeps the default.
                if (decoded != null) value = decoded
            }
            // Null only when decoding failed and no default was given.
            return value ?: error("property $name required")
        } else {
            if (LogLevel.Info <= LogConfig.logLevel) LogConfig.logger.log("[WE] Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")
            return defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.logLevel) LogConfig.logger.log("[WE] Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property $name required")
            }
        }
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: String
    ) {
        val name = propertyName ?: property.name

        // Always encoded with String.serializer, even when a custom serializer is set for reads.
        thisModel[name] = json.encodeToJsonElement(String.serializer(), value)
    }
}
