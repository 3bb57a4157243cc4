package com.telrevio.scanprintworkflow.nodes

import kotlinx.serialization.KSerializer
import logging.LogLevel
import app.taskstate.ExpressionDefinition
import com.bridabex.utils.LogConfig
import com.bridabex.utils.blockingCall
import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Reads and writes one JSON key of nullableModel as R; a missing key or an undecodable value
 * yields defaultValue instead of throwing.
 */
class RawOutputOrNullDelegate<R>(
    private val propertyName: String?,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: R?,
    private val node: Node,
    private val serializer: KSerializer<R>?,
    private val evaluateOnRead : Boolean
) : ReadWriteProperty<Any, R?> {
    val json = getDefaultJson()

    @Suppress("UNCHECKED_CAST") // Safe because serializer is only null when R is ProductLookupNode.Product.
    override fun getValue(thisRef: Any, property: KProperty<*>): R? {
        // An explicit propertyName overrides the Kotlin property name as the JSON key, for reads
        // and writes alike.
        val finalPropertyName = propertyName ?: property.name

        val retrieved = nullableModel[finalPropertyName] ?: run {
            return defaultValue // Return early with default value if null or missing.
        }

        val node = node
        val serializer = serializer
        val defaultValue = defaultValue
        val evaluateOnRead = evaluateOnRead

        // Evaluation reads the stored element as an ExpressionDefinition, runs it to a String and
        // decodes that String as JSON into R.
        return if (evaluateOnRead) {
            try {
                val expressionDef : ExpressionDefinition = json.decodeFromJsonElement(
                    deserializer = ExpressionDefinition.serializer(),
                    element = retrieved
                )

                val variables = node.variables
                val nodes = node.nodes

                blockingCall {
                    val suspendJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.default.getEvaluator(expressionDef.syntax)
                    val result = evaluator.evaluate(
                        expression = Expression(expressionDef.syntax, expressionDef.expression),
                        context = createTemplateMap(variables, nodes),
                        returnType = typeOf<String>()
                    ) as String
                    // A null decoded here is returned as is; only the fallback paths substitute
                    // defaultValue.
                    if (serializer != null) suspendJson.decodeFromString(serializer, result)
                    else suspendJson.decodeFromString(
                        deserializer = ProductLookupNode.Product.serializer(),
                        string = result
                    ) as R
                }
            } catch (e: Throwable) { // If it is not an expression, try to deserialize directly
                // Any failure, whether in parsing, evaluating or decoding the result, falls back
                // to decoding the stored element directly.
                if (LogLevel.Verbose <= LogConfig.logLevel) {
                    LogConfig.defaultLogger.log("[WE] Exception evaluating expression when reading property value: \"$finalPropertyName\", consider using [rawState] or [rawOutput]")
                }
                try {
                    if (serializer != null) json.decodeFromJsonElement(serializer, retrieved)
                    else json.decodeFromJsonElement(ProductLookupNode.Product.serializer(), retrieved) as R
                } catch (e: Throwable) { // restore default on deserialization error
                    if (LogLevel.Error <= LogConfig.logLevel) {
                        LogConfig.defaultLogger.log("[WE] ${e.message}")
                    }
                    null
                } ?: defaultValue
            }
        } else {
            try {
                if (serializer != null) json.decodeFromJsonElement(serializer, retrieved)
                else json.decodeFromJsonElement(
                    deserializer = ProductLookupNode.Product.serializer(),
                    element = retrieved
                ) as R
            } catch (e: Throwable) { // restore default on deserialization error
                if (LogLevel.Error <= LogConfig.logLevel) {
                    LogConfig.defaultLogger.log("[WE] ${e.message}")
                }
                null
            } ?: defaultValue
        }
    }

    /**
     * Writes always use the Product serializer, not serializer, so value must be a
     * ProductLookupNode.Product.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: R?) {
        if (value != null) {
            val finalPropertyName = propertyName ?: property.name
            nullableModel[finalPropertyName] = json.encodeToJsonElement(
                ProductLookupNode.Product.serializer(),
                value as ProductLookupNode.Product
            )
        } else {
            // Null removes the key, so the next read returns defaultValue.
            nullableModel.remove(propertyName ?: property.name)
        }
    }
}
