package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runBlockingResult
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel
import app.taskstate.ExpressionDefinition

/**
 * Stores a String property as JSON in the given object, keyed by name or, when that is null, the
 * property name. Decode and evaluation failures are logged rather than thrown.
 */
class RawOutputDelegate(
    private val name: String?,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: String?,
    private val node: Node,
    private val serializer: KSerializer<String>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, String?> {
    val json = getDefaultJson()
    
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        val actualName = name ?: property.name
        val jsonValue = nullableModel.get(actualName)
        
        // An absent key returns defaultValue without decoding or evaluating anything.
        if (jsonValue == null) {
            return defaultValue
        }
        
        return if (evaluateOnRead) {
            try {
                // The stored value must decode as an ExpressionDefinition; if it does not, the
                // catch below decodes it as a plain value instead.
                val expressionDef = json.decodeFromJsonElement<ExpressionDefinition>(jsonValue)
                
                val variables = node.variables
                val nodes = node.nodes
                return runBlockingResult {
                    val resultJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.default.getEvaluator(expressionDef.syntax)
                    val expression = Expression<Any>(expressionDef.syntax, expressionDef.expression)
                    val templateMap = createTemplateMap(variables, nodes)
                    
                    val result = evaluator.evaluate(expression, templateMap, typeOf<String>()) as String

                    // A non-empty result is used as is, an empty one goes through the serializer
                    if (serializer != null) {
                        // A serializer, when given, is applied whether or not the result is empty.
                        resultJson.decodeFromString(serializer, result)
                    } else if (result.isNotEmpty()) {
                        result
                    } else {
                        resultJson.decodeFromString<String>(result)
                    }
                }
            } catch (e: Throwable) {
                // Reached on any failure above, including a result that is not a String; the
                // stored value is then read without evaluation.
                if (LogLevel.Verbose <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$actualName\", consider using [rawState] or [rawOutput]")
                }
                
                val decoded = try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, jsonValue)
                    } else {
                        json.decodeFromJsonElement<String>(jsonValue)
                    }
                } catch (decodeException: Throwable) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${decodeException.message}")
                    }
                    null
                }
                // If decoding failed, defaultValue is returned, which may itself be null.
                decoded ?: defaultValue
            }
        } else {
            val decoded = try {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, jsonValue)
                } else {
                    json.decodeFromJsonElement<String>(jsonValue)
                }
            } catch (e: Throwable) {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log("[WE] ${e.message}")
                }
                null
            }
            decoded ?: defaultValue
        }
    }
    
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Null is never stored as JSON null; instead the entry under the property name is removed.
        if (value != null) {
            val actualName = name ?: property.name
            nullableModel.put(actualName, json.encodeToJsonElement<String>(value))
        } else {
            nullableModel.remove(property.name)
        }
    }
}
