/*
 * Converts LocalDateTime values to and from JSON strings in ISO local date-time form, as a Gson
 * serializer and deserializer that can be registered for that type.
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

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    companion object {
        /**
         * Parsing accepts optional seconds and fractions, so both "2021-03-04T05:06" and
         * "2021-03-04T05:06:07.5" are read; formatting always writes seconds, so 05:06 becomes
         * "2021-03-04T05:06:00".
         */
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime? {
        // A blank string such as "" or "  " yields null; text without a time part, such as
        // "2021-03-04", throws DateTimeParseException.
        return if (!json.asString.isBlank()) FORMATTER.parse(json.asString, LocalDateTime::from) else null
    }

    override fun serialize(src: LocalDateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(FORMATTER.format(src))
    }

}
