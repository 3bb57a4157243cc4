/*
 * Property delegate that maps a Kotlin property onto one JSON entry of a node's mutable state
 * object. A read looks up the entry by `propertyName`, or by the property's own name if that is
 * null. With `evaluateOnRead`, the entry is first decoded as an `ExpressionDefinition`, evaluated
 * to JSON text using the node's variables and nodes, and decoded again; if any step throws, the
 * raw entry is decoded instead. Decode failures are logged at the configured level, not thrown,
 * and an error is raised only when neither a value nor a default remains. Writes encode with the
 * same serializer and replace the entry.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import kotlinx.coroutines.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.createTemplateMap
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import com.telrevio.scanprintworkflow.model.KeyedExpression
import app.taskstate.ExpressionDefinition
import logging.LogLevel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Reads a value from the node state, optionally evaluating the stored value as an expression first.
 */
class RawStateDelegate<T>(
    private val propertyName: String?,
    private val thisModel: MutableJsonObject,
    private val node: Node,
    private val defaultValue: T?,
    private val serializer: KSerializer<T>?,
    private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, T> {

    /**
     * One JSON instance serves raw decoding on read and encoding on write.
     */
    val json = getDefaultJson()

    // Without a [serializer] the value is a list of [KeyedExpression]; T must then be that type.
    @Suppress("UNCHECKED_CAST")
    private val valueSerializer: KSerializer<T>
        get() = serializer ?: ListSerializer(KeyedExpression.serializer()) as KSerializer<T>
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val name = propertyName ?: property.name
        thisModel.get(name)?.let {
            // Starting from the default means a failed decode leaves the default in place rather
            // than null.
            var expressionValue: T? = defaultValue

            if (evaluateOnRead)
                try {
                    val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(it)
                    val variables = node.variables
                    val nodes = node.nodes

                    // `runBlocking` lets the suspending evaluator run inside this synchronous
                    // getter, blocking the caller's thread until evaluation finishes.
                    expressionValue = runBlocking {
                        val resultJson = getDefaultJson()
                        val evaluator = EvaluatorRegistry.default.getEvaluator(expressionDefinition.syntax)
                        val templateMap = createTemplateMap(variables, nodes)
                        // The evaluator is asked for a String holding JSON text. A non-String
                        // result makes the cast throw, which sends control to the raw fallback
                        // below.
                        val jsonExpressionString = evaluator.evaluate(
                            Expression(expressionDefinition.syntax, expressionDefinition.expression),
                            templateMap,
                            typeOf<String>()
                        ) as String

                        // A given serializer wins. Otherwise the text decodes as a list of KeyedExpression.
                        resultJson.decodeFromString(valueSerializer, jsonExpressionString)
                    }
                } catch (e: Throwable) {
                    if (LogLevel.Verbose <= LogConfig.level) {
                        LogConfig.logger.log(
                            "[WE] Exception evaluating expression when reading property value: " +
                                    "\"${name}\", consider using [rawState] or [rawOutput]"
                        )
                    }
                    // The fallback treats the stored entry as a plain value. For example, a stored
                    // JSON array is not an `ExpressionDefinition`, so the first decode throws and
                    // the array is decoded directly here.
                    var expressionResult: T? = null
                    try {
                        expressionResult = json.decodeFromJsonElement(valueSerializer, it)
                    }
                    catch (ex: Throwable){
                        if (LogLevel.Error <= LogConfig.level) {
                            LogConfig.logger.log("[WE] " + ex.message.toString())
                        }
                    }

                    // The value is only overwritten when the fallback succeeded, so a default set
                    // earlier survives two failed decodes.
                    expressionResult?.let{expressionValue = it}
                }
            else {
                try{
                    expressionValue = json.decodeFromJsonElement(valueSerializer, it)
                }
                catch(e: Throwable){
                    if (LogLevel.Error <= LogConfig.level) {
                        LogConfig.logger.log("[WE] " + e.message.toString())
                    }
                }
            }

            // A present entry that decodes to nothing, with no default, throws
            // `IllegalStateException` naming the property.
            return expressionValue
                ?: error("property $name required")
        } ?: run {

            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] Checking default value for required property: $name in ${node.nodeDefinition.name} - id: ${node.id}.")
            }

            // This only logs. The throw below still happens whenever the default is null, whatever
            // the log level.
            if (defaultValue == null && LogLevel.Error <= LogConfig.level)
                LogConfig.logger.log("[WE] Missing default for required property: $name in ${node.nodeDefinition.name} - id: ${node.id}")
            return defaultValue ?: error("property $name required")
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val name = propertyName ?: property.name
        // Without a serializer, the value must be a list of `KeyedExpression`. The write replaces
        // any existing entry and never evaluates expressions.
        thisModel[name] = json.encodeToJsonElement(valueSerializer, value)
    }
}
