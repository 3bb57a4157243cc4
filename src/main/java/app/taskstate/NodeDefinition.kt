/*
 * Describes one node as serializable data, keeping its state as untyped JSON.
 */
package app.taskstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A missing name decodes as an empty string, while an explicit null stays null.
 */
@Serializable
@SerialName("com.bridabex.workflow.core.models.NodeDefinition")
data class NodeDefinition(
    val id: String,
    val type: String,
    val name: String? = "",
    val state: JsonElement,
    val externalId: String? = null,
)
