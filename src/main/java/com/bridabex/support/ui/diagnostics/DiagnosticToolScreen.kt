/*
 * Builds a view model for a three-row connection diagnostics screen from a DiagnosticToolFlow
 * state. The init block computes all derived values once. The network, internet and server
 * connection states decide a summary banner and one RowViewModel each, with colors read from
 * ConnectionColors and text from getStringResource. isReady and statusText instead read through to
 * the state's status on every access. The sink is held unchanged for callers to send events back
 * to the flow.
 */
package com.bridabex.support.ui.diagnostics

import androidx.compose.ui.graphics.Color
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow.ConnectionState
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow.State as DiagnosticToolState
import diagnostics.flow.getStringResource
import diagnostics.flow.ResourceIds
import diagnostics.flow.StringResources
import theme2.ConnectionColors

/**
 * Each instance reflects one state snapshot, so a new state needs a new instance because the
 * banner and rows are fixed at construction.
 */
data class DiagnosticToolScreen(
    private val state: DiagnosticToolState,
    val sink: (Any) -> Unit
) {
    /**
     * Display data for one connection row; image is a resource id, or null while that connection
     * is still being checked.
     */
    data class RowViewModel(
        val image: Int?,
        val showLoader: Boolean,
        val color: Color,
        val title: String,
        val message: String,
        val troubleshootingInstructions: String,
    )

    /**
     * Assigned once in init together with bannerColor and rows; as vals without initializers they
     * must be set on every init path.
     */
    val bannerText : String
    val bannerColor : Color
    val rows : List<RowViewModel>

    val isReady: Boolean
        get() { return state.status.isReady }

    val statusText: String
        get() = state.status.text

    init {
        val colors = ConnectionColors.current.value
        val connectionsState = listOf(state.networkConnection, state.internetConnection, state.serverConnection)
        // Banner rules: all three Connected gives success text and color, and any NotConnected
        // gives failure text and color. Otherwise, for example with network Connected and server
        // Checking, the text is empty while the color still comes from the failure palette.
        if (connectionsState.any { it != ConnectionState.Connected }) {
            bannerText = if (connectionsState.any { it == ConnectionState.NotConnected })
                getStringResource(StringResources.support_connections_failure)
            else ""
            bannerColor = colors.failure
        } else {
            bannerText = getStringResource(StringResources.support_connections_success)
            bannerColor = colors.success
        }

        // The three rows follow one pattern. For example, internet NotConnected gives the internet
        // failure icon, the failure color, no loader, the not-connected message and the
        // troubleshooting steps. Checking gives a null icon, the loader, the checking color, and
        // an empty message and instructions.
        val networkRowViewModel = RowViewModel(
            image = iconFor(state.networkConnection, ResourceIds.support_connection_status_failure),
            showLoader = state.networkConnection == ConnectionState.Checking,
            color = colorFor(state.networkConnection),
            title = getStringResource(StringResources.support_network_status),
            message = when (state.networkConnection) {
                ConnectionState.NotConnected -> getStringResource(StringResources.support_network_not_connected_message)
                ConnectionState.Connected -> getStringResource(StringResources.support_network_connected_message)
                else -> ""
            },
            troubleshootingInstructions = if (state.networkConnection == ConnectionState.NotConnected)
                getStringResource(StringResources.support_network_troubleshooting_steps)
            else ""
        )
        val internetRowViewModel = RowViewModel(
            image = iconFor(state.internetConnection, ResourceIds.support_internet_status_failure),
            showLoader = state.internetConnection == ConnectionState.Checking,
            color = colorFor(state.internetConnection),
            title = getStringResource(StringResources.support_internet_status),
            message = when (state.internetConnection) {
                ConnectionState.NotConnected -> getStringResource(StringResources.support_internet_not_connected_message)
                ConnectionState.Connected -> getStringResource(StringResources.support_internet_connected_message)
                else -> ""
            },
            troubleshootingInstructions = if (state.internetConnection == ConnectionState.NotConnected)
                getStringResource(StringResources.support_internet_troubleshooting_steps)
            else ""
        )
        val serverRowViewModel = RowViewModel(
            image = iconFor(state.serverConnection, ResourceIds.support_server_status_failure),
            showLoader = state.serverConnection == ConnectionState.Checking,
            color = colorFor(state.serverConnection),
            title = getStringResource(StringResources.support_server_status),
            message = when (state.serverConnection) {
                ConnectionState.NotConnected -> getStringResource(StringResources.support_server_not_connected_message)
                ConnectionState.Connected -> getStringResource(StringResources.support_server_connected_message)
                else -> ""
            },
            troubleshootingInstructions = if (state.serverConnection == ConnectionState.NotConnected)
                getStringResource(StringResources.support_server_troubleshooting_steps)
            else ""
        )

        // Row order is fixed as network, internet, server, the same order used when checking
        // states for the banner.
        rows = listOf(networkRowViewModel, internetRowViewModel, serverRowViewModel)
    }

    /** @return Palette color for the given connection state */
    private fun colorFor(connectionState: ConnectionState): Color {
        // Any state other than Checking or Connected, including NotConnected, maps to the failure
        // color.
        val colors = ConnectionColors.current.value
        return when (connectionState) {
            ConnectionState.Checking -> colors.checking
            ConnectionState.Connected -> colors.success
            else -> colors.failure
        }
    }

    /** @return Icon for the given connection state, or null while checking */
    private fun iconFor(connectionState: ConnectionState, fallback: Int): Int? {
        // Connected rows share one checkmark icon, and the per-row fallback id is used for
        // NotConnected or any other non-Checking state.
        return when (connectionState) {
            ConnectionState.Checking -> null
            ConnectionState.Connected -> ResourceIds.support_success_checkmark
            else -> fallback
        }
    }
}
