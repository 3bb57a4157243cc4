/*
 * Backs a Switch node's mode property with an entry in the node's JSON state, using the same read
 * order as the case-list delegate: optional expression evaluation, direct decoding, the default,
 * then an error. Evaluation runs only when required is true and must produce JSON text naming an
 * enum constant. SwitchNode constructs this delegate with MatchFirst as its default, so a missing
 * or unreadable mode resolves to MatchFirst instead of throwing. Writes store the enum's plain
 * JSON encoding.
 */
package com.bridabex.workflow.nodes.controlflows

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat as runSync
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap as createEvaluationContext
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * A custom property delegate to handle the switch mode within a Switch node.
 *
 * @property state The state the value is read from and written to.
 */
class SwitchNodeModeDelegate(
    private val stateKey: String? = null,
    private val state: MutableJsonObject,
    private val node: Node,
    private val defaultValue: SwitchNode.SwitchMode?,
    private val serializer: KSerializer<SwitchNode.SwitchMode>?,
    private val required: Boolean
) : ReadWriteProperty<Any, SwitchNode.SwitchMode> {
    private val json: Json = defaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): SwitchNode.SwitchMode {
        val name = stateKey ?: property.name
        val value = state[name]

        return if (value != null) {
            when (required) {
                // When required is true, evaluation is tried first; any exception inside this try
                // falls back to decoding the stored element unchanged.
                true -> try {
                    // The stored value is read as an expression whose result is the JSON of the mode
                    val expression = this.json.decodeFromJsonElement(ExpressionDefinition.serializer(), value)
                    val variables = node.variables
                    val nodes = node.nodes

                    // The suspend evaluator is driven to completion inside getValue, which cannot
                    // suspend, so the property read waits for the evaluation.
                    runSync {
                        val json = defaultJson
                        val evaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
                        // The result is parsed as JSON, so it must be a quoted string literal: the
                        // text "MatchAny", including its quotes, yields SwitchMode.MatchAny. An
                        // unknown constant name throws into the fallback below.
                        val result = evaluator.evaluate(
                            Expression<String>(expression.syntax, expression.expression),
                            createEvaluationContext(variables, nodes),
                            typeOf<String>()
                        ) as String
                        // The explicit serializer is preferred; the enum's generated serializer is
                        // used only when none was supplied.
                        serializer?.let { serializer ->
                            json.decodeFromString(serializer, result)
                        } ?: json.decodeFromString(SwitchNode.SwitchMode.serializer(), result)
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"${name}\", consider using [rawState] or [rawOutput]")
                    }

                    // The raw element is decoded as the enum itself, for example the JSON string
                    // "MatchFirst"; an expression-definition object does not match and ends as
                    // null.
                    try {
                        serializer?.let { serializer ->
                            this.json.decodeFromJsonElement(serializer, value)
                        } ?: this.json.decodeFromJsonElement<SwitchNode.SwitchMode>(value)
                    } catch (e: Throwable) {
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] ${e.message}")
                        }
                        // Null falls through to defaultValue, which is MatchFirst for SwitchNode,
                        // so a mode that fails both decodes becomes MatchFirst apart from the log
                        // lines.
                        null
                    }

                }

                else -> try {
                    // Without required, only the stored element is decoded and nothing is
                    // evaluated.
                    serializer?.let { serializer ->
                        this.json.decodeFromJsonElement(serializer, value)
                    } ?: this.json.decodeFromJsonElement<SwitchNode.SwitchMode>(value)
                } catch (e: Throwable) {
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] ${e.message}")
                    }
                    null
                }
            }
                ?: defaultValue
                ?: error("property ${name} required")
        } else {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] Checking default value for required property: ${name} in ${node.nodeDefinition.type} - id: ${node.id}.")
            }
            // Only a delegate built without a default reaches this throw; the SwitchNode mode
            // property always has MatchFirst here.
            defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Missing default for required property: ${name} in ${node.nodeDefinition.type} - id: ${node.id}")
                }
                error("property ${name} required")
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SwitchNode.SwitchMode) {
        // Stores the constant as a JSON string such as "MatchAny", which the direct decode reads
        // back even if the expression path rejects it.
        state[stateKey ?: property.name] = json.encodeToJsonElement(SwitchNode.SwitchMode.serializer(), value)
    }
}
