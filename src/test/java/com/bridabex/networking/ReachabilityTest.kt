/*
 * Checks Reachability in three ways: the static isNetworkAvailable against Robolectric's shadowed
 * ConnectivityManager, the flow helper emitPortalReachable with its cached portal answer, and the
 * suspend checks isConnectedToInternet and isPortalReachable. An in-memory Ktor engine answers
 * every request, so each test controls every HTTP answer and can count the requests made. The
 * reachability helper wires that engine into a ZYHttpClients whose other dependencies do nothing.
 * portalReachable collects the first value that emitPortalReachable emits.
 */
package com.bridabex.networking

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.logging.Logger
import environment.AppEnvironment
import environment.SerialNumberProvider
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.callContext
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.headersOf
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReachabilityTest {

    /**
     * Robolectric's application context; getSystemService on it returns the shadowed
     * ConnectivityManager that activeTransport edits.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Answers every request in memory with [answer] and keeps the URLs it was asked for. */
    private class AnsweringEngine(val answer: (Url) -> Pair<HttpStatusCode, String>) : HttpClientEngineBase("answering") {
        // Grows by one URL for each executed request, so tests can assert whether a request went
        // out and where it went.
        val asked = mutableListOf<Url>()
        override val config = HttpClientEngineConfig()
        // Declaring HttpTimeout support keeps Ktor from refusing this engine if the client
        // installs the timeout plugin.
        override val supportedCapabilities = setOf(HttpTimeout)

        @OptIn(InternalAPI::class)
        override suspend fun execute(data: HttpRequestData): HttpResponseData {
            asked += data.url
            // The URL is recorded before answer runs, so a request whose answer throws is still
            // counted.
            val (status, body) = answer(data.url)
            return HttpResponseData(status, GMTDate(), headersOf(), HttpProtocolVersion.HTTP_1_1, ByteReadChannel(body), callContext())
        }
    }

    /**
     * Only the engine varies between tests; the session returns empty tokens, and the logger,
     * serial number and network monitor do nothing.
     */
    private fun reachability(engine: AnsweringEngine) = Reachability(
        ZYHttpClients(
            httpClientEngine = engine,
            appEnvironment = AppEnvironment("app", "type", "1", "1.0", "instance"),
            serverEnvironment = ServerEnvironment("Test", "https://orders.test/", "https://portal.test/"),
            authorizationParams = object : NetworkSession {
                override fun clear() {}
                override fun getAccessToken() = ""
                override fun getNomeToken() = NomeToken("", "")
                override fun getTenantId() = ""
                override fun setNomeToken(authenticationData: NomeToken) {}
            },
            serialNumberProvider = object : SerialNumberProvider { override val serialNumber = "serial" },
            logger = object : Logger { override val level = LogLevel.Error },
            networkMonitor = object : NetworkCallbacks { override fun start() {}; override fun stop() {} },
        )
    )

    /**
     * Wraps emitPortalReachable in a flow and takes its first value, so the call returns once one
     * reachability result has been emitted.
     */
    private fun portalReachable(connected: Boolean, reachability: Reachability, refresh: Boolean) =
        runBlocking { flow { emitPortalReachable(connected, reachability, refresh) }.first() }

    /**
     * Gives the active network a fresh capabilities object holding only the given transport,
     * replacing the transport from any earlier call.
     */
    private fun activeTransport(transport: Int) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun theNetworkIsAvailableOnlyOnADefaultNetworkWithAKnownTransport() {
        activeTransport(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(Reachability.isNetworkAvailable(context))

        activeTransport(NetworkCapabilities.TRANSPORT_VPN)
        assertFalse(Reachability.isNetworkAvailable(context))

        // Clearing the active network info makes the check false as well.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(Reachability.isNetworkAvailable(context))
    }

    @Test
    fun thePortalIsAskedOnlyWhileConnectedAndItsAnswerIsCached() {
        val engine = AnsweringEngine { HttpStatusCode.OK to "{\"alive\":\"yes!\"}" }
        val reachability = reachability(engine)

        // While not connected, the helper emits false without touching the engine, even when
        // refresh is requested.
        assertFalse(portalReachable(false, reachability, refresh = true))
        assertTrue(engine.asked.isEmpty())

        // Connected with refresh, the portal's alive endpoint is asked once; host plus encoded
        // path gives portal.test/api/areyoualive.
        assertTrue(portalReachable(true, reachability, refresh = true))
        assertEquals(listOf("portal.test/api/areyoualive"), engine.asked.map { it.host + it.encodedPath })

        // Without refresh, the earlier true answer is reused, so the engine still has exactly one
        // recorded request.
        assertTrue(portalReachable(true, reachability, refresh = false))
        assertEquals(1, engine.asked.size)
    }

    @Test
    fun anyOtherAnswerOrAFailureCountsAsUnreachable() {
        // The internet probe gets 200 with an empty body, and every other path fails with an
        // IOException.
        val reachability = reachability(AnsweringEngine {
            when (it.encodedPath) {
                "/generate_204" -> HttpStatusCode.OK to ""
                else -> throw java.io.IOException("no route")
            }
        })
        runBlocking {
            // A 200 from the probe yields false here, while the 204 answer below yields true.
            assertFalse(reachability.isConnectedToInternet())
            assertFalse(reachability.isPortalReachable())
        }
        // The failed portal check is stored in the cache as false, not left empty.
        assertEquals(false, reachability.portalCache.cachedValue)

        // Answering 204 to every path makes the probe succeed.
        val online = reachability(AnsweringEngine { HttpStatusCode.NoContent to "" })
        assertTrue(runBlocking { online.isConnectedToInternet() })
    }
}
