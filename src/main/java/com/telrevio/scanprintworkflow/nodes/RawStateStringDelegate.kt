/*
 * Binds a property of type Expression<String> to one key of a node's MutableJsonObject. Reading
 * either evaluates the stored element as an expression, using the node's variables and nodes as
 * context, or decodes it as is. A failed evaluation drops to direct decoding, a failed decode
 * drops to the supplied default, and an absent key goes straight to that default. The read throws
 * when it reaches a missing default. Assignments encode the new Expression back into the same
 * object, which later reads of that key observe.
 */
package com.telrevio.scanprintworkflow.nodes

import kotlinx.serialization.KSerializer
import logging.LogLevel
import app.taskstate.ExpressionDefinition
import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import kotlinx.coroutines.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Property delegate backed by a node's raw JSON state, optionally evaluating the stored expression on read.
 *
 * @suppress
 */
class RawStateStringDelegate(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: Expression<String>?,
    private val serializer: KSerializer<Expression<String>>?,
    private val evaluateOnRead: Boolean,
) : ReadWriteProperty<Any, Expression<String>> {
    /**
     * Single JSON instance shared by the reads and the write of this delegate.
     */
    val json: Json = defaultJson

    /**
     * Tries evaluation first when evaluateOnRead is set, then a direct decode, and keeps
     * defaultValue when both fail. An IllegalStateException is raised only if nothing, not even a
     * default, is available.
     */
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): Expression<String> {
        // The key is the configured propertyName if present, otherwise the delegated property's
        // own name.
        val propertyName = this.propertyName ?: property.name

        val result = thisModel[propertyName]

        val propertyValue =
            if (result != null) {
                // the default value is used when the property can't be evaluated or de-serialized
                var deserializedPropertyValueOrRawState: Expression<String>? = this.defaultValue

                // With evaluateOnRead false, the stored element is never evaluated, only decoded,
                // so expression text is returned unevaluated.
                if (evaluateOnRead) {
                    try {
                        // The stored element must parse as an ExpressionDefinition; any mismatch
                        // throws and routes to the catch branch below.
                        val expressionDefinition =
                            this.json.decodeFromJsonElement(ExpressionDefinition.serializer(), result)
                        // evaluate the expression
                        val expressionVariables = this.node.variables
                        val expressionNodes = this.node.nodes
                        // The suspending evaluator is driven by runBlocking, so the getter holds
                        // its thread for the whole evaluation.
                        deserializedPropertyValueOrRawState =
                            runBlocking {
                                val valueJson = defaultJson
                                // The evaluator is looked up by the stored syntax. Its String
                                // output is then parsed as JSON text, so output that is not a
                                // serialized Expression<String> also throws.
                                val evaluator = EvaluatorRegistry.default.getEvaluator(expressionDefinition.syntax)
                                val expression =
                                    Expression<Any>(
                                        syntax = expressionDefinition.syntax,
                                        expression = expressionDefinition.expression,
                                    )

                                // The context to evaluate the expression against, the variables, nodes, etc.
                                val context =
                                    createTemplateMap(
                                        variables = expressionVariables,
                                        nodes = expressionNodes,
                                    )

                                val valueResult: String = evaluator.evaluate(expression, context, typeOf<String>())
                                if (serializer != null) {
                                    // The custom serializer, when given, is used instead of the
                                    // built-in Expression<String> serializer; the same choice is
                                    // made in both direct decodes.
                                    valueJson.decodeFromString(serializer, valueResult)
                                } else {
                                    valueJson.decodeFromString(Expression.serializer(String.serializer()), valueResult)
                                }
                            }
                    } catch (err: Throwable) {
                        // Every Throwable from the evaluation path ends up here. The message is
                        // logged only when the configured level reaches Verbose.
                        if (LogLevel.Verbose <= LogConfig.logLevel) {
                            LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$propertyName\", consider using [rawState] or [rawOutput]")
                        }
                        // not an expression, try to de-serialize the propertyValue as the type we expect
                        var rawState: Expression<String>? = null
                        // Falls back to reading the stored element as an already literal
                        // Expression<String>, logging any decode error at Error level.
                        try {
                            rawState =
                                if (this.serializer != null) {
                                    this.json.decodeFromJsonElement(this.serializer, result)
                                } else {
                                    this.json.decodeFromJsonElement(Expression.serializer(String.serializer()), result)
                                }
                        } catch (decodeError: Throwable) {
                            if (LogLevel.Error <= LogConfig.logLevel) {
                                LogConfig.logger.log("[WE] ${decodeError.message}")
                            }
                        }
                        // Assigned only on success, so a failed decode keeps the default chosen
                        // earlier.
                        if (rawState != null) {
                            deserializedPropertyValueOrRawState = rawState
                        }
                    }
                } else {
                    // try to de-serialize the propertyValue as the type we expect
                    var rawState: Expression<String>? = null
                    // Same direct decode as in the evaluation fallback; it swallows errors and
                    // leaves defaultValue in place.
                    try {
                        rawState =
                            if (this.serializer != null) {
                                this.json.decodeFromJsonElement(this.serializer, result)
                            } else {
                                this.json.decodeFromJsonElement(Expression.serializer(String.serializer()), result)
                            }
                    } catch (err: Throwable) {
                        if (LogLevel.Error <= LogConfig.logLevel) {
                            LogConfig.logger.log("[WE] ${err.message}")
                        }
                    }
                    if (rawState != null) {
                        deserializedPropertyValueOrRawState = rawState
                    }
                }

                // Throws only when decoding failed and defaultValue is null; for example, an
                // unreadable "title" entry with no default gives "property title required".
                deserializedPropertyValueOrRawState ?: error("property $propertyName required")
            } else {
                if (LogLevel.Info <= LogConfig.logLevel) {
                    LogConfig.logger.log("[WE] Checking default value for required property: $propertyName in ${node.nodeDefinition.name} - id: ${node.id}.")
                }
                // An absent key can be satisfied only by defaultValue; with none, the read logs
                // the node name and id, then fails.
                if (this.defaultValue == null) {
                    if (LogLevel.Error <= LogConfig.logLevel) {
                        LogConfig.logger.log("[WE] Missing default for required property: $propertyName in ${node.nodeDefinition.name} - id: ${node.id}")
                    }
                    error("property $propertyName required")
                } else {
                    this.defaultValue
                }
            }

        return propertyValue
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Expression<String>,
    ) {
        val propertyName = this.propertyName ?: property.name

        // Writes the given expression unevaluated to the key getValue reads, always through the
        // built-in Expression<String> serializer.
        thisModel[propertyName] = json.encodeToJsonElement(Expression.serializer(String.serializer()), value)
    }
}
