/*
 * Wraps a Ktor HTTP response as a ResponseException that also carries a numeric code and a
 * message.
 */
package com.bridabex.networking

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class ApiResponseException(
    response: HttpResponse,
    private val code: Int,
    override val message: String
) : ResponseException(response, message)
