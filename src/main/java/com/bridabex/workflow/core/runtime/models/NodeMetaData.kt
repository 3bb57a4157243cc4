/*
 * Holds the values buildStateJson copies into a node's state, apart from externalId.
 */
package com.bridabex.workflow.core.runtime.models

import kotlinx.serialization.Serializable

@Serializable
data class NodeMetaData(
    val name: String = "",
    val title: String = "",
    val description: String = "",
    val externalId: String? = null,
    val autoExecute: Boolean = false
)
