/*
 * Tests the restart of the PrintServer interface through a recording implementation. restart stops
 * the server, and only when the stop succeeds does it take the new settings and start again.
 * RecordingServer reads the port from its settings at each start, so the recorded port shows which
 * settings that start saw.
 */
package app.printserver

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import printserver.PrintServerStatus
import printserver.SettingsConnectedPrinterUiKt

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrintServerTest {

    /** A server whose stop can fail; it records the port each start used. */
    private class RecordingServer(override var settings: SettingsConnectedPrinterUiKt, val stops: Boolean) : PrintServer {
        /**
         * The server begins as started, so a restart has something to stop.
         */
        override var status = PrintServerStatus.STARTED
        val startedPorts = mutableListOf<Int>()
        /**
         * The port is read from the settings at the moment of the start.
         */
        override fun start(): Boolean { startedPorts.add(settings.toJson().optInt("port")); status = PrintServerStatus.STARTED; return true }
        /**
         * When stops is false, the status stays STARTED and stop returns false.
         */
        override fun stop(): Boolean { if (stops) status = PrintServerStatus.STOPPED; return stops }
    }

    /**
     * Builds enabled TCP/IP settings for the given port.
     */
    private fun port(number: Int) = SettingsConnectedPrinterUiKt(JSONObject("{\"type\": \"TCP/IP\", \"enable\": true, \"port\": $number}"))

    @Test
    fun aRestartStopsTheServerAndStartsItOnTheNewSettings() {
        val server = RecordingServer(port(9100), stops = true)
        val newSettings = port(9200)

        assertTrue(server.restart(newSettings))

        // restart stores the very settings object it was given.
        assertSame(newSettings, server.settings)
        // Exactly one start ran, on port 9200, so the settings were replaced before the start.
        assertEquals(listOf(9200), server.startedPorts)
    }

    @Test
    fun aServerThatFailsToStopIsNotStartedAgain() {
        val server = RecordingServer(port(9100), stops = false)

        assertFalse(server.restart(port(9200)))

        // The failed stop ends the restart before any start.
        assertEquals(emptyList<Int>(), server.startedPorts)
    }
}
