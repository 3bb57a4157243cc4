/*
 * Converts threeten LocalTime values to and from Gson JSON strings, sharing one 24-hour
 * hour-and-minute formatter for both directions.
 */
package com.bridabex.checklistapp.server

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class LocalTimeConverter : JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    override fun serialize(src: LocalTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Seconds and smaller fields are dropped, so 07:05:30 is written as "07:05".
        return JsonPrimitive(FORMATTER.format(src))
    }

    // A blank string maps to no time at all
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalTime? {
        // Parses with the same pattern, so "07:05" gives 07:05, while text that carries seconds
        // fails to parse.
        return if (json.asString.isBlank()) null else FORMATTER.parse(json.asString, { temporal -> LocalTime.from(temporal) })
    }

    companion object {
        private val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
