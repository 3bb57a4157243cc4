/*
 * Ktor response exception that carries a parsed Zy error.
 */
package com.bridabex.networking

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

/**
 * Thrown when a Zy server error occurs.
 */
class ZyServerException(
    response: HttpResponse,
    private val zyApiError: ZYApiError
) : ResponseException(response, "") {
    /**
     * Built on each read from the request URL, the HTTP status and the error's data-class
     * toString.
     */
    override val message: String
        get() = "Zy Server Error: ${response.call.request.url}. " +
            "Status: ${response.status}. ZYError: $zyApiError"
}
