/*
 * Runs a diagnostic that checks three connections (device network, internet and server) and shows
 * how each one turns out. The FlowDefinition names the flow, builds a State from Input with all
 * three connections set to Checking, and folds each FlowEvent into a new State or an effect. It
 * also runs the three feedback checks and picks the layout for the screen. Each check answers with
 * its Loaded event, and the reducer copies that result into State. Context and Reachability are
 * looked up in Koin's global container, so Koin must be started before the flow is used.
 */
package com.bridabex.support.ui.diagnostics

import android.content.Context
import org.koin.core.context.GlobalContext
import app.flow.ChildCollector
import app.flow.FlowDefinition
import app.flow.FlowResults
import com.bridabex.sysaLorUtils.SysaLor
import com.bridabex.sysaLorUtils.toRx
import com.bridabex.networking.Reachability
import com.bridabex.networking.ZYHttpClients
import com.bridabex.networking.isNetworkAvailable
import diagnostics.flow.R
import ui.layout.fillContent
import ui.layout.LayoutSpec
import ui.layout.SizedContent

object DiagnosticToolFlow {

    /**
     * Kept unchanged inside every State, so Restart can rebuild a fresh State from it.
     */
    data class Input(val storeNumber: String, val showZyActionBarWithHeader: Boolean)

    data class State(
        val input: Input,
        val networkConnection: ConnectionState = ConnectionState.Checking,
        val internetConnection: ConnectionState = ConnectionState.Checking,
        val serverConnection: ConnectionState = ConnectionState.Checking
    ) {
        /** Ready once no check is still running; the text names each connection's state. */
        val status: Status
            get() = Status(
                listOf(networkConnection, internetConnection, serverConnection).none { it == ConnectionState.Checking },
                "network $networkConnection, internet $internetConnection, server $serverConnection"
            )
    }

    /** Where a diagnostic run stands, as the screen reads it. */
    data class Status(val isReady: Boolean, val text: String)

    /**
     * The three Loaded events come only from the feedback checks below; Restart, ExitRequested and
     * DismissRequested are not produced by any code here.
     */
    sealed class FlowEvent {
        data class LoadedNetworkConnectionState(val connectionState: ConnectionState) : FlowEvent()
        data class LoadedInternetConnectionState(val connectionState: ConnectionState) : FlowEvent()
        data class LoadedServerConnectionState(val connectionState: ConnectionState) : FlowEvent()
        object Restart : FlowEvent()
        object ExitRequested : FlowEvent()
        object DismissRequested : FlowEvent()
    }

    sealed class FlowEffect {
        object CloseFlow : FlowEffect()
        object DismissFlow : FlowEffect()
    }

    /** What a diagnostic run ends with, as its callers tell them apart: a plain run or a repair. */
    sealed class DiagnosticOutput {
        object DiagnosticCompleted : DiagnosticOutput()
        object DiagnosticRepaired : DiagnosticOutput()
    }

    /**
     * Every lambda receives Any and casts it, so an input that is not Input, or a foreign event,
     * throws ClassCastException.
     */
    private val Flow = FlowDefinition(
        { input: Any -> "Support.DiagnosticToolFlow" },
        { input: Any -> State(input as Input) },
        { state: Any, event: Any -> state as State; event as FlowEvent
            when (event) {
                // State(input) falls back to the defaults, so all three connections return to
                // Checking. For example, with network Connected and server NotConnected, both go
                // back to Checking, each query becomes non-null again, and all three checks
                // repeat.
                FlowEvent.Restart ->
                    FlowResults.state(State(state.input))
                is FlowEvent.LoadedNetworkConnectionState ->
                    FlowResults.state(state.copy(networkConnection = event.connectionState))
                is FlowEvent.LoadedInternetConnectionState ->
                    FlowResults.state(state.copy(internetConnection = event.connectionState))
                is FlowEvent.LoadedServerConnectionState ->
                    FlowResults.state(state.copy(serverConnection = event.connectionState))
                // Exit and dismiss produce an effect instead of a new State, so the connection
                // results stay as they were.
                FlowEvent.ExitRequested ->
                    FlowResults.effect(FlowEffect.CloseFlow)
                FlowEvent.DismissRequested ->
                    FlowResults.effect(FlowEffect.DismissFlow)
            }
        },
        listOf(
            checkNetworkFeedback(),
            checkInternetFeedback(),
            checkServerFeedback()
        ).map { it.toRx() },
        { state: Any, context: ChildCollector -> state as State
            // On tablets the screen is wrapped with a 500 dp spec plus a Fill spec; otherwise it
            // fills the available content area.
            if (DiagnosticToolFlow.context.resources.getBoolean(R.bool.isTablet)) {
                SizedContent(
                    DiagnosticToolScreen(state, context.sink),
                    LayoutSpec.DPs(500),
                    LayoutSpec.Fill
                )
            } else {
                fillContent(DiagnosticToolScreen(state, context.sink))
            }
        }
    )

    /**
     * Resolved from Koin on every read, not cached in this object.
     */
    private val context: Context
        get() = GlobalContext.get().get<Context>()

    /**
     * Each read builds a new Reachability around the HTTP clients taken from Koin.
     */
    private val reachability: Reachability
        get() = Reachability(GlobalContext.get().get<ZYHttpClients>())

    // Each check runs only while its connection is still in the Checking state.
    private fun checkNetworkFeedback() =
        SysaLor.WithQuery(
            { state: Any? -> (state as State).networkConnection.takeIf { it == ConnectionState.Checking } }
        ) {
            // Asks only whether the device has a network; whether the internet is reachable is the
            // next check's job.
            val connectionState = if (Reachability.isNetworkAvailable(context)) {
                ConnectionState.Connected
            } else {
                ConnectionState.NotConnected
            }
            FlowEvent.LoadedNetworkConnectionState(connectionState)
        }

    private fun checkInternetFeedback() =
        SysaLor.WithQuery(
            { state: Any? -> (state as State).internetConnection.takeIf { it == ConnectionState.Checking } }
        ) {
            // Any false answer becomes NotConnected, so the state never returns to Checking except
            // through Restart.
            val connectionState = if (reachability.isConnectedToInternet()) {
                ConnectionState.Connected
            } else {
                ConnectionState.NotConnected
            }
            FlowEvent.LoadedInternetConnectionState(connectionState)
        }

    private fun checkServerFeedback() =
        SysaLor.WithQuery(
            { state: Any? -> (state as State).serverConnection.takeIf { it == ConnectionState.Checking } }
        ) {
            // The server result is kept apart from the internet result, so the screen can show
            // internet Connected with server NotConnected.
            val connectionState = if (reachability.isPortalReachable()) {
                ConnectionState.Connected
            } else {
                ConnectionState.NotConnected
            }
            FlowEvent.LoadedServerConnectionState(connectionState)
        }

    val flow
        get() = Flow

    /**
     * Checking is the default for every connection, and State.status stays not ready while any
     * connection holds it.
     */
    enum class ConnectionState {
        Checking, Connected, NotConnected
    }
}
