/*
 * Tags a request with a named attribute that can later be detected among attributes.
 */
package com.bridabex.networking

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.client.request.HttpRequestBuilder

fun HttpRequestBuilder.markDoNotAuthenticate() {
    attributes.put(AttributeKey<Unit>(NoAuthRequiredHeader), Unit)
}

fun Attributes.hasDoNotAuthenticate(): Boolean {
    // Matches on the key name, because each markDoNotAuthenticate call creates a new AttributeKey
    // instance.
    return allKeys.any { it.name == NoAuthRequiredHeader }
}
private const val NoAuthRequiredHeader = "doNotAuthenticate"
