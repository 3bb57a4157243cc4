/*
 * Backs a delegated property with one entry of a shared MutableJsonObject, keyed by propertyName
 * or else the property's own name, and writes values with the supplied serializer or as a nullable
 * Expression<String>. With evaluateOnRead set, a read treats the stored JSON as an
 * ExpressionDefinition, evaluates it against the owning node's variables and nodes, and parses the
 * resulting string as JSON. If evaluation fails, the read decodes the stored element directly, and
 * if that fails it logs the error and returns defaultValue.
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

/**
 * serializer converts whole values in both directions, and evaluateOnRead is checked on every
 * read; writes always store the value unevaluated.
 */
@Suppress("UNCHECKED_CAST")
class ApiCallNodeExpressionDelegate(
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
        // A missing key returns defaultValue at once, with no decoding or logging.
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
                        // The evaluator is asked for a String; a non-String result fails this cast
                        // and, like any other error in this block, sends the read to the getOrElse
                        // fallback.
                        val result = evaluator.evaluate(expression, context, typeOf<String>()) as String
                        if (serializer != null) {
                            // The result text must itself be JSON: with an Int serializer a result
                            // of 42 decodes to 42, while text such as abc throws and falls back. A
                            // null decoded here is returned as is, not replaced by defaultValue.
                            lambdaJson.decodeFromString(serializer, result)
                        } else {
                            lambdaJson.decodeFromString(Expression.serializer(String.serializer()).nullable, result)
                        }
                    }
                   evaluated
                }.getOrElse {
                    // Logged only when LogConfig.level is at least Verbose in LogLevel's ordering.
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$key\", consider using [rawState] or [rawOutput]")
                    }
                    (if (serializer != null) {
                        json.decodeFromJsonElement(serializer, rawValue)
                    } else {
                        json.decodeFromJsonElement(Expression.serializer(String.serializer()).nullable, rawValue)
                    }) ?: defaultValue
                }
            } else {
                (if (serializer != null) {
                    json.decodeFromJsonElement(serializer, rawValue)
                } else {
                    // A stored JSON null decodes to null and so yields defaultValue.
                    json.decodeFromJsonElement(Expression.serializer(String.serializer()).nullable, rawValue)
                }) ?: defaultValue
            }
        } catch (exception: Throwable) {
            // Reached when the direct decode also fails, for example a stored element that does
            // not fit serializer; the message is logged only at Error level or above, and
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
        // Without a serializer, non-null values must be Expression instances, since they are encoded
        // with the Expression serializer; the cast only silences the compiler.
        if (value != null) {
            // Serialize with the given serializer, or to Expression without one
            nullableModel[key] = json.encodeToJsonElement(
                (serializer ?: Expression.serializer(String.serializer()).nullable) as KSerializer<Any?>,
                value
            )
        } else {
            // After removal, the next read of this key returns defaultValue.
            nullableModel.remove(key)
        }
    }
}
