package com.telrevio.scanprintworkflow.nodes

import kotlinx.serialization.KSerializer
import Kb.O0_2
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
 * Required counterpart of the nullable delegate: reads never return null and throw
 * IllegalStateException when neither the model nor defaultValue supplies a value.
 */
class RawStateDelegate<R>(
    private val propertyName: String?,
    private val model: MutableJsonObject,
    private val node: Node,
    private val defaultValue: R?,
    private val serializer: KSerializer<R>?,
    private val evaluateOnRead : Boolean
) : ReadWriteProperty<Any, R?> {
    val json = getDefaultJson()

    @Suppress("UNCHECKED_CAST") // Safe because serializer is only null when R is Expression<String>.
    override fun getValue(thisRef: Any, property: KProperty<*>): R? {
        // An explicit propertyName overrides the Kotlin property name as the JSON key.
        val finalPropertyName = propertyName ?: property.name

        return model[finalPropertyName]?.let { retrieved ->

            val node = node
            val serializer = serializer
            val defaultValue = defaultValue
            val evaluateOnRead = evaluateOnRead

            // With evaluateOnRead the stored element must be an ExpressionDefinition whose String
            // result is JSON for R; otherwise the element itself is decoded.
            val value : R? = if (evaluateOnRead) {
                try {
                    val expressionDef: ExpressionDefinition = json.decodeFromJsonElement(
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
                        // Without a serializer the result is decoded as Expression<String>,
                        // matching what setValue writes.
                        if (serializer != null) suspendJson.decodeFromString(serializer, result)
                        else suspendJson.decodeFromString(
                            deserializer = Expression.serializer(O0_2),
                            string = result
                        ) as R
                    }
                } catch (e: Throwable) { // If it is not an expression, try to deserialize directly
                    // Evaluation and decode failures alike land here and retry on the raw element;
                    // this log appears only at Verbose.
                    if (LogLevel.Verbose <= LogConfig.logLevel) {
                        LogConfig.defaultLogger.log("[WE] Exception evaluating expression when reading property value: \"$finalPropertyName\", consider using [rawState] or [rawOutput]")
                    }
                    try {
                        if (serializer != null) json.decodeFromJsonElement(serializer, retrieved)
                        else json.decodeFromJsonElement(
                            deserializer = Expression.serializer(O0_2),
                            element = retrieved
                        ) as R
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
                        deserializer = Expression.serializer(O0_2),
                        element = retrieved
                    ) as R
                } catch (e: Throwable) { // restore default on deserialization error
                    if (LogLevel.Error <= LogConfig.logLevel) {
                        LogConfig.defaultLogger.log("[WE] ${e.message}")
                    }
                    null
                } ?: defaultValue
            }
            // A present key that decodes to null with no default throws the same error as a
            // missing one.
            value ?: error("property $finalPropertyName required")
        } ?: run {
            val node = node
            // Key absent from the model: defaultValue is used, otherwise the read throws.
            if (LogLevel.Info <= LogConfig.logLevel) {
                LogConfig.defaultLogger.log("[WE] Checking default value for required property: $finalPropertyName in ${node.nodeDefinition.title()} - id: ${node.id}.")
            }
            defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.logLevel) {
                    LogConfig.defaultLogger.log("[WE] Missing default for required property: $finalPropertyName in ${node.nodeDefinition.title()} - id: ${node.id}")
                }
                error("property $finalPropertyName required")
            }
        }
    }

    /**
     * Writes ignore serializer and always encode Expression<String>; a null or other value fails
     * the cast instead of removing the key.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: R?) {
        val finalPropertyName = propertyName ?: property.name
        model[finalPropertyName] = json.encodeToJsonElement(
            serializer = Expression.serializer(O0_2),
            value = value as Expression<String>
        )
    }
}
