/*
 * Backs an optional delegated property holding an Expression<String> with one entry of a node's
 * mutable JSON model. A read of a missing entry returns defaultValue, which may itself be null,
 * and nothing is thrown. With evaluateOnRead set, the entry is read as an expression definition
 * and evaluated against the node's variables and nodes. The resulting text is then decoded, and
 * any failure along that path switches to decoding the entry directly. Assigning null removes the
 * entry, so a later read returns defaultValue.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig as LoggingUtil
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSuspend
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap as buildVariableContext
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
 * propertyName overrides the property name as model key; a non-null serializer replaces the
 * reified nullable serializer on both read paths.
 */
class FtpNodeRawStateOrNullDelegate1(
    private val propertyName: String?,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: Expression<String>?,
    private val node: Node,
    private val serializer: KSerializer<Expression<String>?>?,
    private val evaluateOnRead: Boolean,
) : ReadWriteProperty<Any, Expression<String>?> {
    val json = getDefaultJson()

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): Expression<String>? {
        val name = propertyName ?: property.name
        // Absent key: defaultValue is returned without logging or throwing.
        val result = nullableModel[name]
            ?: return defaultValue

        if (evaluateOnRead) {
            // The stored value is an expression definition: evaluate it and decode the resulting string.
            try {
                // The entry must decode as an ExpressionDefinition for its syntax and expression
                // text; otherwise this throws into the catch.
                val deserializedResult = json.decodeFromJsonElement(ExpressionDefinition.serializer(), result)
                val wfRef = node.variables
                val allNodes = node.nodes
                val serializerRef = serializer
                return runSuspend {
                    val evalJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.instance.getEvaluator(deserializedResult.syntax)
                    val expression = Expression<String>(deserializedResult.syntax, deserializedResult.expression)
                    val context = buildVariableContext(wfRef, allNodes)
                    // A non-String evaluation result fails the cast and is caught below.
                    val evalValue = evaluator.evaluate(expression, context, typeOf<String>()) as String
                    val evaluated =
                        if (serializerRef != null) {
                            evalJson.decodeFromString(serializerRef, evalValue)
                        } else {
                            // With no custom serializer, evaluated text null decodes to null and
                            // that null is returned as is; defaultValue applies only on the
                            // direct-decode paths.
                            evalJson.decodeFromString<Expression<String>?>(evalValue)
                        }

                    evaluated
                }
            } catch (t: Throwable) {
                if (LogLevel.Verbose <= LoggingUtil.level) {
                    LoggingUtil.logger.log(
                        "[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]"
                    )
                }

                // Fall back to decoding the stored value directly.
                var finalResult: Expression<String>? = null
                // A decode failure is logged at Error level and swallowed, leaving finalResult
                // null.
                runCatching {
                    finalResult = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, result)
                    } else {
                        json.decodeFromJsonElement<Expression<String>?>(result)
                    }
                }.onFailure {
                    if (LogLevel.Error <= LoggingUtil.level) {
                        LoggingUtil.logger.log("[WE] ${it.message}")
                    }
                }

                // A failed or null decode yields defaultValue, which may itself be null.
                return finalResult ?: defaultValue
            }
        } else {
            // Without evaluateOnRead the stored element is decoded directly as the value.
            var finalResult: Expression<String>? = null
            runCatching {
                finalResult = if (serializer != null) {
                    json.decodeFromJsonElement(serializer, result)
                } else {
                    json.decodeFromJsonElement<Expression<String>?>(result)
                }
            }.onFailure {
                if (LogLevel.Error <= LoggingUtil.level) {
                    LoggingUtil.logger.log("[WE] ${it.message}")
                }
            }

            return finalResult ?: defaultValue
        }
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Expression<String>?,
    ) {
        // Null is stored as an absent key rather than a JSON null, so a cleared property reads
        // back through the missing-key path.
        if (value != null) {
            val name = propertyName ?: property.name
            nullableModel[name] = json.encodeToJsonElement<Expression<String>?>(value)
        } else {
            nullableModel.remove(propertyName ?: property.name)
        }
    }
}
