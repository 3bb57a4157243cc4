/*
 * Stores a delegated property as one entry of a shared MutableJsonObject, keyed by propertyName or
 * else the property's name, and writes it with the supplied serializer or as a nullable String.
 * With evaluateOnRead set, a read decodes the entry as an ExpressionDefinition, evaluates it
 * against the node's variables and nodes, and returns the resulting string, parsed through
 * serializer when one is given. If that step fails, the read decodes the stored element directly,
 * and if that fails it logs the error and returns defaultValue.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap as buildEvaluationContext
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import logging.LogLevel

@Suppress("UNCHECKED_CAST")
class ApiCallNodeStateDelegate(
    private val propertyName: String?,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: Any?,
    private val node: Node,
    private val serializer: KSerializer<Any>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Any?> {

    val json = defaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        val key = propertyName ?: property.name
        val rawValue: JsonElement = nullableModel[key] ?: return defaultValue

        return try {
            if (evaluateOnRead) {
                runCatching {
                    val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), rawValue)
                    val variables = node.variables
                    val nodes = node.nodes
                    runBlockingCompat {
                        val lambdaJson = defaultJson
                        val evaluator = EvaluatorRegistry.instance.getEvaluator(expressionDefinition.syntax)
                        val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                        val context = buildEvaluationContext(variables, nodes)
                        // A non-String result fails this cast and goes to the getOrElse fallback.
                        val evaluated = evaluator.evaluate(expression, context, typeOf<String>()) as String
                        if (serializer != null) {
                            // The result must be JSON text for serializer, for example 42 for an
                            // Int serializer; plain text that does not parse throws and falls
                            // back.
                            lambdaJson.decodeFromString(serializer, evaluated)
                        } else if (evaluated.isEmpty()) {
                            null
                        } else {
                            evaluated
                        }
                    }
                }.getOrElse {
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$key\", consider using [rawState] or [rawOutput]")
                    }
                    (if (serializer != null) {
                        json.decodeFromJsonElement(serializer, rawValue)
                    } else {
                        // A stored JSON string decodes as a String here; a stored non-string
                        // element such as an ExpressionDefinition object fails and reaches the
                        // outer catch.
                        json.decodeFromJsonElement(String.serializer().nullable, rawValue)
                    }) ?: defaultValue
                }
            } else {
                (if (serializer != null) {
                    json.decodeFromJsonElement(serializer, rawValue)
                } else {
                    json.decodeFromJsonElement(String.serializer().nullable, rawValue)
                }) ?: defaultValue
            }
        } catch (exception: Throwable) {
            // Logged only when LogConfig.level is at least Error in LogLevel's ordering;
            // defaultValue is returned either way.
            if (LogLevel.Error <= LogConfig.level) {
                LogConfig.logger.log("[WE] ${exception.message}")
            }
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // A null value removes the entry
        val key = propertyName ?: property.name
        if (value != null) {
            nullableModel[key] = if (serializer != null) {
                json.encodeToJsonElement(serializer, value)
            } else {
                // Without a serializer, value must be a String; the cast only lets the nullable
                // String serializer accept Any.
                json.encodeToJsonElement(String.serializer().nullable as KSerializer<Any?>, value)
            }
        } else {
            nullableModel.remove(key)
        }
    }
}
