/*
 * Maps a delegated Expression<String> property onto a single entry of a node's JSON model. When
 * the entry is absent, reads return the given default or throw IllegalStateException. When it is
 * present, reads either decode it directly or, with evaluateOnRead, treat it as an
 * ExpressionDefinition, evaluate it against the node's variables and nodes, and parse the returned
 * string as JSON. If evaluation fails, the entry is decoded directly; if decoding fails, the
 * default is returned. setValue encodes the new value under the same key.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.runBlockingCompat as blockingEvaluate
import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import logging.LogLevel
import app.taskstate.ExpressionDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Delegate for a node property stored in the model. When [evaluateOnRead] is set, the stored value
 * is read as an expression definition and evaluated; otherwise it is decoded directly.
 */
class RawStateDefault5Delegate(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: Expression<String>?,
    private val serializer: KSerializer<Expression<String>>?,
    private val evaluateOnRead: Boolean,
) : ReadWriteProperty<Any, Expression<String>> {
    val json: Json = getDefaultJson()
    override fun getValue(thisRef: Any, property: KProperty<*>): Expression<String> {
        // The key is propertyName when given, else the Kotlin property name; for example, a
        // property called mode with propertyName null uses the entry "mode".
        val name = propertyName ?: property.name
        // A null result from the model selects the default branch; any other element is decoded
        // below.
        return when (val value = thisModel.get(name)) {
            null -> {
                if (LogLevel.Info <= LogConfig.level) {
                    LogConfig.logger.log(
                        "[WE] Checking default value for required property: $name in " +
                                "${node.nodeDefinition.name} - id: ${node.id}."
                    )
                }
                // When defaultValue is null, the lazy message block logs the missing default at
                // Error level before checkNotNull throws IllegalStateException("property <name>
                // required").
                checkNotNull(defaultValue) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Missing default for required property: $name in " +
                                    "${node.nodeDefinition.name} - id: ${node.id}"
                        )
                    }
                    "property $name required"
                }
            }
            else -> {
                // Fails only if every fallback in the selected branch produced null, that is,
                // decoding failed and no default exists.
                checkNotNull(
                    if (evaluateOnRead) {
                        // Any Throwable thrown while decoding the definition, evaluating it,
                        // casting or parsing the result is caught below and triggers direct
                        // decoding.
                        try {
                            run {
                                // Decodes the stored element as an ExpressionDefinition; its
                                // syntax and expression form the Expression passed to the
                                // evaluator.
                                val definitionSerializer: KSerializer<ExpressionDefinition>? =
                                    ExpressionDefinition.serializer()
                                definitionSerializer?.let { deserializer ->
                                    json.decodeFromJsonElement(
                                        deserializer,
                                        value
                                    )
                                }
                                    ?: json.decodeFromJsonElement<ExpressionDefinition>(value)
                            }.let { expressionDefinition ->
                                val variables = node.variables
                                // The node's variables and nodes are captured at read time and
                                // turned into the template map the expression is evaluated
                                // against.
                                val nodes = node.nodes
                                // The evaluation is wrapped in blockingEvaluate, whose block
                                // result becomes the returned value, keeping getValue
                                // non-suspending as ReadWriteProperty requires.
                                blockingEvaluate {
                                    val evaluationJson = getDefaultJson()
                                    // The evaluator is looked up by syntax and asked for a String.
                                    // That String is then decoded as JSON into Expression<String>,
                                    // so the expression must produce that JSON text. A non-String
                                    // result throws at the cast and falls to the catch.
                                    EvaluatorRegistry.default.getEvaluator(expressionDefinition.syntax)
                                        .evaluate<Any?>(
                                            Expression(
                                                expressionDefinition.syntax,
                                                expressionDefinition.expression
                                            ),
                                            createTemplateMap(
                                                variables,
                                                nodes
                                            ),
                                            typeOf<String>()
                                        ).let { evaluation ->
                                            serializer?.let { serializer ->
                                                evaluationJson.decodeFromString(
                                                    serializer,
                                                    evaluation as String
                                                )
                                            }
                                                ?: evaluationJson.decodeFromString<Expression<String>>(
                                                    evaluation as String
                                                )
                                        }
                                }
                            }
                        } catch (ex: Throwable) {
                            if (LogLevel.Verbose <= LogConfig.level) {
                                LogConfig.logger.log(
                                    "[WE] Exception evaluating expression when reading property value: \"$name\", " +
                                            "consider using [rawState] or [rawOutput]"
                                )
                            }
                            // Falls back to decoding the stored element directly, so an entry
                            // already holding an Expression<String> is still readable when
                            // evaluateOnRead is set.
                            try {
                                serializer?.let {
                                    json.decodeFromJsonElement(serializer, value)
                                }
                                    ?: json.decodeFromJsonElement<Expression<String>>(value)
                            } catch (ex: Throwable) {
                                // Only the exception message is logged; the null result is then
                                // replaced by defaultValue through the elvis.
                                if (LogLevel.Error <= LogConfig.level) {
                                    LogConfig.logger.log("[WE] ${ex.message}")
                                }
                                null
                            } ?: defaultValue
                        }
                    } else {
                        // Direct decoding uses the supplied serializer if present, otherwise the
                        // reified one; a decoding error yields null and then defaultValue.
                        try {
                            serializer?.let {
                                json.decodeFromJsonElement(serializer, value)
                            }
                                ?: json.decodeFromJsonElement<Expression<String>>(value)
                        } catch (ex: Throwable) {
                            if (LogLevel.Error <= LogConfig.level) {
                                LogConfig.logger.log("[WE] ${ex.message}")
                            }
                            null
                        } ?: defaultValue
                    }
                ) { "property $name required" }
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Expression<String>) {
        // Stores the value under the key getValue reads, encoded with the reified
        // Expression<String> serializer regardless of the serializer passed to the constructor.
        thisModel.put(
            key = propertyName ?: property.name,
            value = json.encodeToJsonElement<Expression<String>>(value)
        )
    }
}
