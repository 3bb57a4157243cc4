/*
 * Stores a nullable List<PrinterResource> property under one key of a node's mutable JSON state.
 * Reads may first evaluate the stored JSON as an expression and then decode the evaluator's string
 * output. Reads fall back to decoding the raw JSON if that fails. setValue writes the encoded list
 * or deletes the key, and getValue looks that key up the same way.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.model.PrinterResource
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
 * Reads and writes the node's printer resources in its JSON state. When [evaluateOnRead] is set,
 * the stored value is first treated as an expression and evaluated before decoding.
 */
class ResourcesStateDelegate(
    private val propertyName: String? = null,
    private val nullableModel: MutableJsonObject,
    private val defaultValue: List<PrinterResource>? = null,
    private val node: Node,
    private val serializer: KSerializer<List<PrinterResource>?>? = null,
    private val evaluateOnRead: Boolean = true,
) : ReadWriteProperty<Any, List<PrinterResource>?> {

    val json = getDefaultJson()

    override fun getValue(thisRef: Any, property: KProperty<*>): List<PrinterResource>? {
        // This local shadows the KProperty parameter; from here on, property is the state key.
        val property = propertyName ?: property.name

        // An absent key short-circuits to defaultValue without any decoding or logging.
        val element = nullableModel[property] ?:
            return defaultValue

        var value = defaultValue
        if (evaluateOnRead) {
            try {
                val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
                val variables = node.variables
                val nodes = node.nodes
                // Evaluation is suspending, so it is run synchronously here because the getter
                // must return a value. The evaluator is chosen by the definition's syntax, and its
                // context is built from the node's variables and nodes. The evaluator must return
                // a JSON string that decodes as List<PrinterResource>, and the explicit serializer
                // wins over the module lookup when one was passed.
                return runSynchronously {
                    val resultJson = getDefaultJson()
                    val evaluator = EvaluatorRegistry.instance.getEvaluator(expressionDefinition.syntax)
                    val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                    val context = buildEvaluationContext(variables, nodes)
                    val result = evaluator.evaluate(expression, context, typeOf<String>()) as String
                    resultJson.decodeFromString(
                        serializer ?: resultJson.serializersModule.serializer<List<PrinterResource>?>(),
                        result,
                    )
                }
            } catch (e: Throwable) {
                // The evaluation failure is only logged when LogConfig.minLevel admits Verbose,
                // and the message suggests other state accessors instead.
                if (LogLevel.Verbose <= LogConfig.minLevel) {
                    LogConfig.logger.log(
                        "[WE] Exception evaluating expression when reading property value: \"$property\", consider using [rawState] or [rawOutput]",
                    )
                }
                decodeOrNull(element)?.let { value = it }
            }
        } else {
            // With evaluateOnRead off, the stored JSON is never treated as an expression.
            decodeOrNull(element)?.let { value = it }
        }
        // A decode failure or a decoded null leaves this at defaultValue; with a null defaultValue
        // the property reads as null.
        return value
    }

    // Decodes the stored JSON as is; failures are logged and yield null.
    private fun decodeOrNull(element: JsonElement): List<PrinterResource>? =
        try {
            // A JSON null decodes to null through the nullable serializer. A structurally wrong
            // value throws, which is logged at Error level and also yields null.
            json.decodeFromJsonElement(serializer ?: json.serializersModule.serializer<List<PrinterResource>?>(), element)
        } catch (e: Throwable) {
            if (LogLevel.Error <= LogConfig.minLevel) {
                LogConfig.logger.log("[WE] ${e.message}")
            }
            null
        }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<PrinterResource>?) {
        if(value != null) {
            nullableModel[propertyName ?: property.name] = json.encodeToJsonElement<List<PrinterResource>?>(value)
        } else {
            // Clearing the key means a later read returns defaultValue rather than a stored null.
            nullableModel.remove(propertyName ?: property.name)
        }
    }
}
