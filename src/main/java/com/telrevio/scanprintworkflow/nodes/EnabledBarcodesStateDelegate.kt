/*
 * Stores a nullable List<String> property under one key of a node's mutable JSON state. It decodes
 * the value on read and encodes or removes it on write. getValue returns defaultValue when the key
 * is absent. When evaluateOnRead is set, getValue first reads the stored JSON as an
 * ExpressionDefinition, evaluates it against the node's variables and nodes, and decodes the
 * resulting string as the list. If any of that throws, it decodes the raw JSON through
 * decodeOrNull instead.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSynchronously
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap as buildEvaluationContext
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import logging.LogLevel
import app.taskstate.ExpressionDefinition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Reads and writes the node's enabled barcodes in its JSON state. When [evaluateOnRead] is set,
 * the stored value is first treated as an expression and evaluated before decoding.
 */
class EnabledBarcodesStateDelegate(
    private val propertyName: String? = null,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: List<String>? = null,
    private val node: Node,
    private val serializer: KSerializer<List<String>?>? = null,
    private val evaluateOnRead: Boolean = true,
) : ReadWriteProperty<Any, List<String>?> {

    /**
     * One Json instance serves the raw-decode fallback and setValue; the expression path decodes
     * its result with a separate instance from getDefaultJson.
     */
    val json = getDefaultJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): List<String>? {
        // The key is propertyName when it is given, else the delegated property's own name;
        // setValue resolves it the same way, so both always touch the same slot.
        val property = propertyName ?: property.name

        val element = nullableModel[property] ?:
            return defaultValue

        var value = defaultValue
        if (evaluateOnRead) {
            try {
                val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
                val variables = node.variables
                val nodes = node.nodes
                // A successful evaluation returns from here directly, so a result that decodes to
                // null is returned as null and defaultValue is not used on this path.
                return runSynchronously {
                    val resultJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.instance.getEvaluator(expressionDefinition.syntax)
                    val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                    val context = buildEvaluationContext(variables, nodes)
                    val result = evaluator.evaluate(expression, context, typeOf<String>()) as String
                    resultJson.decodeFromString(
                        serializer ?: resultJson.serializersModule.serializer<List<String>?>(),
                        result,
                    )
                }
            } catch (e: Throwable) {
                // Every Throwable from the block above lands here, for example when the stored
                // value does not decode as an ExpressionDefinition. The raw JSON is then decoded
                // as is, so a stored ["A","B"] still yields that list.
                if (LogLevel.Verbose <= LogConfig.minLevel) {
                    LogConfig.logger.log(
                        "[WE] Exception evaluating expression when reading property value: \"$property\", consider using [rawState] or [rawOutput]",
                    )
                }
                decodeOrNull(element)?.let { value = it }
            }
        } else {
            decodeOrNull(element)?.let { value = it }
        }
        // Still defaultValue unless decodeOrNull produced a non-null list.
        return value
    }

    // Decodes the stored JSON as is; failures are logged and yield null.
    private fun decodeOrNull(element: JsonElement): List<String>? =
        try {
            json.decodeFromJsonElement(serializer ?: json.serializersModule.serializer<List<String>?>(), element)
        } catch (e: Throwable) {
            if (LogLevel.Error <= LogConfig.minLevel) {
                LogConfig.logger.log("[WE] ${e.message}")
            }
            null
        }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<String>?) {
        if(value != null) {
            nullableModel[propertyName ?: property.name] = json.encodeToJsonElement<List<String>?>(value)
        } else {
            // Removing the key instead of storing a JSON null makes the next read fall back to
            // defaultValue.
            nullableModel.remove(propertyName ?: property.name)
        }
    }
}
