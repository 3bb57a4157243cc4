/*
 * Wraps a kotlinx JsonObject so that keys can be set or removed; each edit copies the entries into
 * a new map and swaps in a fresh JsonObject, so an object returned earlier by getJsonObject keeps
 * its old contents.
 */
package com.bridabex.workflow.core.runtime.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class MutableJsonObject(
    private var jsonObject: JsonObject = JsonObject(emptyMap()),
) {
    operator fun get(key: String): JsonElement? {
        return jsonObject[key]
    }

    fun remove(key: String) {
        val json = jsonObject.toMutableMap()
        json.remove(key)
        jsonObject = JsonObject(json)
    }

    operator fun set(key: String, value: JsonElement) = put(key, value)

    fun put(key: String, value: JsonElement) {
        val json = jsonObject.toMutableMap()
        json[key] = value
        jsonObject = JsonObject(json)
    }

    fun getJsonObject(): JsonObject = jsonObject
}
