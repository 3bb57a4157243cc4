/*
 * Drives the defaultClient of ZYHttpClients against an in-memory engine to see how it handles
 * bearer tokens and portal errors. PortalEngine records each request's path, Authorization header
 * and text body, then returns whatever its answer function picks for that request. Session holds
 * the NomeToken that the client reads and writes. A 401 makes the client call the refresh endpoint
 * and retry, and the tests inspect both the recorded requests and what ended up in the session.
 */
package com.bridabex.networking

import android.app.Application
import app.logging.Logger
import environment.AppEnvironment
import environment.SerialNumberProvider
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.callContext
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers
import io.ktor.http.content.TextContent
import io.ktor.http.headersOf
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The portal client: bearer tokens from the session, refreshed on a 401 and kept; portal error codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZYHttpClientsTest {

    /**
     * Headers default to empty, so the JSON answers add their own Content-Type.
     */
    private class Answer(val status: HttpStatusCode, val body: String, val headers: Headers = headersOf())

    /** Answers every request in memory and keeps each request's path, bearer header and text body. */
    private class PortalEngine(val answer: (HttpRequestData) -> Answer) : HttpClientEngineBase("portal") {
        val asked = mutableListOf<Triple<String, String?, String?>>()
        override val config = HttpClientEngineConfig()
        override val supportedCapabilities = setOf(HttpTimeout)

        @OptIn(InternalAPI::class)
        override suspend fun execute(data: HttpRequestData): HttpResponseData {
            // Records the path, the Authorization header (null when absent) and the body text;
            // bodies that are not TextContent are recorded as null.
            asked += Triple(data.url.encodedPath, data.headers[HttpHeaders.Authorization], (data.body as? TextContent)?.text)
            val a = answer(data)
            return HttpResponseData(a.status, GMTDate(), a.headers, HttpProtocolVersion.HTTP_1_1, ByteReadChannel(a.body), callContext())
        }
    }

    /**
     * Changes in place so a test can read what the client stored and reset it; clear empties both
     * token parts, which the error tests check for.
     */
    private class Session(var nome: NomeToken) : NetworkSession {
        override fun clear() { nome = NomeToken("", "") }
        override fun getAccessToken() = ""
        override fun getNomeToken() = nome
        override fun getTenantId() = ""
        override fun setNomeToken(authenticationData: NomeToken) { nome = authenticationData }
    }

    private val json = headersOf(HttpHeaders.ContentType, "application/json")
    private val challenge = headersOf(HttpHeaders.WWWAuthenticate, "Bearer")
    /**
     * JUnit makes a new test instance for each test method, so every test starts with the token
     * pair old and r1.
     */
    private val session = Session(NomeToken("old", "r1"))

    private fun clients(engine: PortalEngine) = ZYHttpClients(
        httpClientEngine = engine,
        appEnvironment = AppEnvironment("app", "type", "1", "1.0", "instance"),
        serverEnvironment = ServerEnvironment("Test", "https://orders.test/", "https://portal.test/"),
        authorizationParams = session,
        serialNumberProvider = object : SerialNumberProvider { override val serialNumber = "SN1" },
        logger = object : Logger { override val level = LogLevel.Error },
        networkMonitor = object : NetworkCallbacks { override fun start() {}; override fun stop() {} },
    )

    /**
     * The HTTP status is always 200; only the statusCode inside the JSON body changes, and the
     * tests show 202 accepted as a refresh and 401 treated as refused.
     */
    private fun refreshAnswer(statusCode: Int) =
        Answer(HttpStatusCode.OK, """{"results":{"token":"new","refreshToken":"r2"},"message":"","status":"","statusCode":$statusCode,"errorCode":0}""", json)

    @Test
    fun anExpiredTokenIsRefreshedKeptAndTheRequestRetried() {
        val engine = PortalEngine { request ->
            when {
                request.url.encodedPath.endsWith("login/token/refresh") -> refreshAnswer(202)
                request.headers[HttpHeaders.Authorization] == "Bearer new" -> Answer(HttpStatusCode.OK, "stores")
                else -> Answer(HttpStatusCode.Unauthorized, "", challenge)
            }
        }
        // Trace: the request with Bearer old gets 401, the refresh call goes out with no
        // Authorization header, and the retry with Bearer new gets 200 and the body stores.
        val body = runBlocking { clients(engine).defaultClient.get("api/v1.0/stores").body<String>() }

        assertEquals("stores", body)
        // The new token and refresh token are written back into the session.
        assertEquals(NomeToken("new", "r2"), session.nome)
        assertEquals(listOf("Bearer old", null, "Bearer new"), engine.asked.map { it.second })
        assertEquals("/api/v1.0/login/token/refresh", engine.asked[1].first)
        // The refresh body carries the old refresh token and the serial number from
        // SerialNumberProvider.
        assertTrue(engine.asked[1].third!!.contains("\"refreshToken\":\"r1\"") && engine.asked[1].third!!.contains("SN1"))
    }

    @Test
    fun aRefusedRefreshAndAPortalSessionErrorBothClearTheSession() {
        val refused = PortalEngine { request ->
            if (request.url.encodedPath.endsWith("refresh")) refreshAnswer(401) else Answer(HttpStatusCode.Unauthorized, "", challenge)
        }
        // A refused refresh does not throw; the caller receives the original 401 response.
        val status = runBlocking { clients(refused).defaultClient.get("api/v1.0/stores").status }
        assertEquals(HttpStatusCode.Unauthorized, status)
        assertEquals(NomeToken("", ""), session.nome)

        // The first half cleared the session, so a token is restored to show that the second half
        // clears it again.
        session.nome = NomeToken("old", "r1")
        val portalError = PortalEngine {
            Answer(HttpStatusCode.BadRequest, """{"message":"session ended","errorCode":210}""", headersOf(
                HttpHeaders.ContentType to listOf("application/json"), "ErrorCode" to listOf("210")))
        }
        // The request throws instead of returning, and the exception carries the JSON message.
        val thrown = runCatching { runBlocking { clients(portalError).defaultClient.get("api/v1.0/stores") } }.exceptionOrNull()
        assertEquals("session ended", (thrown as ApiResponseException).message)
        assertEquals(NomeToken("", ""), session.nome)
    }
}
