/*
 * Converts LocalTime values to and from JSON strings in hour:minute form, as a Gson serializer and
 * deserializer that can be registered for that type.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class LocalTimeConverter : JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    companion object {
        /**
         * Formatting drops seconds, so 09:30:45 is written as "09:30"; parsing needs a two-digit
         * hour and a two-digit minute, so "9:30" fails.
         */
        private val FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalTime? {
        // A blank string yields null; any other text must match HH:mm exactly, or parsing throws.
        return if (!json.asString.isBlank()) FORMATTER.parse(json.asString, LocalTime::from) else null
    }

    override fun serialize(src: LocalTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(FORMATTER.format(src))
    }

}
