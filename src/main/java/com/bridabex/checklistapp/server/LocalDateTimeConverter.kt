/*
 * Converts LocalDateTime to and from JSON strings in ISO local date-time form, without a zone or
 * offset. Gson uses it because create and createUploader register it for LocalDateTime fields.
 */
package com.bridabex.checklistapp.server

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * String representation to LocalDateTime converter.
 */
class LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    companion object {
        /**
         * Parsing accepts optional seconds and fractions, and formatting omits seconds when they
         * are zero.
         */
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    override fun serialize(src: LocalDateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(FORMATTER.format(src))
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime? {
        // A blank string yields a null field instead of a parse exception. Any other text that
        // does not match the format throws while parsing.
        return if (json.asString.isNotBlank()) {
            FORMATTER.parse(json.asString, { temporal -> LocalDateTime.from(temporal) })
        } else {
            null
        }
    }
}
