/*
 * Delegates an Expression<String> property to a key in the JSON object [thisModel], keyed by
 * [propertyName] or else the Kotlin property name. getValue returns [defaultValue] when the key is
 * absent, or throws when that default is null. If [evaluateOnRead] is true, a present value is
 * evaluated as an expression against the node's variables and nodes, and its String result is
 * parsed. Any failure there falls back to decoding the stored element directly, then to
 * [defaultValue]. setValue writes the encoded value back under the same key.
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
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import logging.LogLevel

class ScpNodeRawStateDelegate3(
    /** Model property name. Defaults to [KProperty.name] */
    private val propertyName: String?,
    /** Model to get/set properties for and to */
    private val thisModel: MutableJsonObject,
    /** Node to be used for evaluation */
    private val node: Node,
    /** Default value for type, if nothing is set or evaluated at runtime */
    private val defaultValue: Expression<String>?,
    /** Optional KSerializer to be used for deserialization */
    private val serializer: KSerializer<Expression<String>>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, Expression<String>> {
    /**
     * Used by both direct decode paths and by setValue; the evaluating path parses its result with
     * a separate instance created inside the suspend block.
     */
    val json = getDefaultJson()

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Expression<String> {
        // Get node property name
        val propertyName = propertyName ?: property.name
        // Get property value in model, returns early if not set
        val jsonElement = thisModel[propertyName] ?: run {
            // Missing value, check default
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log(
                    "[WE] Checking default value for required property: $propertyName in " + "${node.nodeDefinition.type} - id: ${node.id}."
                )
            }
            // A missing key returns straight from getValue: the default as is, or an Error log
            // followed by IllegalStateException.
            return defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log(
                        "[WE] Missing default for required property: $propertyName in ${node.nodeDefinition.type} - id: ${node.id}"
                    )
                }
                error("property $propertyName required")
            }
        }
        // Decode
        val decoded: Expression<String>? = if (evaluateOnRead) {
            // Any throwable here, including a stored value that is not an ExpressionDefinition or
            // a non-String result failing the cast, drops into the direct decode in the catch.
            try {
                // Attempt expression evaluation
                val expressionElement = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
                val variables = node.variables
                val nodes = node.nodes
                // Runs in synchronous context
                runSuspend {
                    val evaluationJson = getDefaultJson()
                    // The evaluator for the definition's syntax renders the expression to a String
                    // over the template map of the node's variables and nodes. That String is then
                    // parsed as JSON text of an Expression<String>, so it must hold valid
                    // serialized Expression JSON.
                    EvaluatorRegistry.default
                        .getEvaluator(expressionElement.syntax)
                        .evaluate<Any?>(
                            Expression(expressionElement.syntax, expressionElement.expression),
                            createTemplateMap(variables, nodes),
                            typeOf<String>()
                        )
                        .let {
                            if (serializer != null) evaluationJson.decodeFromString(serializer, it as String) else evaluationJson.decodeFromString<Expression<String>>(
                                it as String
                            )
                        }
                }
            } catch (th: Throwable) {
                // Expression evaluation exception
                if (LogLevel.Verbose <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$propertyName\", consider using [rawState] or [rawOutput]")
                }
                // Decode using normal JSON
                (try {
                    if (serializer != null) json.decodeFromJsonElement(
                        serializer,
                        jsonElement
                    ) else json.decodeFromJsonElement<Expression<String>>(jsonElement)
                } catch (th: Throwable) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] " + th.message)
                    }
                    // A failed fallback decode is logged at Error and becomes null, letting
                    // [defaultValue] stand in.
                    null
                }) ?: defaultValue
            }
        } else {
            (try {
                // Evaluation off: the stored element is decoded once, with [serializer] if given;
                // a failure is logged and the default substituted.
                if (serializer != null) json.decodeFromJsonElement(
                    serializer,
                    jsonElement
                ) else json.decodeFromJsonElement<Expression<String>>(jsonElement)
            } catch (th: Throwable) {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log("[WE] " + th.message)
                }
                null
            }) ?: defaultValue
        }
        // Null only when decoding failed and [defaultValue] is null, so a present but undecodable
        // value ends in the same exception as a missing one.
        return decoded ?: error("property $propertyName required")
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Expression<String>
    ) {
        // Overwrites whatever is under the key. It encodes with the Json instance's own serializer
        // for Expression<String>, not [serializer], so that serializer only influences reads.
        thisModel.put(
            propertyName ?: property.name,
            json.encodeToJsonElement<Expression<String>>(value)
        )
    }
}
