/*
 * A read-write property delegate for an FtpResult stored in a node's MutableJsonObject. The key is
 * propertyName, or the Kotlin property name when propertyName is null. If the key is missing,
 * reading returns defaultValue or throws. If the key is present, the stored element is either
 * evaluated as an expression (evaluateOnRead) with direct decoding as fallback, or decoded
 * directly. Decode failures are logged and leave the default in place. Writes always encode with
 * the companion serializer.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSync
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
import logging.LogLevel

/**
 * Property delegate backed by the node's JSON model. When [evaluateOnRead] is set, the stored
 * value is treated as an expression and evaluated; on failure the raw stored value is decoded.
 */
class FtpNodeSpecialRawOutputDefault1(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: FtpNode.FtpResult?,
    private val serializer: KSerializer<FtpNode.FtpResult>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, FtpNode.FtpResult> {

    /**
     * A single Json instance per delegate serves direct decoding and setValue. The evaluation path
     * fetches its own instance.
     */
    val json = getDefaultJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): FtpNode.FtpResult {
        // setValue derives the key the same way, so reads and writes address the same JSON entry.
        val propName = propertyName ?: property.name
        val elem = thisModel[propName]
        return when {
            elem != null -> {
                // Starts from the default so a failed evaluation or decode falls back to it. The
                // value is replaced only when a step succeeds.
                var defaultExpressionValue = defaultValue
                if (evaluateOnRead) {
                    try {
                        // If the stored element does not decode as an ExpressionDefinition, the
                        // exception jumps to the catch below, which decodes the element directly.
                        val expr: ExpressionDefinition =
                            json.decodeFromJsonElement<ExpressionDefinition>(
                                ExpressionDefinition.Companion.serializer(), elem
                            )
                        val variables = node.variables
                        val nodes = node.nodes
                        // getValue cannot suspend, so the suspend evaluation runs blocking on the
                        // calling thread until it completes.
                        defaultExpressionValue = runSync {
                            val evalJson = getDefaultJson()
                            val evaluator =
                                EvaluatorRegistry.default.getEvaluator(expr.syntax)
                            // The evaluator is asked for a String, which is then parsed as the
                            // JSON text of an FtpResult. A null or non-String result makes the
                            // cast throw, and the catch below handles it.
                            val evaluatedJson = evaluator.evaluate<Any?>(
                                Expression(expr.syntax, expr.expression),
                                createTemplateMap(variables, nodes),
                                typeOf<String>()
                            )
                            // A supplied serializer takes precedence over the companion
                            // serializer. The same choice is repeated in both direct-decode paths.
                            if (serializer != null) {
                                evalJson.decodeFromString<FtpNode.FtpResult>(serializer, evaluatedJson as String)
                            } else {
                                evalJson.decodeFromString<FtpNode.FtpResult>(
                                    FtpNode.FtpResult.Companion.serializer(),
                                    evaluatedJson as String
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        // Logged only when the configured level compares at or above Verbose.
                        if (LogLevel.Verbose <= LogConfig.logLevel) {
                            LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$propName\", consider using [rawState] or [rawOutput]")
                        }
                        // The fallback decodes the stored element itself as an FtpResult, exactly
                        // as the non-evaluating branch does.
                        try {
                            val result = if (serializer != null) {
                                json.decodeFromJsonElement(serializer, elem)
                            } else {
                                json.decodeFromJsonElement(FtpNode.FtpResult.Companion.serializer(), elem)
                            }
                            if (result != null) {
                                defaultExpressionValue = result
                            }
                        } catch (e: Throwable) {
                            // The second failure is logged and swallowed, so
                            // defaultExpressionValue keeps whatever it held before.
                            if (LogLevel.Error <= LogConfig.logLevel) {
                                LogConfig.logger.log("[WE] ${e.message}")
                            }
                        }
                    }
                } else {
                    try {
                        val result = if (serializer != null) {
                            json.decodeFromJsonElement(serializer, elem)
                        } else {
                            json.decodeFromJsonElement(FtpNode.FtpResult.Companion.serializer(), elem)
                        }
                        if (result != null) {
                            defaultExpressionValue = result
                        }
                    } catch (e: Throwable) {
                        if (LogLevel.Error <= LogConfig.logLevel) {
                            LogConfig.logger.log("[WE] ${e.message}")
                        }
                    }
                }
                // When every step failed and there is no default, reading throws
                // IllegalStateException. A present but undecodable value therefore ends the same
                // way as a missing one.
                defaultExpressionValue ?: error("property $propName required")
            }

            else -> {
                // A missing key never triggers evaluation or decoding; only the default is
                // consulted.
                if (LogLevel.Info <= LogConfig.logLevel) {
                    LogConfig.logger.log("[WE] Checking default value for required property: $propName in ${node.nodeDefinition.name} - id: ${node.id}.")
                }
                defaultValue ?: run {
                    if (LogLevel.Error <= LogConfig.logLevel) {
                        LogConfig.logger.log("[WE] Missing default for required property: $propName in ${node.nodeDefinition.name} - id: ${node.id}")
                    }
                    error("property $propName required")
                }
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: FtpNode.FtpResult) {
        val propName = propertyName ?: property.name
        // Overwrites any existing entry under the key. It always uses the companion serializer,
        // even when a custom serializer was given for reads.
        thisModel.put(
            propName,
            json.encodeToJsonElement<FtpNode.FtpResult>(
                FtpNode.FtpResult.Companion.serializer(), value
            )
        )
    }
}
