/*
 * Registers a Liquid expression evaluator that adds filters for repeating text, hex and Base64
 * coding, hashing and JSON conversion, and supplies helpers that turn Kotlin maps, collections and
 * scalars into kotlinx JSON trees. Templates can use these filters only after
 * registerCustomLiquidExpressionEvaluator has run. The JSON filters call Map.toJsonString, which
 * builds its tree by calling Any?.toJsonElement recursively.
 */
package com.telrevio.scanprintworkflow.utils

import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.LiquidExpressionEvaluator
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import korlibs.template.Filter
import korlibs.template.RawString
import korlibs.template.TeFunction
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8

// Registers the Liquid evaluator together with the custom filters and functions below.
fun registerCustomLiquidExpressionEvaluator() {
    // Everything registered inside this builder is attached to the evaluator stored under the name
    // "Liquid".
    EvaluatorRegistry.default.register("Liquid", LiquidExpressionEvaluator {
        // Repeats the subject as many times as the first argument says.
        register(Filter("replicate") {
            val params = args
            val repeat = params[0]
            var text = ""
            // A count of zero or less gives an empty range, so the filter returns an empty string;
            // "ab" with an argument of 3 returns "ababab".
            for(i in 1..repeat.toDynamicInt()) {
                text += subject
            }
            text
        })
        register(Filter("toHex") {
            val text = subject.toString()
            val byteString = text.encodeUtf8()
            byteString.hex()
        })
        register(Filter("decodeHex") {
            val text = subject.toString()
            // okio's decodeHex throws on odd-length or non-hex input, so a bad subject fails the
            // expression rather than yielding text.
            val byteString = text.decodeHex()
            byteString.utf8()
        })
        register(Filter("encodeBase64") {
            val text = subject.toString()
            val byteString = text.encodeUtf8()
            byteString.base64()
        })
        register(Filter("decodeBase64") {
            val text = subject.toString()
            val byteString = text.decodeBase64()
            // okio returns null for invalid Base64, which is turned into an empty string here.
            byteString?.utf8() ?: ""
        })
        register(Filter("md5") {
            val text = subject.toString()
            val byteString = text.encodeUtf8()
            // Hashes the UTF-8 bytes of the subject's text and returns the digest as a ByteString,
            // as do sha1, sha256 and sha512 below.
            byteString.md5()
        })
        register(Filter("sha1") {
            val text = subject.toString()
            val byteString = text.encodeUtf8()
            byteString.sha1()
        })
        register(Filter("sha256") {
            val text = subject.toString()
            val byteString = text.encodeUtf8()
            byteString.sha256()
        })
        register(Filter("sha512") {
            val text = subject.toString()
            val byteString = text.encodeUtf8()
            byteString.sha512()
        })
        register(TeFunction("convertMapToJsonString") { params ->
            val map = params[0] as Map<String, Any?>
            // RawString wraps the JSON text so the template engine receives it as a raw string.
            RawString(map.toJsonString())
        })
        // The same name is registered again, this time reading the map from subject instead of from
        // the first parameter.
        register(Filter("convertMapToJsonString") {
            val map = subject as Map<String, Any?>
            RawString(map.toJsonString())
        })
        register(Filter("stringToJsonObject") {
            val json = Json.Default
            val text = RawString(subject.toString()).toString()
            // Throws if the text is not valid JSON, and .jsonObject throws if the parsed value is
            // not an object.
            json.decodeFromString(JsonElement.serializer(), text).jsonObject
        })
    })
}

fun Map<String, Any?>.toJsonString(): String {
    val json = Json.Default
    val jsonElement = toJsonElement()
    return json.encodeToString(JsonElement.serializer(), jsonElement)
}

fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is Map<*, *> -> JsonObject(
        mapKeys { it.key.toString() }
            .mapValues { (_, v) -> v.toJsonElement() }
    )

    is List<*> -> JsonArray(map { it.toJsonElement() })
    is Set<*> -> JsonArray(map { it.toJsonElement() })
    is String -> JsonPrimitive(this)
    is Number -> {
        when (this) {
            is Byte, is Short, is Int, is Long -> JsonPrimitive(
                toLong()
            )

            is Float, is Double -> JsonPrimitive(
                toDouble()
            )

            else -> JsonPrimitive(
                toDouble()
            )
        }
    }

    is Boolean -> JsonPrimitive(this)
    is Char -> JsonPrimitive(
        this
            .toString()
    )

    is Enum<*> -> JsonPrimitive(
        this
            .name
    )

    else -> JsonPrimitive(
        this
            .toString()
    )
}
