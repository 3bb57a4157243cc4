package com.bridabex.utils

import kotlinx.serialization.json.Json
import app.taskstate.WorkflowInstance

// utility extensions for Json/kotlinx.serialization

/** global kotlinx.serialization.json.Json instance */
val WEDefaultJson = Json {
	// Invalid nulls or unknown enum values fall back to property defaults, while unknown keys
	// still fail decoding.
	coerceInputValues = true
	ignoreUnknownKeys = false
	explicitNulls = true
}

/** [WEDefaultJson] under the names its callers use */
@JvmField val defaultJson = WEDefaultJson
fun getDefaultJson() = WEDefaultJson

fun WorkflowInstance.encodeToString() = WEDefaultJson.encodeToString(WorkflowInstance.serializer(), this)
