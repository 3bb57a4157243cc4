/*
 * Runs the orders update as UpdateOrdersJobService performs it and checks what reaches the app
 * database. setUp starts an HttpServer on a free loopback port, which records each request path
 * and answers every path with the same two-order JSON body. setUp also saves a custom server
 * environment pointing at that server; tearDown stops the server and saves the staging environment
 * back. The test calls onHandleWork directly and asserts that the period's orders were requested
 * once. It then reads the DeliveryOrder rows with raw SQL to check that only order-1 was stored,
 * under the store number set in setUp.
 */
package com.bridabex.goops.pushnotification

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import providers.DatabaseModule
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class UpdateOrdersJobServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 lets the system choose a free port; the bound port is read back from server.address
     * when building the URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Filled from the server's handler thread, which is why the add is synchronized.
     */
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // zyLogRepository is a static field set by reflection, so logging done by the code under
        // test has a repository backed by the ZY log database.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(DatabaseModule.provideZyLogDatabase(context).ZYLogDao()))
        server.createContext("/") { exchange ->
            synchronized(paths) { paths.add(exchange.requestURI.path) }
            // Of the two orders in this body, only order-1 is expected in the database afterwards.
            val body = """{"orders":[{"orderId":"order-1","providerName":"Grub Hub","orderNum":"17"},
                {"orderId":"order-2","providerName":"Subway Catering Call Center"}],"posConfigValues":[]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The server setting: a custom environment on this machine.
        val local = "http://127.0.0.1:${server.address.port}/"
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
    }

    @After
    fun tearDown() {
        server.stop(0)
        ServerEnvironments.saveEnvironment(Environment.staging())
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    @Test
    fun theOrdersUpdateStoresTheDeliveryOrdersOfThePeriodWithoutCallCenterOrders() {
        // The work JobIntentService hands to UpdateOrdersJobService for the job a push queued.
        val service = Robolectric.buildService(UpdateOrdersJobService::class.java).create()
        // onHandleWork is not public, so it is invoked by reflection on the created service; the
        // assertions run after it returns.
        UpdateOrdersJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service.get(), Intent())
        service.destroy()

        assertEquals(1, paths.count { it.endsWith("/OrdersForPeriod") })
        // Each row is joined as orderId@storeNumber, so one comparison checks both the order and
        // that it was saved under store 1234.
        val stored = AppDatabase.getAppDatabase(context).openHelper.readableDatabase
            .query("SELECT orderId, storeNumber FROM DeliveryOrder")
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) + "@" + cursor.getString(1) else null }.toList() }
        assertEquals(listOf("order-1@1234"), stored)
    }
}
