/*
 * Serves as a ReadWriteProperty delegate over one key of a node's MutableJsonObject model. Reads
 * decode the stored JSON, or, with evaluateOnRead, evaluate it as an expression definition against
 * the node's variables and nodes and decode the resulting string. A failed evaluation retries a
 * direct decode of the stored element, and a failed decode leaves defaultValue in place. An absent
 * key returns defaultValue or throws. Writes store the value encoded with the serializer, or as
 * List<KeyedExpression> when none is given.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runBlockingCall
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel

/**
 * With serializer null, T must be List<KeyedExpression>. The casts to T are unchecked at runtime,
 * so a mismatch surfaces only where the value is used.
 */
class ApiCallNodeRawStateDefault5<T>(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: T?,
    private val serializer: KSerializer<T>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, T> {

    val json: Json = getDefaultJson()

    override operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The key is propertyName when given, otherwise the delegated property's own name.
        val pn = propertyName ?: property.name
        val element = thisModel.get(pn)

        if (element != null) {
            // Because result starts as defaultValue, a decode failure returns the default when it
            // is non-null instead of throwing.
            var result: T? = defaultValue

            if (evaluateOnRead) {
                try {
                    // The stored value is read as an expression definition, evaluated and the result decoded
                    val expr = json.decodeFromJsonElement<ExpressionDefinition>(element)
                    val variables = node.variables
                    val nodes = node.nodes

                    // The block's decoded value is assigned to result. The evaluated text must
                    // itself be JSON for the decode, for example "[]" giving an empty list when
                    // serializer is null.
                    result = runBlockingCall {
                        val j: Json = getDefaultJson()
                        val evaluator = EvaluatorRegistry.instance.getEvaluator(expr.syntax)
                        val expression = Expression<Any>(expr.syntax, expr.expression)
                        val variableMap = createTemplateMap(
                            variables, nodes
                        )
                        val evaluated =
                            evaluator.evaluate(expression, variableMap, typeOf<String>()) as String

                        if (serializer != null) {
                            j.decodeFromString(serializer, evaluated)
                        } else {
                            j.decodeFromString<List<KeyedExpression>>(evaluated) as T
                        }
                    }
                } catch (e: Throwable) {
                    // This catch covers every Throwable on the expression path, including the
                    // stored element not decoding as an ExpressionDefinition. It then decodes the
                    // raw element as a plain value instead.
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Exception evaluating expression when reading property value: \"$pn\", consider using [rawState] or [rawOutput]"
                        )
                    }
                    val value: T? = try {
                        if (serializer != null) {
                            json.decodeFromJsonElement(serializer, element)
                        } else {
                            json.decodeFromJsonElement<List<KeyedExpression>>(element) as T
                        }
                    } catch (e: Throwable) {
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] ${e.message}")
                        }
                        null
                    }
                    if (value != null) {
                        result = value
                    }
                }
            } else {
                val value: T? = try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, element)
                    } else {
                        json.decodeFromJsonElement<List<KeyedExpression>>(element) as T
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${e.message}")
                    }
                    null
                }
                if (value != null) {
                    result = value
                }
            }

            // Only null when all decoding failed and no default exists; error raises
            // IllegalStateException naming the key.
            return result ?: error("property $pn required")
        } else {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] Checking default value for required property: $pn in ${node.nodeDefinition.name} - id: ${node.id}.")
            }
            // For an absent key nothing is decoded. A non-null default is returned as is, and a
            // null one throws "property <key> required".
            return defaultValue
                ?: run {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] Missing default for required property: $pn in ${node.nodeDefinition.name} - id: ${node.id}")
                    }
                    error("property $pn required")
                }
        }
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val pn = propertyName ?: property.name
        // Writes under the same key getValue reads, encoded with the serializer or, when that is
        // null, as List<KeyedExpression>.
        if (serializer != null) {
            // The written value is stored without evaluation. A later read with evaluateOnRead
            // first attempts an ExpressionDefinition parse of it.
            thisModel.put(pn, json.encodeToJsonElement(serializer, value))
        } else {
            thisModel.put(pn, json.encodeToJsonElement<List<KeyedExpression>>(value as List<KeyedExpression>))
        }
    }
}
