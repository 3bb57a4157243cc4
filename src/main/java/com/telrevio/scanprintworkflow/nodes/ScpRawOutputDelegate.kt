/*
 * Backs an ScpResult property with an entry in a node's mutable JSON model: reads decode or
 * evaluate the stored JSON, and writes encode the value back. The entry key is the given property
 * name or, when that is null, the Kotlin property's own name. On read, a missing entry yields the
 * default or throws. With evaluateOnRead, the entry is first treated as an expression definition
 * and run through ScpRawOutputBlock; otherwise it is decoded directly.
 */
package com.telrevio.scanprintworkflow.nodes

import kotlinx.serialization.KSerializer
import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult
import com.bridabex.utils.LogConfig
import com.bridabex.utils.getDefaultJson
import com.bridabex.utils.runBlockingCompat as runSuspending
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import app.taskstate.ExpressionDefinition
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import logging.LogLevel

class ScpRawOutputDelegate(
  private val propertyName: String?,
  private val thisModel: MutableJsonObject,
  private val node: Node,
  private val defaultValue: ScpResult?,
  private val serializer: KSerializer<ScpResult>?,
  private val evaluateOnRead: Boolean
) : ReadWriteProperty<Any, ScpResult> {
  val json: Json = getDefaultJson()

  override fun getValue(thisRef: Any, property: KProperty<*>): ScpResult {
    val name = propertyName ?: property.name
    val element: JsonElement? = thisModel[name]
    // A missing key returns the default at once, without attempting any decode, and throws only
    // when no default exists.
    if (element == null) {
      if (LogLevel.Info <= LogConfig.logLevel) {
        LogConfig.defaultLogger.log("[WE] Checking default value for required property: $name in ${this.node.nodeDefinition.type} - id: ${this.node.id}.")
      }
      return if (this.defaultValue != null) {
        this.defaultValue
      } else {
        if (LogLevel.Error <= LogConfig.logLevel) {
          LogConfig.defaultLogger.log("[WE] Missing default for required property: $name in ${this.node.nodeDefinition.type} - id: ${this.node.id}")
        }
        throw IllegalStateException("property $name required")
      }
    }

    // Starts at the default so that a failed decode still yields it. The final line throws only if
    // both the decode and the default come up empty.
    var returnValue: ScpResult? = this.defaultValue
    var extracted: ScpResult? = null

    if (this.evaluateOnRead) {
      try {
        val definitionJson = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
        // Property getters cannot suspend, so the suspending block is driven through
        // runSuspending.
        val resultInner = runSuspending(
          ScpRawOutputBlock(definitionJson, this.node.variables, this.node.nodes, this.serializer)
        )

        returnValue = resultInner
      } catch (err: Throwable) {
        if (LogLevel.Verbose <= LogConfig.logLevel) {
          LogConfig.defaultLogger.log("[WE] Exception evaluating expression when reading property value: \"$name\", consider using [rawState] or [rawOutput]")
        }

        // Evaluation failed: fall back to decoding the stored value directly
        try {
          extracted = if (this.serializer != null) {
            json.decodeFromJsonElement(this.serializer, element)
          } else {
            json.decodeFromJsonElement<ScpResult>(element)
          }
        } catch (e2: Throwable) {
          if (LogLevel.Error <= LogConfig.logLevel) {
            LogConfig.defaultLogger.log("[WE] ${e2.message}")
          }
        }

        // If the fallback decode also fails, returnValue keeps the default.
        extracted?.let { returnValue = it }
      }
    } else {
      try {
        val d: ScpResult? = if (this.serializer != null) {
          json.decodeFromJsonElement(this.serializer, element)
        } else {
          json.decodeFromJsonElement<ScpResult>(element)
        }
        extracted = d
      } catch (err: Throwable) {
        if (LogLevel.Error <= LogConfig.logLevel) {
          LogConfig.defaultLogger.log("[WE] ${err.message}")
        }
      }

      extracted?.let { returnValue = it }
    }

    // Example: the entry is present, the decode fails and there is no default, so returnValue is
    // null and this throws.
    return returnValue ?: throw IllegalStateException("property $name required")
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: ScpResult) {
    val name = this.propertyName ?: property.name
    val encoded = json.encodeToJsonElement<ScpResult>(value)
    // Overwrites any existing entry under the same key with the encoded value.
    this.thisModel.put(name, encoded)
  }
}
