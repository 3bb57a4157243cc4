/*
 * Backs a nullable node property with one entry of a mutable JSON object, keyed by the given name
 * or else the property's own name. A read decodes the stored JSON; with evaluateOnRead it first
 * treats that JSON as an expression definition, evaluates it against the node's variables and
 * nodes, and decodes the resulting string. Each failure falls back one step, ending at default. A
 * write encodes a non-null value and removes the entry for null.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson as createJson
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
import logging.LogLevel
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlin.properties.ReadWriteProperty

/**
 * Reads and writes an optional value stored in the node's output; without a [serializer] it is a
 * [ProductLookupNode.Price].
 */
class RawOutputOrNullDelegate<R>(
    private val propertyName: String?,
    private val model: MutableJsonObject,
    private val default: R?,
    private val node: Node,
    private val serializer: KSerializer<R>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, R?> {

    /**
     * Used for stored values and writes; the expression result is decoded with a separate instance
     * from createJson.
     */
    val json: Json = createJson()

    /**
     * The cast is unchecked, so callers whose R is not a Price must pass a serializer.
     */
    @Suppress("UNCHECKED_CAST")
    private val valueSerializer: KSerializer<R>
        get() = serializer ?: ProductLookupNode.Price.serializer() as KSerializer<R>

    override fun getValue(thisRef: Any, property: KProperty<*>): R? {

        val name = propertyName ?: property.name
        // A missing entry returns default without decoding or logging.
        val expressionJsonValue = model[name] ?: return default

        // Stays null unless a decode succeeds, so each failure path below ends in default.
        var result: R? = null
        return if (evaluateOnRead) {
            try {
                val definition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), expressionJsonValue)
                val variables = node.variables
                val nodes = node.nodes
                runSuspending {
                    val resultJson = createJson()
                    // The evaluator is picked by the stored syntax, and the template map is built
                    // from the variables and nodes read from node before evaluation.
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
                    resultJson.decodeFromString(valueSerializer, expressionResult)
                }
            } catch (e: Throwable) {
                // Any evaluation failure falls back to decoding the stored JSON itself.
                if (LogLevel.Verbose <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
                try {
                    result = json.decodeFromJsonElement(valueSerializer, expressionJsonValue)
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] ${e.message}")
                }
                // Default applies when the stored JSON decodes neither as an expression nor as a
                // value.
                result ?: default
            }
        } else {
            try {
                result = json.decodeFromJsonElement(valueSerializer, expressionJsonValue)
            } catch (e: Throwable) {
                if (LogLevel.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] ${e.message}")
            }
            result ?: default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: R?) {
        // Null is never encoded. The entry keyed by the stored property name is removed instead.
        value?.also {
            model.put(propertyName ?: property.name, json.encodeToJsonElement(valueSerializer, it))
        } ?: model.remove(propertyName ?: property.name)
    }
}
