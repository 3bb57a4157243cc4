/*
 * Binds a delegated property to one key of a node's MutableJsonObject and converts between JSON
 * and T in both directions. Reads either run the stored expression through the evaluator registry,
 * using the node's variables and nodes, or decode the element as it is. Failures fall through to
 * the raw decode, then to defaultValue, and finally to an IllegalStateException. Writes put the
 * encoded value back under the same key.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.utils.LogConfig
import com.bridabex.utils.defaultJson
import com.bridabex.utils.runBlockingCompat as withRandomUuid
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import logging.LogLevel

/**
 * Property delegate for accessing state for [com.bridabex.workflow.core.runtime.models.Node]s.
 *
 * With [evaluateOnRead] the stored value is evaluated as an expression first and decoded as is when that fails.
 *
 */
public class ScpNodeRawStateDelegate5<T: Any>(
  private val propertyName: String?,
  private val thisModel: MutableJsonObject,
  private val node: Node,
  private val defaultValue: T?,
  private val serializer: KSerializer<T>?,
  private val evaluateOnRead: Boolean
): ReadWriteProperty<Any, T?> {

  val json: Json = defaultJson

  override fun getValue(thisRef: Any, property: KProperty<*>): T? {
    // The key comes from propertyName if set, otherwise from the property's own name; setValue
    // uses the same rule.
    val name = propertyName?: property.name

    val value = thisModel.get(name)

    return if (value != null) {
      // Holds the default until a decode succeeds, which makes the default the fallback for every
      // failure path below.
      var result = defaultValue
      if (evaluateOnRead) {
        try {
          // Throws for anything that is not an expression object, which sends a plain stored value
          // straight to the direct decode in the catch.
          val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), value)

          val variables = node.variables
          val nodes = node.nodes

          result = withRandomUuid {
              val json = defaultJson
              val evaluator = EvaluatorRegistry.default.getEvaluator(expressionDefinition.syntax)
              val expr: Expression<Any> = Expression<Any>(expressionDefinition.syntax, expressionDefinition.expression)
              val map = createTemplateMap(variables, nodes)
              // The template map is built from the node's variables and nodes; the evaluation is
              // cast to String and then parsed as JSON text with the chosen serializer.
              val evaluation: String = evaluator.evaluate(expr, map, typeOf<String>()) as String

              if (serializer !== null)
                json.decodeFromString(serializer, evaluation)
              else {
                json.serializersModule
                json.decodeFromString(Expression.serializer(String.serializer()), evaluation) as T
              }
            }
        } catch (t: Throwable) {
          if (LogLevel.Verbose <= LogConfig.level)
            LogConfig.logger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")

          // Evaluation failed at some step, so the element is decoded as stored. If that also
          // fails, the error is logged and the elvis falls back to the default held in result.
          result = try {
            if (serializer != null)
              json.decodeFromJsonElement(serializer, value)
            else {
              json.serializersModule
              json.decodeFromJsonElement(Expression.serializer(String.serializer()), value) as T
            }
          } catch (t: Throwable) {
            if (LogLevel.Error <= LogConfig.level)
              LogConfig.logger.log("[WE] ${t.message}")
            null
          } ?: result
        }
      }
      else {
        // With evaluateOnRead off, the element is decoded directly, and a failed decode leaves the
        // default in place.
        result = try {
          if (serializer != null)
            json.decodeFromJsonElement(serializer, value)
          else {
            json.serializersModule
            json.decodeFromJsonElement(Expression.serializer(String.serializer()), value) as T
          }
        } catch (t: Throwable) {
          if (LogLevel.Error <= LogConfig.level)
            LogConfig.logger.log("[WE] ${t.message}")
          null
        } ?: result
      }

      // Throws only when decoding failed and defaultValue is null; for example, a stored "abc"
      // read as Int with default 0 gives 0.
      result ?: throw IllegalStateException("property $name required")
    } else {
      // The key is absent, so the default is used without any decoding, and a null default ends in
      // an error.
      if (LogLevel.Info <= LogConfig.level)
        LogConfig.logger.log("[WE] Checking default value for required property: $name in ${node.nodeDefinition.name} - id: ${node.id}.")
      defaultValue ?: run {
        if (LogLevel.Error <= LogConfig.level)
          LogConfig.logger.log("[WE] Missing default for required property: $name in ${node.nodeDefinition.name} - id: ${node.id}")
        throw IllegalStateException("property $name required")
      }
    }
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
    val name = propertyName ?: property.name
    json.serializersModule
    // Null becomes JsonNull under the key; without a serializer the value is cast to
    // Expression<String> before encoding.
    thisModel.put(name,
      if (value == null) JsonNull
      else if (serializer != null) json.encodeToJsonElement(serializer, value)
      else json.encodeToJsonElement(Expression.serializer(String.serializer()), value as Expression<String>))
  }
}
