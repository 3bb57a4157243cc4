/*
 * Checks two kinds of connectivity through the shared default HTTP client. One is internet access,
 * judged by the status code of a fixed probe URL. The other is the reachability of a relative API
 * path, judged by the text of its response body. Each check stores its result in its own
 * five-minute CachedFlowFactory, which calls the same check when it refreshes.
 */
package com.bridabex.networking

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.coroutines.cancellation.CancellationException

class Reachability internal constructor(private val zyHttpClients: ZYHttpClients) {
    companion object {
        /**
         * Only a 204 from this address means connected, so a 200 or a redirect is reported as not
         * connected.
         */
        const val InternetValidatorUrl = "https://clients1.google.com/generate_204"
    }

    /**
     * Both caches reuse a stored result for five minutes before collecting a flow runs the check
     * again.
     */
    private val cacheDuration = 5.minutes
    /**
     * Each check also calls updateCache itself, so calling it directly refreshes the cache too.
     */
    val connectionCache = CachedFlowFactory(Clock.System, cacheDuration, ::isConnectedToInternet)
    val portalCache = CachedFlowFactory(Clock.System, cacheDuration, ::isPortalReachable)

    /**
     * On every outcome except cancellation, the also block stores the Boolean in connectionCache
     * before returning it.
     */
    suspend fun isConnectedToInternet(): Boolean {
        return try {
            val httpClient = zyHttpClients.defaultClient
            val httpRequest: HttpRequestBuilder = HttpRequestBuilder().apply {
                markDoNotAuthenticate()
                url(InternetValidatorUrl)
                headers {
                    // Connection: close asks the server not to keep the socket open after this
                    // single probe.
                    append(HttpHeaders.Connection, "close")
                }
                method = HttpMethod.Get
            }
            val httpStatement: HttpStatement = HttpStatement(
                builder = httpRequest,
                client = httpClient
            )
            val response: HttpResponse = httpStatement.execute()
            val status = response.status
            // Only this one status counts as connected; any other status or any thrown error other
            // than a cancellation reports false.
            status == HttpStatusCode.NoContent
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as
            // offline.
            throw e
        } catch (e: Throwable) {
            println(e.message)
            false
        }.also { value: Boolean ->
            connectionCache.updateCache(value)
        }
    }

    suspend fun isPortalReachable(): Boolean {
        var connectionState: Boolean = false
        try {
            val httpClient = zyHttpClients.defaultClient
            val httpRequest: HttpRequestBuilder = HttpRequestBuilder().apply {
                markDoNotAuthenticate()
                url("api/areyoualive")
                contentType(ContentType.Application.Json)
                method = HttpMethod.Get
            }
            val httpStatement: HttpStatement = HttpStatement(
                builder = httpRequest,
                client = httpClient
            )
            val response: HttpResponse = httpStatement.execute()
            val body = response.bodyAsText()
            // Case-insensitive match anywhere in the body. On any failure other than a cancellation
            // connectionState stays false, and that false is still cached.
            connectionState = body.contains("YES!", true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            println(e.message)
        }
        portalCache.updateCache(connectionState)
        return connectionState
    }
}
