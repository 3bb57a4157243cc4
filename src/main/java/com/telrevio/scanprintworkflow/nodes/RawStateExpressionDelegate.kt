/*
 * Reads and writes an Expression<String> node property held as JSON in a MutableJsonObject, keyed
 * by the given name or else the Kotlin property name. Without evaluateOnRead, reads decode the
 * stored JSON directly. With it, reads first evaluate the stored ExpressionDefinition against the
 * node's variables and nodes and parse the resulting string as an expression, falling back to
 * direct decoding on any failure. Decode failures are logged and leave defaultValue in place, and
 * a missing or undecodable value with no default throws. Writes encode with the standard
 * Expression serializer.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import kotlinx.coroutines.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap as buildExpressionContext
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import logging.LogLevel
import app.taskstate.ExpressionDefinition

/**
 * Delegate for an expression state property stored as JSON in the node model.
 */
class RawStateExpressionDelegate(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: Expression<String>?,
    private val serializer: KSerializer<Expression<String>>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Expression<String>> {
    /**
     * Used both for direct decoding and for writing, so values stored here are read back with the
     * same settings.
     */
    val json: Json = defaultJson

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Expression<String> {
        // Same naming rule as setValue, so a value written through this delegate is read back from
        // the same key.
        val name = propertyName ?: property.name

        val element = thisModel[name]
        if (element != null) {
            // Starts as the default, so a failed decode below falls back to it rather than to
            // null.
            var value: Expression<String>? = defaultValue
            var decoded: Expression<String>? = null
            if (evaluateOnRead) {
                try {
                    // Throws if the element is not shaped as an ExpressionDefinition, which sends
                    // control to the catch below.
                    val expression = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
                    val variables = node.variables
                    val nodes = node.nodes
                    // Property getters cannot suspend, so evaluation runs in runBlocking and
                    // blocks the reading thread until it returns.
                    value = runBlocking {
                        val lambdaJson = defaultJson
                        val evaluated = EvaluatorRegistry.instance.getEvaluator(expression.syntax).evaluate(
                            Expression<String>(expression.syntax, expression.expression),
                            buildExpressionContext(variables, nodes),
                            typeOf<String>()
                        ) as String
                        // The evaluated string is parsed as JSON for an expression, so the
                        // evaluation must produce that JSON form rather than plain text. Otherwise
                        // parsing throws and the catch decodes the stored element instead.
                        if (serializer != null) {
                            lambdaJson.decodeFromString(serializer, evaluated)
                        } else {
                            lambdaJson.decodeFromString(Expression.serializer(String.serializer()), evaluated)
                        }
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Verbose <= LogConfig.logLevel) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
                    }
                    // Any failure in decoding, evaluating or parsing ends up here and retries as a
                    // plain decode of the stored element.
                    try {
                        decoded = if (serializer != null) {
                            json.decodeFromJsonElement(serializer, element)
                        } else {
                            json.decodeFromJsonElement(Expression.serializer(String.serializer()), element)
                        }
                    } catch (e1: Throwable) {
                        if (LogLevel.Error <= LogConfig.logLevel) LogConfig.logger.log("[WE] ${e1.message}")
                    }
                    // If the retry also failed, value keeps defaultValue.
                    if (decoded != null) value = decoded
                }
            } else {
                try {
                    decoded = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, element)
                    } else {
                        json.decodeFromJsonElement(Expression.serializer(String.serializer()), element)
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.logLevel) LogConfig.logger.log("[WE] ${e.message}")
                }
                if (decoded != null) value = decoded
            }
            // Example: the key is present but cannot be decoded and defaultValue is null. Then
            // value stays null and error throws an IllegalStateException, even though the key
            // exists.
            return value ?: error("property $name required")
        } else {
            // With no key at all, the default is returned as given, without being decoded or
            // evaluated.
            if (LogLevel.Info <= LogConfig.logLevel) LogConfig.logger.log("[WE] Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")
            return defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.logLevel) LogConfig.logger.log("[WE] Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property $name required")
            }
        }
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Expression<String>
    ) {
        val name = propertyName ?: property.name

        // Encodes with the standard Expression serializer regardless of the serializer passed in,
        // and never evaluates the value.
        thisModel[name] = json.encodeToJsonElement(Expression.serializer(String.serializer()), value)
    }
}
