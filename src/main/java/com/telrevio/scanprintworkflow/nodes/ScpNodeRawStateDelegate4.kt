/*
 * Exposes one entry of a node's JSON model as a typed, delegated Kotlin property. On read, a
 * present entry is either evaluated as an expression against the node's variables and nodes, or
 * decoded directly; any failure falls back to a direct decode and then to the default value. A
 * missing entry returns the default or throws. On write, the value is encoded into the same model
 * under the same key, so a later read sees it.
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
 * Property delegate for accessing state for [Node]s.
 *
 * With [evaluateOnRead] the stored value is evaluated as an expression first and decoded as is when that fails.
 *
 */
public class ScpNodeRawStateDelegate4<T: Any>(
  private val propertyName: String?,
  private val thisModel: MutableJsonObject,
  private val node: Node,
  private val defaultValue: T?,
  private val serializer: KSerializer<T>?,
  private val evaluateOnRead: Boolean
): ReadWriteProperty<Any, T?> {

  val json: Json = defaultJson

  override fun getValue(thisRef: Any, property: KProperty<*>): T? {
    // When propertyName is given it replaces the Kotlin property name as the model key, and
    // setValue resolves the key the same way.
    val name = propertyName?: property.name

    val value = thisModel.get(name)

    return if (value != null) {
      // Starts as the default so that each failed decode below keeps it; only a successful decode
      // replaces it.
      var result = defaultValue
      if (evaluateOnRead) {
        try {
          // The stored element has to decode as an ExpressionDefinition; a plain value makes this
          // throw, and the catch then decodes the element directly.
          val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), value)

          val variables = node.variables
          val nodes = node.nodes

          result = withRandomUuid {
              val json = defaultJson
              val evaluator = EvaluatorRegistry.default.getEvaluator(expressionDefinition.syntax)
              val expr: Expression<Any> = Expression<Any>(expressionDefinition.syntax, expressionDefinition.expression)
              val map = createTemplateMap(variables, nodes)
              // The evaluation is cast to String and parsed as JSON text, so with an Int
              // serializer an evaluation of 42 reads back as the number 42.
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

          // Fallback: decode the stored element itself. A failure here is logged at error level,
          // and the resulting null lets the elvis keep result, which is still the default.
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

      // Null reaches this point only when every decode failed and no default exists: an
      // undecodable value with defaultValue 5 returns 5, while with a null default it throws.
      result ?: throw IllegalStateException("property $name required")
    } else {
      // Missing key: no decoding is tried, the default is returned as it is, and a null default is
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
    val element = when {
      // Null is stored as JsonNull and the key is kept; without a serializer the value must be an
      // Expression<String> or the cast throws.
      value == null -> JsonNull
      serializer != null -> json.encodeToJsonElement(serializer, value)
      else -> json.encodeToJsonElement(Expression.serializer(String.serializer()), value as Expression<String>)
    }
    thisModel.put(name, element)
  }
}
