/*
 * Drives DeviceRegistrar's registration and terminal lookup against an HTTP server on a free
 * loopback port. Each test sets that server's answer body in answer, and every request it receives
 * is logged in bodies. setUp points the app's server environment at the server and fills in the
 * app context, Firebase and an in-memory log repository before any call; tearDown stops the server
 * and clears them again. Results come back through the main looper, so every call waits in await,
 * which keeps idling that looper.
 */
package app.account

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.callbacks.ResultCallback
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Device registration and the terminal lookup as the sign-in runs them, against a local portal server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class DeviceRegistrarTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    /**
     * Each request as its method, its path, then its serialNumber header, or its body when it has
     * no such header.
     */
    private val bodies = mutableListOf<String>()
    /**
     * JSON body of every answer; the HTTP status is always 200, so only the statusCode and
     * errorCode inside tell success from refusal.
     */
    private var answer = ""

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The repository sits in a private static field, so it is set by reflection;
        // allowMainThreadQueries lets log writes run on the test thread.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(Room.inMemoryDatabaseBuilder(context, ZyLogDatabase::class.java).allowMainThreadQueries().build().ZYLogDao()))
        // The tests compare against DeviceIdentity.resolveSerialNumber, not this value, so they
        // hold whatever serial it resolves.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "serial-42")
        // Port 0 lets the system pick a free port, which server.address reports when the
        // environment is saved.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestMethod + " " + exchange.requestURI.path + " " +
                (exchange.requestHeaders.getFirst("serialNumber") ?: exchange.requestBody.readBytes().decodeToString()))
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
    }

    @After
    fun tearDown() {
        server.stop(0)
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }.set(null, null)
        SubWayApplication.appContext = null
    }

    private fun await(done: CountDownLatch) {
        var waits = 0
        // Polls in 20 ms steps and idles the main looper between them so callbacks posted there
        // run; after 500 waits, about ten seconds, the test fails with no answer.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(++waits < 500) { "no answer" }
        }
    }

    private fun register(): String {
        val done = CountDownLatch(1)
        var outcome = ""
        DeviceRegistrar(context).registerDevice(context, "acme", "12", "LOC-1", object : ResultCallback {
            override fun onSuccess() { outcome = "success"; done.countDown() }
            override fun onError(message: String) { outcome = message; done.countDown() }
        })
        await(done)
        return outcome
    }

    @Test
    fun registeringSendsTheSerialAccountAndLocationAndAnAcceptedAnswerIsASuccess() {
        answer = JSONObject().put("results", JSONObject()).put("statusCode", 202).toString()

        assertEquals("success", register())
        val serial = DeviceIdentity.resolveSerialNumber(context)
        // The only logged line is the POST to the register path followed by its JSON body, so
        // cutting off that prefix leaves the body alone.
        val sent = JSONObject(bodies.single().substringAfter("/api/v1.0/terminal/register "))
        assertEquals("POST", bodies.single().substringBefore(" "))
        assertEquals(listOf(serial, "acme", "12", "LOC-1"),
            listOf(sent.getString("serialNumber"), sent.getString("accountCode"), sent.getString("locationNumber"), sent.getString("locationCode")))
    }

    @Test
    fun anInvalidLocationNamesTheDeviceSerialAndAnyOtherRefusalIsAFailure() {
        // statusCode 400 with errorCode 220 gives the invalid-location text, two line breaks and
        // the device serial; the same status with errorCode 7 gives only the generic failure text.
        answer = JSONObject().put("results", JSONObject()).put("statusCode", 400).put("errorCode", 220).toString()
        val serial = DeviceIdentity.resolveSerialNumber(context)
        assertEquals(context.getString(StringResources2.registration_invalid_location) + "\n\n" +
            context.getString(StringResources2.device_Id) + ": " + serial, register())

        answer = JSONObject().put("results", JSONObject()).put("statusCode", 400).put("errorCode", 7).toString()
        assertEquals(context.getString(StringResources2.register_device_failed), register())
    }

    @Test
    fun theTerminalLookupReportsTheLocationOfAKnownDeviceAndAnUnassignedOneForAutoAssign() {
        fun lookup(): List<Any?> {
            val done = CountDownLatch(1)
            var got: List<Any?> = emptyList()
            DeviceRegistrar(context).readDeviceInfo(context) { status, deviceId, location, autoAssign ->
                got = listOf(status, deviceId, location, autoAssign)
                done.countDown()
            }
            await(done)
            return got
        }
        val serial = DeviceIdentity.resolveSerialNumber(context)

        answer = JSONObject().put("results", JSONObject().put("locationId", 77)).put("statusCode", 202).toString()
        // A 202 with locationId 77 reads as status 1, this serial, location 77 and no auto-assign,
        // and the GET carries the serial in its header, not in a body.
        assertEquals(listOf(1, serial, 77, false), lookup())
        assertEquals("GET /api/v1.0/terminal $serial", bodies.last())

        answer = JSONObject().put("results", JSONObject()).put("statusCode", 404).put("errorCode", 205).toString()
        // A 404 with errorCode 205 reads as status 20 with no location and auto-assign on.
        assertEquals(listOf(20, serial, null, true), lookup())
    }
}
