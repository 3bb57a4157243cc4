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
 * Reads and writes an optional [ProductLookupNode.Price] stored in the node's output.
 */
class RawOutputOrNullDelegate(
    private val propertyName: String?,
    private val model: MutableJsonObject,
    private val default: ProductLookupNode.Price?,
    private val node: Node,
    private val serializer: KSerializer<ProductLookupNode.Price>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, ProductLookupNode.Price?> {

    val json: Json = createJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): ProductLookupNode.Price? {

        val name = propertyName ?: property.name
        // A missing entry is not an error for this optional output; the default, possibly null, is
        // returned.
        val expressionJsonValue = model[name] ?: return default

        var result: ProductLookupNode.Price? = null
        return if (evaluateOnRead) {
            try {
                val definition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), expressionJsonValue)
                val variables = node.variables
                val nodes = node.nodes
                // On success, the decoded evaluation result is returned directly.
                runSuspending {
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
                        resultJson.decodeFromString<ProductLookupNode.Price>(expressionResult)
                    }
                }
            } catch (e: Throwable) {
                // Any evaluation failure falls back to decoding the stored JSON as a Price itself.
                if (LogSeverity.Verbose <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
                try {
                    result = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, expressionJsonValue)
                    } else {
                        json.decodeFromJsonElement<ProductLookupNode.Price>(expressionJsonValue)
                    }
                } catch (e: Throwable) {
                    if (LogSeverity.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] ${e.message}")
                }
                // If both decodes fail, the default is returned instead of throwing.
                result ?: default
            }
        } else {
            try {
                result = if (serializer != null) {
                    json.decodeFromJsonElement(serializer, expressionJsonValue)
                } else {
                    json.decodeFromJsonElement<ProductLookupNode.Price>(expressionJsonValue)
                }
            } catch (e: Throwable) {
                if (LogSeverity.Error <= LogConfig.logLevel) LogConfig.defaultLogger.log("[WE] ${e.message}")
            }
            // Undecodable stored JSON yields the default, so readers cannot tell it apart from an
            // absent output.
            result ?: default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ProductLookupNode.Price?) {
        // Null is never encoded. The entry keyed by the Kotlin property name is removed instead.
        value?.also {
            model.put(propertyName ?: property.name, json.encodeToJsonElement(it))
        } ?: model.remove(property.name)
    }
}
