/*
 * Encodes a value with the given serializer and the default Json, then stores it in the node's
 * output under name.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.getDefaultJson
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.SerializationStrategy

fun <T> Node.putOutput(value: T, name: String, serializer: SerializationStrategy<T>) {
    val json = getDefaultJson()
    this.output.put(name, json.encodeToJsonElement(serializer, value))
}
