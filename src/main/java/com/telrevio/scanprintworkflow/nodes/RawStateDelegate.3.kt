package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.createJson
import com.bridabex.utils.runBlockingCompat as runSuspending
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import app.taskstate.ExpressionDefinition
import logging.LogSeverity
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlin.properties.ReadWriteProperty

/**
 * Reads and writes a required [Expression] stored in the node's state.
 */
class RawStateDelegate(
    private val propertyName: String?,
    private val model: MutableJsonObject,
    private val node: Node,
    private val default: Expression<String>?,
    private val serializer: KSerializer<Expression<String>>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Expression<String>> {

    val json: Json = createJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): Expression<String> {
        val name = propertyName ?: property.name
        return model[name]?.let { definitionJsonValue ->
            var result: Expression<String>? = null
            // The stored value is treated as an ExpressionDefinition and evaluated against the
            // node's variables and nodes. The resulting string is then decoded as an Expression.
            if (evaluateOnRead) {
                try {
                    val definition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), definitionJsonValue)
                    val variables = node.variables
                    val nodes = node.nodes
                    // Blocks the reading thread until the suspending evaluation finishes.
                    result = runSuspending {
                        val resultJson = createJson()
                        val dataEvaluator = EvaluatorRegistry.default.getEvaluator(definition.syntax)
                        val expressionResult = dataEvaluator.evaluate<String>(
                            expression = Expression<String>(
                                expression = definition.expression,
                                syntax = definition.syntax
                            ),
                            context = createTemplateMap(
                                variables = variables,
                                nodes = nodes
                            ),
                            resultType = typeOf<String>()
                        )
                        if (serializer != null) {
                            resultJson.decodeFromString(serializer, expressionResult)
                        } else {
                            resultJson.decodeFromString<Expression<String>>(expressionResult)
                        }
                    }
                } catch (e: Throwable) {
                    if (LogSeverity.Verbose <= LogConfig.logLevel) {
                        LogConfig.defaultLogger.log(
                            "[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]"
                        )
                    }
                    // After any evaluation failure, the raw stored value is decoded directly. That
                    // failure is logged only at Verbose.
                    try {
                        result = if (serializer != null) {
                            json.decodeFromJsonElement(serializer, definitionJsonValue)
                        } else {
                            json.decodeFromJsonElement<Expression<String>>(definitionJsonValue)
                        }
                    } catch (e: Throwable) {
                        if (LogSeverity.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] ${e.message}")
                    }
                    // A present entry that cannot be decoded either way still falls back to the
                    // default.
                    result = result ?: default
                }
            } else {
                try {
                    result = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, definitionJsonValue)
                    } else {
                        json.decodeFromJsonElement<Expression<String>>(definitionJsonValue)
                    }
                } catch (e: Throwable) {
                    if (LogSeverity.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] ${e.message}")
                }
                result = result ?: default
            }
            // A present entry that decodes to nothing and has no default is as fatal as a missing
            // one.
            result ?: error("property $name required")

        } ?: run {
            // The key is absent, so only the default can satisfy this required property.
            if (LogSeverity.Info <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")
            default ?: run {
                if (LogSeverity.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property $name required")
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Expression<String>) {
        // Writes under the same key getValue reads: propertyName if given, otherwise the Kotlin
        // property name.
        model.put(propertyName ?: property.name, json.encodeToJsonElement(value))
    }
}
