/*
 * Reads and writes a Switch node's case list as a Kotlin property backed by the node's JSON state
 * object. On read, when required is true, the entry under the state key or property name is first
 * treated as an expression definition. That expression is evaluated synchronously to JSON text and
 * parsed into cases. If anything on that path throws, the stored JSON is decoded directly instead.
 * A failed decode becomes null, then defaultValue, and finally an IllegalStateException.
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
import com.bridabex.workflow.nodes.controlflows.SwitchNode.SwitchCase
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * A custom property delegate to handle the switch case list within a Switch node.
 *
 * @property state The state the value is read from and written to.
 */
class SwitchNodeCasesDelegate(
    private val stateKey: String? = null,
    private val state: MutableJsonObject,
    private val node: Node,
    private val defaultValue: List<SwitchCase>?,
    private val serializer: KSerializer<List<SwitchCase>>?,
    private val required: Boolean
) : ReadWriteProperty<Any, List<SwitchCase>> {
    private val json: Json = defaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): List<SwitchCase> {
        val name = stateKey ?: property.name
        val value = state[name]

        // An absent entry never reaches the decoders and goes straight to the default check in the
        // else branch.
        return if (value != null) {
            when (required) {
                // The required flag chooses the path: true tries expression evaluation before
                // plain decoding, false only decodes the stored JSON.
                true -> try {
                    // The stored value is read as an expression whose result is the JSON of the cases
                    val expression = this.json.decodeFromJsonElement(ExpressionDefinition.serializer(), value)
                    // createEvaluationContext combines these variables and node references into
                    // the map the evaluator sees, so the expression can refer to them.
                    val variables = node.variables
                    val nodes = node.nodes

                    // getValue cannot suspend, so the suspend evaluator call is run to completion
                    // here before the property read returns.
                    runSync {
                        val json = defaultJson
                        val evaluator = EvaluatorRegistry.default.getEvaluator(expression.syntax)
                        // The expression must yield a String holding JSON text. For example, text
                        // encoding a two-element array decodes into two cases. Any other result
                        // type makes the cast throw and lands in the fallback below.
                        val result = evaluator.evaluate(
                            Expression<String>(expression.syntax, expression.expression),
                            createEvaluationContext(variables, nodes),
                            typeOf<String>()
                        ) as String
                        // The supplied serializer is used when present; the built-in list
                        // serializer is used only when none was passed, because a successful
                        // decode never yields null.
                        serializer?.let { serializer ->
                            json.decodeFromString(serializer, result)
                        } ?: json.decodeFromString(ListSerializer(SwitchCase.serializer()), result)
                    }
                } catch (e: Throwable) {
                    // Any failure on the expression path, including a value that is not an
                    // expression definition, is logged only at Verbose level before the raw
                    // element is decoded as-is.
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"${name}\", consider using [rawState] or [rawOutput]")
                    }

                    try {
                        serializer?.let { serializer ->
                            this.json.decodeFromJsonElement(serializer, value)
                        } ?: this.json.decodeFromJsonElement(ListSerializer(SwitchCase.serializer()), value)
                    } catch (innerException: Throwable) {
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] ${innerException.message}")
                        }
                        // Null here passes control to defaultValue; with no default, the read
                        // throws "property ... required".
                        null
                    }

                }

                else -> try {
                    // With required false the stored element is decoded directly and never
                    // evaluated.
                    serializer?.let { serializer ->
                        this.json.decodeFromJsonElement(serializer, value)
                    } ?: this.json.decodeFromJsonElement(ListSerializer(SwitchCase.serializer()), value)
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
            // SwitchNode passes no default for cases, so reading cases before any are stored logs
            // an error and then throws IllegalStateException.
            defaultValue ?: run {
                if (LogLevel.Error <= LogConfig.level) {
                    LogConfig.logger.log("[WE] Missing default for required property: ${name} in ${node.nodeDefinition.type} - id: ${node.id}")
                }
                error("property ${name} required")
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<SwitchCase>) {
        // The serializer field is not used here: the list is always encoded with the built-in list
        // serializer and stored as plain JSON, not as an expression. A later required read
        // therefore depends on the fallback decode.
        state[stateKey ?: property.name] = json.encodeToJsonElement(ListSerializer(SwitchCase.serializer()), value)
    }
}
