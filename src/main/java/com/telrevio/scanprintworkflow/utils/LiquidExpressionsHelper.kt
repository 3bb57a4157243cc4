package com.telrevio.scanprintworkflow.utils

import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.LiquidExpressionEvaluator
import kotlinx.serialization.json.b_2
import kotlinx.serialization.json.c_2
import kotlinx.serialization.json.j_2
import kotlinx.serialization.json.l_2
import kotlinx.serialization.json.v_2
import kotlinx.serialization.json.x_2
import korlibs.template.i_2
import korlibs.template.RawString
import korlibs.template.o_2
import app.io.ByteString

// Registers the Liquid evaluator together with the custom filters and functions below.
fun registerCustomLiquidExpressionEvaluator() {
    EvaluatorRegistry.default.register("Liquid", LiquidExpressionEvaluator {
        // Repeats the subject as many times as the first argument says.
        j(i_2("replicate") {
            val params = j()
            val repeat = params[0]
            var text = ""
            // A bound below 1 makes the range empty, so the result is an empty string.
            for(i in 1..repeat.f()) {
                text += n()
            }
            text
        })
        j(i_2("toHex") {
            val text = n().toString()
            val byteString = ByteString.d(text)
            byteString.o()
        })
        j(i_2("decodeHex") {
            val text = n().toString()
            val byteString = ByteString.b(text)
            byteString.R()
        })
        j(i_2("encodeBase64") {
            val text = n().toString()
            val byteString = ByteString.d(text)
            byteString.a()
        })
        j(i_2("decodeBase64") {
            val text = n().toString()
            val byteString = ByteString.a(text)
            // When ByteString.a returns null, the filter yields an empty string instead of
            // throwing.
            byteString?.R() ?: ""
        })
        j(i_2("md5") {
            val text = n().toString()
            val byteString = ByteString.d(text)
            byteString.x()
        })
        j(i_2("sha1") {
            val text = n().toString()
            val byteString = ByteString.d(text)
            byteString.F()
        })
        j(i_2("sha256") {
            val text = n().toString()
            val byteString = ByteString.d(text)
            byteString.G()
        })
        j(i_2("sha512") {
            val text = n().toString()
            val byteString = ByteString.d(text)
            byteString.H()
        })
        k(o_2("convertMapToJsonString") { params ->
            val map = params[0] as Map<String, Any?>
            RawString(map.toJsonString())
        })
        // The same name is registered again, this time reading the map from n() instead of from
        // the first parameter.
        j(i_2("convertMapToJsonString") {
            val map = n() as Map<String, Any?>
            RawString(map.toJsonString())
        })
        j(i_2("stringToJsonObject") {
            val json = b_2.Default
            val text = RawString(n().toString()).toString()
            l_2.n(json.b(j_2.serializer(), text))
        })
    })
}

fun Map<String, Any?>.toJsonString(): String {
    val json = b_2.Default
    val jsonElement = toJsonElement()
    return json.c(j_2.serializer(), jsonElement)
}

/**
 * Map keys are turned into strings, so keys such as 1 and "1" merge and the later entry wins. Sets
 * and lists both become arrays.
 */
fun Any?.toJsonElement(): j_2 = when (this) {
    null -> v_2
    is Map<*, *> -> x_2(
        mapKeys { it.key.toString() }
            .mapValues { (_, v) -> v.toJsonElement() }
    )

    is List<*> -> c_2(map { it.toJsonElement() })
    is Set<*> -> c_2(map { it.toJsonElement() })
    is String -> l_2.c(this)
    is Number -> {
        when (this) {
            is Byte, is Short, is Int, is Long -> l_2.b(
                toLong()
            )

            is Float, is Double -> l_2.b(
                toDouble()
            )

            else -> l_2.b(
                toDouble()
            )
        }
    }

    is Boolean -> l_2.a(this)
    is Char -> l_2.c(
        this
            .toString()
    )

    is Enum<*> -> l_2.c(
        this
            .name
    )

    else -> l_2.c(
        this
            .toString()
    )
}
