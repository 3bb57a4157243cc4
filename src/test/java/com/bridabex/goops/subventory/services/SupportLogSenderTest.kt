/*
 * Tests SupportLogSender against a local HttpServer that records every request and replies with
 * the JSON in answer. setUp builds a SubWayApplication attached to this test's context, installs
 * the log repository, and points a custom environment's two URLs at the server. send() starts
 * sendSupportMessage and keeps idling the main looper until the result callback fires or 30
 * seconds pass. Tests then check the result and the recorded multipart bodies, including the
 * retries on a refusal. tearDown stops the server and saves the staging environment.
 */
package com.bridabex.goops.subventory.services

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import providers.DatabaseModule
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class SupportLogSenderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created with the test instance, and JUnit makes one instance per test, so each test has its
     * own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Pairs of path to body. The handler appends under this list's lock from the server thread.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    /**
     * Status 0 is the reply the first test expects to be reported as Success.
     */
    private var answer = """{"status":0}"""

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // The app whose log database goes into the zip, on this test's context.
        SubWayApplication.subWayApplication = SubWayApplication().apply {
            // attachBaseContext is protected in ContextWrapper, so reflection is used to give the
            // new app instance this test's context as its base.
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(this, context)
        }
        Realm.init(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The log repository the app's start hands to AppLogger.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(DatabaseModule.provideZyLogDatabase(context).ZYLogDao()))
        server.createContext("/") { exchange ->
            synchronized(requests) { requests.add(exchange.requestURI.path to exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)) }
            val body = answer.toByteArray()
            // The reply's byte count fixes Content-Length for the client.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The server setting: a custom environment on this machine.
        val local = "http://127.0.0.1:${server.address.port}/"
        // Both URLs point at the local root, so the request lands on the catch-all "/" context
        // whichever one is used.
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Saves staging so the local URL, dead once the server stops, is not left as the saved
        // environment.
        ServerEnvironments.saveEnvironment(Environment.staging())
    }

    /** Sends the message and runs the main looper until the sender reports (the zip and upload run on their own threads). */
    private fun send(): SupportLogSender.SendResult {
        var result: SupportLogSender.SendResult? = null
        val reported = CountDownLatch(1)
        SupportLogSender.create(context).sendSupportMessage("Store 1234", "555-0100", "manager@store.example", "Printer",
            "It jams", databaseType = SupportLogSender.None) { result = it; reported.countDown() }
        // A 30-second deadline bounds the wait. Setting result is what ends the loop; the latch's
        // await is only the pause between idles.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (result == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            reported.await(20, TimeUnit.MILLISECONDS)
        }
        // If the deadline passed with no report, result is still null and !! throws, failing the
        // test.
        return result!!
    }

    @Test
    fun aSupportMessageGoesToTheSupportServerWithItsLogArchive() {
        assertEquals(SupportLogSender.SendResult.Success, send())

        // single() also proves the successful message needed exactly one request.
        val (path, body) = requests.single()
        assertEquals("/SubwayService/subventory/Notification", path)
        assertTrue(body.contains("It jams"))
        // The e-mail the user gave goes along as the message's cc.
        assertTrue(body.contains("\"cc\":\"manager@store.example\""))
        // The multipart body carries an info.json part and a part whose filename ends in .zip.
        assertTrue(body.contains("filename=\"info.json\""))
        assertTrue(body.contains(".zip\""))
    }

    @Test
    fun aRefusedMessageIsRetriedThreeTimesThenReportedWithTheServersText() {
        // A non-zero status with a statusMessage is a refusal.
        answer = """{"status":5,"statusMessage":"store unknown"}"""

        val result = send()

        // The Error carries the server's statusMessage, null, and the server's status 5.
        assertEquals(SupportLogSender.SendResult.Error("store unknown", null, 5), result)
        // One first try plus three retries makes 4 requests.
        assertEquals(4, requests.size)
        // Every retry sends the log archive again
        assertTrue(requests.all { it.second.contains("name=\"zipfile\"") })
    }
}
