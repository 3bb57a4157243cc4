/*
 * Runs StoreManagerGoOps.loadSettingsFromCloud against a local HttpServer bound to loopback. setUp
 * starts the server, and saves a custom environment pointing at it as both base URLs. The server
 * answers every path from the answers map inside a status OK envelope, adding an Etag header where
 * one is given. After the load, the test checks that local prepping settings hold only prepping
 * entries, that the bread schedule went to its own JSON file, and that each etag was saved.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.server.Environment
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.TerminalPreferences
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreManagerGoOpsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 lets the system pick a free port, which setUp reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    // the portal's answer to each request of a cloud settings load, with its Etag
    private val answers = mapOf(
        "/goops/preppingsettings/1234" to ("prep-1" to """[{"day":2,"preppingArray":[{"preppingId":"Prep","preppingTime":"9:00 AM","productsArray":[{"key":"tomato"}]}]}]"""),
        "/goops/bakingsettings/1234" to ("bread-1" to """[{"day":2,"bakingArray":[{"bakeId":"1-1","bakeTime":"7","productsArray":[{"key":"white"}]}]}]"""),
        "/goops/importedbreadreports/1234" to (null to "\"\""),
        "/goops/weekpreppingpredictionsaverage" to (null to "[]"))

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        server.createContext("/") { exchange ->
            val (etag, results) = answers[exchange.requestURI.path] ?: (null to "null")
            etag?.let { exchange.responseHeaders.add("Etag", it) }
            val body = """{"status":"OK","results":$results}""".toByteArray()
            // The content length is the byte count of the body, so the response is sent with a
            // fixed length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val local = "http://127.0.0.1:${server.address.port}/"
        // Both URLs point at the local server, so every request of the load reaches it.
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clears the saved custom environment so later tests use their own.
        TerminalPreferences.getValue(context).setServerEnvironment(null)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    @Test
    fun aCloudLoadKeepsThePreppingScheduleAndStoresTheBreadScheduleApart() {
        val done = CountDownLatch(1)
        StoreManagerGoOps.loadSettingsFromCloud(context) { _, _ -> done.countDown() }
        // The load's main-thread work runs only when the paused main looper is idled, so the wait
        // alternates short latch waits with idling.
        while (!done.await(20, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()

        // The local settings contain only Prepping entries; the baking schedule is not merged into
        // them.
        assertEquals(listOf("Prepping"), PreppingThawingManager.readLocalSettings(context).map { it["activity"] }.distinct())
        assertTrue(JsonFileManager.readSubOpsFile(context, "bread_predictions_1234.json").contains("Baking"))
        val preferences = AppSharedPreferences.getInstance(context)
        // Both Etag headers were saved, each under its own preference.
        assertEquals("prep-1" to "bread-1", preferences.getPreppingSettingsEtag() to preferences.getBreadSettingsEtag())
    }
}
