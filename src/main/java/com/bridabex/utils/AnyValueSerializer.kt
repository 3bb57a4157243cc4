/*
 * Writes arbitrary values to JSON as an object holding a "type" name and a "value", and reads them
 * back by switching on that name. When writing, the runtime class picks the name and
 * writeTypedValue emits the payload; lists and maps recurse through this same serializer, so each
 * nested element carries its own wrapper. Classes outside the built-in set use the two lookup
 * maps, by class when writing and by serial name when reading. Both directions require a JSON
 * encoder or decoder.
 */
package com.bridabex.utils

import kotlin.reflect.KClass
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object AnyValueSerializer : KSerializer<Any?> {

    /**
     * Serializers for other classes: this map is used when writing, the next when reading by the
     * descriptor's serial name, so a round trip needs the same serializer in both.
     */
    private val serializersByKClass = mutableMapOf<KClass<*>, KSerializer<*>>()
    private val serializersByName = mutableMapOf<String, KSerializer<*>>()

    /**
     * The surrogate's descriptor supplies the two elements that writeTypedValue fills: index 0 is
     * the type name, index 1 is the value.
     */
    override val descriptor = AnyValueSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any?) {
        require(encoder is JsonEncoder)
        if (value != null) {
            when (value) {
                is Boolean -> writeTypedValue(
                    encoder, "Boolean", value, Boolean.serializer()
                )

                is String -> writeTypedValue(encoder, "String", value, String.serializer())

                is Float -> writeTypedValue(encoder, "Float", value, Float.serializer())

                is Double -> writeTypedValue(encoder, "Double", value, Double.serializer())

                is Int -> writeTypedValue(encoder, "Int", value, Int.serializer())

                is Long -> writeTypedValue(encoder, "Long", value, Long.serializer())

                is List<*> -> writeTypedValue(encoder, "List", value, ListSerializer(AnyValueSerializer))

                is Map<*, *> -> writeTypedValue(encoder, "Map",
                    buildJsonObject {
                        // Only String keys are kept; for example mapOf(1 to "a", "b" to 2) is
                        // written as {"type":"Map","value":{"b":{"type":"Int","value":2}}}.
                        value.forEach { (key, v) ->
                            (key as? String)?.let {
                                // Each map value is wrapped first, so the map itself is emitted as
                                // a plain JsonObject.
                                put(it, encoder.json.encodeToJsonElement(AnyValueSerializer, v))
                            }
                        }
                    },
                    JsonObject.serializer()
                )
                else -> {
                    // Look up the serializer registered for the value's class
                    @Suppress("UNCHECKED_CAST")
                    val valueSerializer = serializersByKClass[value::class] as SerializationStrategy<Any>

                    // Use `writeTypedValue` powered by actual serializer
                    writeTypedValue(encoder, (valueSerializer.descriptor.serialName), value, valueSerializer)

                }
            }
        } else {
            // Null is written as a bare JSON null with no wrapper, and deserialize turns it back
            // into null.
            encoder.encodeJsonElement(JsonNull)
        }
    }

    override fun deserialize(decoder: Decoder): Any? {
        require(decoder is JsonDecoder)
        // Reading the whole element first lets the code inspect "type" before it picks how to
        // decode "value".
        val element = decoder.decodeJsonElement()

        return when (element) {
            is JsonNull -> null
            is JsonObject -> if (element.containsKey("type") && element.containsKey("value")) {
                val typeElement = element["type"]
                val valueElement = element["value"] ?: return null

                // A wrapped null yields null whatever the type name says.
                if (valueElement is JsonNull) {
                    null
                }
                else if (typeElement is JsonPrimitive && typeElement.isString) {
                    // These names match the ones serialize writes; a "Map" comes back as
                    // Map<String, Any?>, with each entry decoded recursively.
                    when (typeElement.content) {
                        "Int" -> valueElement.jsonPrimitive.int
                        "Boolean" -> valueElement.jsonPrimitive.boolean
                        "Double" -> valueElement.jsonPrimitive.double
                        "Float" -> valueElement.jsonPrimitive.float
                        "Long" -> valueElement.jsonPrimitive.long
                        "String" -> valueElement.jsonPrimitive.content
                        "List" -> valueElement.jsonArray.map { element ->
                            decoder.json.decodeFromJsonElement(this, element)
                        }
                        "Map" -> valueElement.jsonObject.mapValues { entry ->
                            decoder.json.decodeFromJsonElement(this, entry.value)
                        }
                        else -> {
                            // Names that are not built in are looked up by serial name, and only
                            // an object-shaped value is decoded; any other shape gives null.
                            val valueSerializer = serializersByName[typeElement.content]
                            if (valueElement is JsonObject) {
                                decoder.json.decodeFromJsonElement(valueSerializer!!, valueElement)
                            }
                            else {
                                null
                            }
                        }
                    }
                } else {
                    throw SerializationException("Invalid Json element $element")
                }
            }
            else throw SerializationException("Invalid Json element $element")
            else -> throw SerializationException("Invalid Json element $element")
        }
    }

    /**
     * Emits {"type": type, "value": ...} as one structure, with the type string first and then the
     * payload from the given serializer.
     */
    private fun <T: Any> writeTypedValue(encoder: JsonEncoder, type: String, value: T, serializer: SerializationStrategy<T>) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, type)
            encodeSerializableElement(descriptor, 1, serializer, value)
        }
    }
}

@Serializable
private data class AnyValueSurrogate(
    val type: String,
    @Contextual
    val value: Any?,
)
