/*
 * Checks the notifications screen's status counts and its pending filter against delivery orders
 * stored in the app database. A local HTTP server answers the screen's order requests with no
 * orders, so only the rows the test inserts are counted. The test runs architecture-component
 * tasks inline, points the server environment at the local feed, sets the store, and inserts three
 * orders and two status rows. It then adds NotificationsFragment to Host and reads the filter
 * buttons. tearDown undoes the executor, the store, the server and the app start.
 */
package com.bridabex.goops.views.fragments

import android.widget.Button
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.InetSocketAddress

/**
 * A dynamic proxy whose every listener call returns null; Host delegates the interface to it.
 */
private fun shellCalls() = Proxy.newProxyInstance(MvvmFragment.MvvmFragmentListener::class.java.classLoader,
    arrayOf(MvvmFragment.MvvmFragmentListener::class.java), InvocationHandler { _, _, _ -> null }) as MvvmFragment.MvvmFragmentListener

/** Notifications: the store's delivery orders with their counts by status, and the pending filter. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class NotificationsFragmentTest {
    /** The main screen's part the notifications talk to: its calls change nothing here. */
    class Host : FragmentActivity(), MvvmFragment.MvvmFragmentListener by shellCalls()

    // The order feed the screen asks for new orders: none.
    private val feed = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        /**
         * Every path gets a 200 reply with an empty orders list and empty config values.
         */
        createContext("/") { exchange ->
            val body = """{"orders":[],"posConfigValues":[]}""".toByteArray()
            // The length given is the body's byte count; the body is then written and the stream
            // closed.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        /**
         * The server starts when the test instance is built. Port 0 lets the system pick a free
         * port, which is read back from feed.address during the test.
         */
        start()
    }

    @After
    fun tearDown() {
        // Clears the inline executor so later tests get the default one.
        ArchTaskExecutor.getInstance().setDelegate(null)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        feed.stop(0)
        StartHost.endAppStart()
    }

    private fun order(id: String) = DeliveryOrder().apply { orderId = id; storeNumber = "7301"; providerName = "Grub Hub" }
    private fun status(id: String, value: Int) = DeliveryOrderStatus().apply { orderId = id; storeNumber = "7301"; status = value }

    @Test
    fun theOrdersAreCountedByStatusAndThePendingFilterKeepsThoseWithNone() {
        // The screen's database reads run at once, on the test's thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Disk work and posts run on the calling thread, and isMainThread answers true, so
            // database reads finish before the next line runs.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Realm.init(host)
        // The custom environment sends order requests to the local feed and keeps the development
        // nomeBaseUrl.
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${feed.address.port}/", Environment.development().nomeBaseUrl))
        SubWayApplication.setCurrentStoreNumbers("7301", "7301")
        val dao = AppDatabase.getAppDatabase(host).agendaDao()
        // Three orders for store 7301: snoozed and accepted get status rows, and new gets none.
        dao.insertAndUpdateDeliveryOrders(listOf(order("snoozed"), order("accepted"), order("new")))
        dao.insertOrUpdateDeliveryOrderStatus(status("snoozed", 3))
        dao.insertOrUpdateDeliveryOrderStatus(status("accepted", 1))

        val notifications = NotificationsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, notifications).commitNow()
        // Runs work posted to the main looper so the counts reach the buttons before they are
        // read.
        ShadowLooper.idleMainLooper()
        val view = notifications.requireView()

        assertEquals("All (3)", view.findViewById<Button>(ResourceIds.delivery_orders_filter_all).text.toString())
        assertEquals("Snoozed (1)", view.findViewById<Button>(ResourceIds.delivery_orders_filter_snoozed).text.toString())
        assertEquals("Pending (1)", view.findViewById<Button>(ResourceIds.delivery_orders_filter_pending).text.toString())

        view.findViewById<Button>(ResourceIds.delivery_orders_filter_pending).performClick()
        // After the pending filter, only the order without a status row, new, is listed.
        assertEquals(1, view.findViewById<RecyclerView>(ResourceIds.orders_recycler).adapter!!.itemCount)
    }
}
