package com.bridabex.support.ui.diagnostics

import android.app.Application
import android.content.Context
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

/** The diagnostics tool: each connection check's result moves the flow's state, and the screen shows it. */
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

    private fun step(state: Any, event: Any): Any = (flow.stepper(state, event) as FlowResult.StateChange).state!!

    private fun screen(state: Any): DiagnosticToolScreen {
        val runner = FlowRunner(input, flow, "diagnostics", PublishSubject.create()) {}
        return (flow.render(state, ChildCollector({}, runner)) as SizedContent).content as DiagnosticToolScreen
    }

    @Test
    fun failedInternetCheckShowsTheFailureBannerAndItsTroubleshootingSteps() {
        var state = flow.initialState(input)
        state = step(state, FlowEvent.LoadedNetworkConnectionState(ConnectionState.Connected))
        state = step(state, FlowEvent.LoadedInternetConnectionState(ConnectionState.NotConnected))
        state = step(state, FlowEvent.LoadedServerConnectionState(ConnectionState.Connected))

        val screen = screen(state)
        assertTrue(screen.isReady)
        assertEquals(app.getString(R.string.support_connections_failure), screen.bannerText)
        val (network, internet, server) = screen.rows
        assertEquals(app.getString(R.string.support_network_connected_message), network.message)
        assertEquals(R.drawable.support_success_checkmark, network.image)
        assertEquals(app.getString(R.string.support_internet_troubleshooting_steps), internet.troubleshootingInstructions)
        assertEquals(R.drawable.support_internet_status_failure, internet.image)
        assertEquals("", server.troubleshootingInstructions)
    }

    @Test
    fun restartPutsEveryCheckBackToCheckingWithLoadersAndNoText() {
        var state = flow.initialState(input)
        state = step(state, FlowEvent.LoadedNetworkConnectionState(ConnectionState.NotConnected))
        state = step(state, FlowEvent.Restart)

        val screen = screen(state)
        assertFalse(screen.isReady)
        assertEquals("", screen.bannerText)
        assertTrue(screen.rows.all { it.showLoader && it.image == null && it.message.isEmpty() })
    }

    @Test
    fun dismissEndsTheFlowWithoutChangingState() {
        assertEquals(
            FlowResult.OutputChange(DiagnosticToolFlow.FlowEffect.DismissFlow),
            flow.stepper(flow.initialState(input), FlowEvent.DismissRequested)
        )
    }
}
