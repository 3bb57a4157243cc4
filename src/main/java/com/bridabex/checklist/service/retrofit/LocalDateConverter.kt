/*
 * Reads and writes LocalDate values as "yyyy-MM-dd" strings for the Gson instances built in
 * ChecklistService. A blank string reads as null.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.lang.reflect.Type

class LocalDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): LocalDate? {
    val jsonString = json.asString

    return if (!jsonString.isBlank()) {
      // A string that does not match the pattern, such as "5/3/24", throws DateTimeParseException.
      FORMATTER.parse(json.asString, LocalDate::from)
    } else null
  }

  override fun serialize(
    src: LocalDate?,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement {
    // Uses the same formatter as deserialize, so a written value reads back unchanged.
    return JsonPrimitive(FORMATTER.format(src))
  }

  companion object {
    private val FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")
  }
}
