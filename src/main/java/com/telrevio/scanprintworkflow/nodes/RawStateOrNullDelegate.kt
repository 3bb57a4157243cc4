package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import kotlinx.coroutines.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel

/**
 * Delegate for reading a property from a nullable JSON model
 *
 * @param propertyName [String] specific name of the property. Defaults to the name of the property
 * using reflection
 * @param nullableModel [MutableJsonObject] The root model its initialized from
 * @param defaultValue Any? The value to return if the property is absent from [nullableModel] or
 * cannot be decoded.
 * @param node [Node] The node that holds the model.
 * @param serializer [KSerializer] Explicit serializer to deserialize the property value.
 * @param evaluateOnRead [Boolean] Indicates whether the property should be evaluated as an expression
 * during read operations.
 */
class RawStateOrNullDelegate(
    private val propertyName: String?,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: Any?,
    private val node: Node,
    private val serializer: KSerializer<*>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Any?> {
    val json = defaultJson

    /**
     * Retrieves the property value based on evaluation requirements.
     * If [evaluateOnRead] is true, this function evaluates the property as an expression,
     * otherwise it directly decodes the property from the JSON element.
     * @param thisRef Reference to the current object instance.
     * @param property Metadata for the property being delegated, providing reflective access.
     * @return The deserialized property value, or the default value if the property is absent or
     * cannot be decoded.
     */
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Any? {
        // An explicit propertyName overrides the Kotlin property name, so the stored key can
        // differ from the property it backs.
        val propertyKey = propertyName ?: property.name
        // Only a missing key returns defaultValue without any decoding; a key that is present
        // always goes through one of the decode paths below.
        val jsonElement = nullableModel[propertyKey] ?: return defaultValue

        return if (evaluateOnRead) {
            try {
                // The stored element must first parse as an ExpressionDefinition. If it does not,
                // the catch below decodes the raw element instead, so plain stored values stay
                // readable with evaluateOnRead set.
                val expression = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
                val variableNodes = node.variables
                val nodes = node.nodes
                // getValue is not a suspend function, so the suspending evaluation is wrapped in
                // runBlocking here.
                runBlocking {
                    val json = defaultJson
                    val evaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
                    // The evaluator always yields a String, which is then parsed as JSON. The
                    // template must therefore render valid JSON for the target type.
                    evaluator.evaluate<String>(
                        expression = Expression(
                            syntax = expression.syntax,
                            expression = expression.expression
                        ),
                        context = createTemplateMap(
                            variables = variableNodes,
                            nodes = nodes
                        ),
                        resultType = typeOf<String>()
                    ).let {
                        if (serializer != null) {
                            json.decodeFromString(serializer, it)
                        } else {
                            // Without an explicit serializer, the rendered text is read back as an
                            // Expression<String>, the same shape that setValue writes.
                            json.decodeFromString<Expression<String>?>(it)
                        }
                    }
                }
            } catch (e: Throwable) {
                if (LogLevel.Verbose <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$propertyKey\", consider using [rawState] or [rawOutput]")
                }
                runCatching {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, jsonElement)
                    } else {
                        json.decodeFromJsonElement<Expression<String>?>(jsonElement)
                    }
                }.getOrElse {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${it.message}")
                    }
                    null
                } ?: defaultValue
            }
        } else {
            runCatching {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, jsonElement)
                } else {
                    json.decodeFromJsonElement<Expression<String>?>(jsonElement)
                }
            }.getOrElse {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log("[WE] ${it.message}")
                }
                null
            } ?: defaultValue
        }
    }

    /**
     * Sets the property value in the associated [nullableModel]. If the value is not null,
     * the property is seralized and stored, must be deserialized using [getValue] to retrieve,
     * otherwise, the property is removed. The property name used is derived from the provided
     * [propertyName] or the metadata of the delegated property.
     *
     * @param thisRef Reference to the current object instance.
     * @param property Metadata for the property being delegated.
     * @param value The value to be set for the delegated property. Pass null to remove the property.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Any?
    ) {
        if (value != null) {
            val propertyKey = propertyName ?: property.name
            // Any non-null value must be an Expression<String>. Other types fail this cast with
            // ClassCastException before anything is stored.
            nullableModel[propertyKey] = json.encodeToJsonElement<Expression<String>?>(value as Expression<String>)
        } else {
            // Removing the key rather than storing JSON null makes the next read return
            // defaultValue.
            nullableModel.remove(propertyName ?: property.name)
        }
    }
}
