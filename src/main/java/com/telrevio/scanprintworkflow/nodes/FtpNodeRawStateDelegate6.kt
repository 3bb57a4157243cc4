/*
 * Backs a delegated property of type FtpNode.Operation with one entry of a node's mutable JSON
 * model. A read looks the entry up by key and either decodes it directly or, when evaluateOnRead
 * is set, treats it as an expression definition. In that case it evaluates the expression against
 * the node's variables and nodes and decodes the resulting text. If that path throws, it tries the
 * direct decode instead. A missing entry or a failed decode falls back to defaultValue, and with
 * no default the read throws IllegalStateException. A write encodes the value back under the same
 * key.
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
 * propertyName, when non-null, replaces the Kotlin property name as the model key; serializer,
 * when non-null, is used instead of the reified serializer on both read paths.
 */
class FtpNodeRawStateDelegate6(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: FtpNode.Operation?,
    private val serializer: KSerializer<FtpNode.Operation>?,
    private val evaluateOnRead: Boolean,
) : ReadWriteProperty<Any, FtpNode.Operation> {
    val json = getDefaultJson()

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): FtpNode.Operation {
        // Key choice: with propertyName "op" on a property named operation, the entry read is
        // "op"; with propertyName null it is "operation".
        val name = propertyName ?: property.name
        val result = thisModel[name]
        var finalResult: FtpNode.Operation? = null
        // An absent key never reaches the decoders: the default is returned, or
        // IllegalStateException is thrown when there is none.
        if (result == null) {
            checkDefaultRequired(name)

            return defaultValue ?: throw IllegalStateException("property $name required")
        }

        if (evaluateOnRead) {
            // The stored value is an expression definition: evaluate it and decode the resulting string.
            try {
                // The stored element must have the ExpressionDefinition shape, giving the syntax
                // and expression text; any other shape throws here and control moves to the catch
                // below.
                val deserializedResult = json.decodeFromJsonElement(ExpressionDefinition.serializer(), result)
                val wfRef = node.variables
                val allNodes = node.nodes
                val serializerRef = serializer
                // The block's value becomes getValue's result directly, so defaultValue plays no
                // part on this path.
                return runSuspend {
                    val evalJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.instance.getEvaluator(deserializedResult.syntax)
                    val expression = Expression<String>(deserializedResult.syntax, deserializedResult.expression)
                    val context = buildVariableContext(wfRef, allNodes)
                    // A non-String result fails this cast and is handled by the catch like any
                    // other evaluation error; the text is then parsed as JSON, so it must be JSON
                    // for the target type.
                    val evalValue = evaluator.evaluate(expression, context, typeOf<String>()) as String
                    val evaluated =
                        if (serializerRef != null) {
                            evalJson.decodeFromString(serializerRef, evalValue)
                        } else {
                            evalJson.decodeFromString<FtpNode.Operation>(evalValue)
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
                runCatching {
                    // runCatching keeps a decode failure from escaping: it is logged at Error
                    // level and finalResult stays null.
                    finalResult = if (serializer != null) {
                        json.decodeFromJsonElement(serializer, result)
                    } else {
                        json.decodeFromJsonElement<FtpNode.Operation>(result)
                    }
                }.onFailure {
                    if (LogLevel.Error <= LoggingUtil.level) {
                        LoggingUtil.logger.log("[WE] ${it.message}")
                    }
                }

                // Precedence: decoded value, then defaultValue, then IllegalStateException.
                return finalResult ?: defaultValue ?: throw IllegalStateException("property $name required")
            }
        } else {
            // Without evaluateOnRead the stored element is taken to be the encoded value itself.
            runCatching {
                finalResult = if (serializer != null) {
                    json.decodeFromJsonElement(serializer, result)
                } else {
                    json.decodeFromJsonElement<FtpNode.Operation>(result)
                }
            }.onFailure {
                if (LogLevel.Error <= LoggingUtil.level) {
                    LoggingUtil.logger.log("[WE] ${it.message}")
                }
            }

            return finalResult ?: defaultValue ?: throw IllegalStateException("property $name required")
        }
    }

    /**
     * Only logs, never throws: an Info notice for every missing key, and an Error line when no
     * default exists, leaving the caller to throw.
     */
    private fun checkDefaultRequired(name: String) {
        if (LogLevel.Info <= LoggingUtil.level) {
            LoggingUtil.logger.log(
                "[WE] Checking default value for required property: $name in ${node.nodeDefinition.name} - id: ${node.id}."
            )
        }
        if (defaultValue == null) {
            if (LogLevel.Error <= LoggingUtil.level) {
                LoggingUtil.logger.log(
                    "[WE] Missing default for required property: $name in ${node.nodeDefinition.name} - id: ${node.id}"
                )
            }
        }
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: FtpNode.Operation,
    ) {
        val name = propertyName ?: property.name
        // Overwrites any existing entry under the key, including an expression definition stored
        // there.
        thisModel[name] = json.encodeToJsonElement<FtpNode.Operation>(value)
    }
}
