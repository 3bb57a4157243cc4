/*
 * Checks that ConfigSyncManager loads the store's settings once, stores the response's Etag, and
 * sends it back later as lastEpoch. When the server answers 304 it reuses the saved configuration.
 * setUp starts a local HttpServer on a free port and points the saved environment at it. It also
 * sets up the sign-in state the request needs: tenant, token and store 1234. fetch runs one
 * fetchConfiguration and waits for its callback while running the main looper. tearDown stops the
 * server and clears the tenant, token and store.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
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

/** The store's configuration as the sign-in and the sync load it: fetched once, then only when it changed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class ConfigSyncManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    /**
     * Each entry is the request path, a space, and the lastEpoch header ("" when absent), in
     * arrival order.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // FirebaseApp is set up only once per process, because it may already exist from an
        // earlier test.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        Realm.init(context)
        AppDatabase.getAppDatabase(context)
        // Puts an in-memory log repository into SubWayApplication's static field; main-thread
        // queries are allowed on that database.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(Room.inMemoryDatabaseBuilder(context, ZyLogDatabase::class.java).allowMainThreadQueries().build().ZYLogDao()))
        // Port 0 lets the OS pick a free port, which is read back from server.address when the
        // environment is saved.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val epoch = exchange.requestHeaders.getFirst("lastEpoch") ?: ""
            // A request that sends e1 gets a 304 with no body (length -1). Any other request gets
            // 200 with Etag e1 and a body whose result.brand is itself a JSON string.
            requests.add(exchange.requestURI.path + " " + epoch)
            if (epoch == "e1") {
                exchange.sendResponseHeaders(304, -1)
            } else {
                val brand = JSONObject().put("isAuthenticationRequiredForMenuButton", true).toString()
                val bytes = JSONObject().put("result", JSONObject().put("brand", brand)).toString().toByteArray()
                exchange.responseHeaders.add("Etag", "e1")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            exchange.close()
        }
        server.start()
        // Only the first URL points at the local server; the nome base URL is taken from the
        // development environment.
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
        // Signed in at store 1234 of a tenant, as the sign-in leaves the device.
        TenantManager.assignCurrentTenant(context, "subway", "Subway")
        TokenStore().saveSubventoryToken(context, "tok-1")
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
    }

    @After
    fun tearDown() {
        server.stop(0)
        TenantManager.resetCurrentTenant(context)
        AppPreferences.getInstance(context).setTenantId(context, null)
        TokenStore.clearSubventoryToken(context)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    /**
     * Both callbacks count down the latch, but only onConfigurationLoaded sets loaded, so an error
     * returns null and the !! at the call site fails.
     */
    private fun fetch(): ConfigurationModel? {
        val done = CountDownLatch(1)
        var loaded: ConfigurationModel? = null
        ConfigSyncManager(context).fetchConfiguration(object : ConfigSyncManager.ConfigurationListener {
            override fun onConfigurationLoaded(configuration: ConfigurationModel?) {
                loaded = configuration
                done.countDown()
            }

            override fun onError(message: String) {
                done.countDown()
            }
        })
        // Waits 20 ms at a time and runs the main looper between waits; after 500 rounds, about 10
        // s, check fails with "no configuration".
        var waits = 0
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(++waits < 500) { "no configuration" }
        }
        return loaded
    }

    @Test
    fun theConfigurationIsLoadedAndKeptThenReusedWhileTheServerReportsItUnchanged() {
        assertEquals(true, fetch()!!.isAuthenticationRequiredForMenuButton)
        // The Etag from the first response is saved, so the next request can send it as lastEpoch.
        assertEquals("e1", AppSharedPreferences.get(context).getJsonConfigurationEtag())

        // The second request gets a 304 with no body, yet the same value is expected, so it must
        // come from the saved configuration.
        assertEquals(true, fetch()!!.isAuthenticationRequiredForMenuButton)
        // The first request has no lastEpoch (hence the trailing space), and the second sends e1.
        assertEquals(listOf("/goventory/stores/1234/appsettings ", "/goventory/stores/1234/appsettings e1"), requests)
    }
}
