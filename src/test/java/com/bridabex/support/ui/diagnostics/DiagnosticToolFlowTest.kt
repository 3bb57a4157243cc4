/*
 * Tests DiagnosticToolFlow at two levels: its pure stepper and render functions, and a full run
 * through FlowRunner that performs the real checks. Koin is started before each test with the
 * application Context and stopped after it. The full run also loads a ZYHttpClients whose engine
 * reports the internet probe as up and the portal as down. step and screen let a test move the
 * state by events and see the DiagnosticToolScreen it renders, while the full run polls the
 * rendered screen until it says it is ready.
 */
package com.bridabex.support.ui.diagnostics

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.logging.Logger
import com.bridabex.networking.NetworkCallbacks
import com.bridabex.networking.NetworkSession
import com.bridabex.networking.NomeToken
import com.bridabex.networking.ServerEnvironment
import com.bridabex.networking.ZYHttpClients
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
import io.ktor.http.headersOf
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import logging.LogLevel
import org.koin.core.context.loadKoinModules
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.flow.ChildCollector
import app.flow.FlowResult
import app.flow.FlowRunner
import com.bridabex.goops.R
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow.ConnectionState
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow.FlowEvent
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme2.ZYTheme
import ui.layout.SizedContent

/** The diagnostics tool: the flow runs its network, internet and server checks, and the screen shows their results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticToolFlowTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val flow = DiagnosticToolFlow.flow
    private val input = DiagnosticToolFlow.Input("1234", false)

    @Before
    fun startAsTheAppDoes() {
        startKoin { modules(module { single<Context> { app } }) }
        ZYTheme.initSchemes(app)
    }

    @After
    fun stop() = stopKoin()

    /**
     * Asserts that the event produced a new state, failing with a cast error on any other result,
     * and returns that state.
     */
    private fun step(state: Any, event: Any): Any = (flow.stepper(state, event) as FlowResult.StateChange).state!!

    private fun screen(state: Any): DiagnosticToolScreen {
        // The runner is built only to give render a ChildCollector; it is never started.
        val runner = FlowRunner(input, flow, "diagnostics", PublishSubject.create()) {}
        return (flow.render(state, ChildCollector({}, runner)) as SizedContent).content as DiagnosticToolScreen
    }

    /** Answers the internet probe with 204 and the portal's alive check with a server error. */
    private class PortalDownEngine : HttpClientEngineBase("portal-down") {
        override val config = HttpClientEngineConfig()
        override val supportedCapabilities = setOf(HttpTimeout)

        @OptIn(InternalAPI::class)
        override suspend fun execute(data: HttpRequestData): HttpResponseData {
            // Only the probe path gets 204; every other request, the portal alive check included,
            // gets 500.
            val status = if (data.url.encodedPath == "/generate_204") HttpStatusCode.NoContent else HttpStatusCode.InternalServerError
            return HttpResponseData(status, GMTDate(), headersOf(), HttpProtocolVersion.HTTP_1_1, ByteReadChannel(""), callContext())
        }
    }

    @Test
    fun runningTheChecksShowsTheUnreachableServerWithItsTroubleshootingSteps() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A Wi-Fi active network makes the network check pass.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Loaded before the runner starts, so this client is in Koin by the time the checks run.
        loadKoinModules(module {
            single {
                ZYHttpClients(
                    httpClientEngine = PortalDownEngine(),
                    appEnvironment = AppEnvironment("app", "type", "1", "1.0", "instance"),
                    serverEnvironment = ServerEnvironment("Test", "https://orders.test/", "https://portal.test/"),
                    authorizationParams = object : NetworkSession {
                        override fun clear() {}
                        override fun getAccessToken() = ""
                        override fun getNomeToken() = NomeToken("", "")
                        override fun getTenantId() = ""
                        override fun setNomeToken(authenticationData: NomeToken) {}
                    },
                    serialNumberProvider = object : SerialNumberProvider { override val serialNumber = "SN1" },
                    logger = object : Logger { override val level = LogLevel.Error },
                    networkMonitor = object : NetworkCallbacks { override fun start() {}; override fun stop() {} },
                )
            }
        })
        val runner = FlowRunner(input, flow, "diagnostics", PublishSubject.create()) {}
        runner.start()
        // Each call steps the runner and unwraps the rendered screen, so it shows the latest
        // state.
        fun shown() = (runner.step() as SizedContent).content as DiagnosticToolScreen
        // The checks finish asynchronously, so the loop idles the main looper to deliver posted
        // results and yields to other threads, giving up after 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!shown().isReady && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        runner.dispose()

        val screen = shown()
        // With the server check failing, the banner shows the connection failure text.
        assertEquals(app.getString(R.string.support_connections_failure), screen.bannerText)
        // The rows come in the order network, internet, server.
        val (network, internet, server) = screen.rows
        assertEquals(app.getString(R.string.support_network_connected_message), network.message)
        // The internet row passes because the probe got 204, while the server row fails because
        // the alive check got 500.
        assertEquals(R.drawable.support_success_checkmark, internet.image)
        assertEquals(app.getString(R.string.support_server_not_connected_message), server.message)
        assertEquals(app.getString(R.string.support_server_troubleshooting_steps), server.troubleshootingInstructions)
        assertEquals(R.drawable.support_server_status_failure, server.image)
    }

    @Test
    fun restartPutsEveryCheckBackToCheckingWithLoadersAndNoText() {
        var state = flow.initialState(input)
        // One result is loaded first so the restart has something to clear.
        state = step(state, FlowEvent.LoadedNetworkConnectionState(ConnectionState.NotConnected))
        state = step(state, FlowEvent.Restart)

        val screen = screen(state)
        // After Restart no check has a result, so the screen is not ready and the banner is empty.
        assertFalse(screen.isReady)
        assertEquals("", screen.bannerText)
        assertTrue(screen.rows.all { it.showLoader && it.image == null && it.message.isEmpty() })
    }

    @Test
    fun dismissEndsTheFlowWithoutChangingState() {
        // Dismissal is an output effect rather than a StateChange, so the flow ends and the state
        // stays as it was.
        assertEquals(
            FlowResult.OutputChange(DiagnosticToolFlow.FlowEffect.DismissFlow),
            flow.stepper(flow.initialState(input), FlowEvent.DismissRequested)
        )
    }
}
