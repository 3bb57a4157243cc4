package com.bridabex.networking

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.call.save
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.util.AttributeKey
import app.logging.Logger

/**
 * Response validation for the API.
 *
 * Reads the error object from the response body and throws a ZyServerException
 * carrying the first reported error, or the default error.
 */

// Marks a call whose response has already been validated
private val ValidateMark = AttributeKey<Unit>("ValidateMark")

/**
 * Installs a response validator that throws a ZyServerException for error responses
 * (status >= 300).
 *
 * - Takes the first entry of results.errors as the error
 * - Falls back to the default error when there is none or the body can't be parsed
 */
fun HttpClientConfig<*>.addZYResponseValidation(logger: Logger) {
    HttpResponseValidator {
        validateResponse { response ->
            val statusCode = response.status.value
            val originalCall = response.call

            // Only process error responses (status >= 300) that were not validated yet
            if (statusCode < 300 || originalCall.attributes.contains(ValidateMark)) {
                return@validateResponse
            }

            // Save the call so the body can be read here and again later
            val call = originalCall.save()
            call.attributes.put(ValidateMark, Unit)
            val savedResponse = call.response

            // Parse error from response body
            val errorResponseItem = try {
                val errorResponse = savedResponse.body<ZYApiErrorResponse>()
                errorResponse.results.errors?.firstOrNull()
                    ?: ZYApiError.defaultError
            } catch (e: Throwable) {
                // If we can't parse the error response, log and use default error
                logger.error(e)
                ZYApiError.defaultError
            }

            throw ZyServerException(savedResponse, errorResponseItem)
        }
    }
}
