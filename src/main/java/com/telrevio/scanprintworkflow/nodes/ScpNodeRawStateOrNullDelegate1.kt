/*
 * Backs an optional Expression<String> property with a JSON entry in nullableModel, keyed by
 * propertyName or else the Kotlin property name. A missing key reads as defaultValue. Otherwise
 * the entry is either decoded directly or, when evaluateOnRead is set, read as an
 * ExpressionDefinition and evaluated against the node's variables and nodes, with the resulting
 * text parsed as JSON. Failures are caught and logged, not rethrown, and fall back to a raw decode
 * and then to defaultValue. Writing null deletes the key instead of storing a JSON null.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSuspend
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Optional [Expression] property stored as JSON in the node model.
 * When [evaluateOnRead] is set, the stored value is treated as an expression and evaluated on read.
 */
class ScpNodeRawStateOrNullDelegate1(
    private val propertyName: String?,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: Expression<String>?,
    private val node: Node,
    private val serializer: KSerializer<Expression<String>?>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Expression<String>?> {
    val json: Json = getDefaultJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): Expression<String>? {
        val name = propertyName ?: property.name
        // Returning early skips all decoding, so an absent key never logs and never throws.
        val element = nullableModel[name] ?: return defaultValue
        var result = defaultValue
        val serializer = serializer
        if (evaluateOnRead) {
            try {
                val definition = json.decodeFromJsonElement<ExpressionDefinition>(element)
                val variables = node.variables
                val nodes = node.nodes
                // A successful evaluation returns straight away, even when the text decodes to
                // null, so on this path null wins over defaultValue.
                return runSuspend {
                    val defaultJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.default.getEvaluator(definition.syntax)
                    val expression = Expression<Any>(definition.syntax, definition.expression)
                    val context = createTemplateMap(variables, nodes)
                    // A non-String result makes this cast throw, which the catch below handles
                    // like any other evaluation failure.
                    val text = evaluator.evaluate(expression, context, typeOf<String>()) as String
                    if (serializer != null) {
                        defaultJson.decodeFromString(serializer, text)
                    } else {
                        defaultJson.decodeFromString<Expression<String>?>(text)
                    }
                }
            } catch (e: Throwable) {
                if (LogLevel.Verbose.compareTo(LogConfig.logLevel) <= 0) {
                    LogConfig.defaultLogger.log("[WE] " + ("Exception evaluating expression when reading property value: \"" + name + "\", consider using [rawState] or [rawOutput]"))
                }
                val decoded: Expression<String>? = try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, element)
                    } else {
                        json.decodeFromJsonElement<Expression<String>?>(element)
                    }
                } catch (e1: Throwable) {
                    if (LogLevel.Error.compareTo(LogConfig.logLevel) <= 0) {
                        LogConfig.defaultLogger.log("[WE] " + e1.message)
                    }
                    null
                }
                // A raw decode that yields null, such as a stored JSON null, is treated like a
                // failure and keeps defaultValue.
                if (decoded != null) {
                    result = decoded
                }
            }
        } else {
            val decoded: Expression<String>? = try {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, element)
                } else {
                    json.decodeFromJsonElement<Expression<String>?>(element)
                }
            } catch (e: Throwable) {
                if (LogLevel.Error.compareTo(LogConfig.logLevel) <= 0) {
                    LogConfig.defaultLogger.log("[WE] " + e.message)
                }
                null
            }
            // Here too a decoded null keeps defaultValue, so unlike a successful evaluation a
            // stored null never reads back as null.
            if (decoded != null) {
                result = decoded
            }
        }
        return result
    }

    /**
     * Removing the key for null means the next read returns defaultValue, not null, whenever a
     * default is set.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Expression<String>?) {
        if (value != null) {
            val name = propertyName ?: property.name
            nullableModel.put(name, json.encodeToJsonElement<Expression<String>?>(value))
        } else {
            nullableModel.remove(propertyName ?: property.name)
        }
    }
}
