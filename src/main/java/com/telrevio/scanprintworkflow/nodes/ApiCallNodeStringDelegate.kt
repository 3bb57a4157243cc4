/*
 * Maps a delegated property onto one entry of a shared MutableJsonObject, found by propertyName or
 * else the property's own name, and encodes writes with the given serializer or as a nullable
 * String. When evaluateOnRead is set, a read decodes the stored entry as an ExpressionDefinition,
 * runs it through the registry's evaluator for its syntax with a context built from the node's
 * variables and nodes, and returns the string result or its serializer-decoded value. Evaluation
 * errors fall back to decoding the stored element directly, and errors there return defaultValue
 * after logging.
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
class ApiCallNodeStringDelegate(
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
        // Absent keys return defaultValue without reaching the evaluator or the logger.
        val rawValue: JsonElement = nullableModel[key] ?: return defaultValue

        return try {
            if (evaluateOnRead) {
                runCatching {
                    // Read back stored values as ExpressionDefinitions
                    val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), rawValue)
                    val variables = node.variables
                    val nodes = node.nodes
                    // Run values through the evaluator
                    val evaluated = runBlockingCompat {
                        val lambdaJson = defaultJson
                        val evaluator = EvaluatorRegistry.instance.getEvaluator(expressionDefinition.syntax)
                        val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                        val context = buildEvaluationContext(variables, nodes)
                        // The evaluator is asked for a String; any other result type throws here
                        // and the read falls back to the stored element.
                        val result = evaluator.evaluate(expression, context, typeOf<String>()) as String
                        if (serializer != null) {
                            // The evaluated text is parsed as JSON, so with an Int serializer a
                            // result of 7 becomes 7, while unparseable text throws and falls back.
                            lambdaJson.decodeFromString(serializer, result)
                        } else if (result.isEmpty()) {
                            null
                        } else {
                            result
                        }
                    }
                   evaluated
                }.getOrElse {
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$key\", consider using [rawState] or [rawOutput]")
                    }
                    (if (serializer != null) {
                        json.decodeFromJsonElement(serializer, rawValue)
                    } else {
                        // Direct decoding succeeds only for a stored JSON string or null; null
                        // then becomes defaultValue, and anything else throws to the outer catch.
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
            // The given serializer encodes value; without one, value must be a String.
            nullableModel[key] = json.encodeToJsonElement((serializer ?: String.serializer().nullable) as KSerializer<Any?>, value)
        } else {
            // With the entry gone, later reads of this key return defaultValue.
            nullableModel.remove(key)
        }
    }
}
