/*
 * Serializable record of one entity field's translations by language; its tableKey is read from
 * the JSON property "key".
 */
package com.bridabex.localization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EntityFieldTranslationsJson(
    @SerialName("key") val tableKey: String,
    val entity: String,
    val field: String,
    val values: Map<String, String>,
    val isRemoved: Boolean
)
