package com.bridabex.goops.views.fragments

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.model.Record
import app.model.Store2
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.Collections

/**
 * Prepping, from the app's start on a store terminal signed on to store 1234: the toolbar title's sync stores the
 * schedule that the portal serves, the Prepping scheduler tile lists it, and its start ring starts the session.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land", shadows = [TerminalStorage::class])
class PreppingSessionStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The store's licences: prepping and timers. */
    private val licences = """{"prepping":{"enabled":true},"timers":{"enabled":true}}"""

    /** Whether the store has published its prep schedule on the portal: today's Morning Prep at 8:15 AM, of Sliced Tomato. */
    @Volatile private var published = false

    private val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += exchange.requestMethod + " " + path
            val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val body = when {
                path.endsWith("goops/preppingsettings/1234") && published -> """{"statusCode":200,"results":[{"day":$today,
                    "preppingArray":[{"preppingId":"Morning Prep","preppingTime":"8:15 AM","productsArray":[{"key":"tomato"}]}],"thawingArray":[]}]}"""
                    .also { exchange.responseHeaders.add("Etag", "prep-1") }
                // the week's predictions: none yet
                path.endsWith("goops/weekpreppingpredictionsaverage") -> """{"statusCode":200,"results":[]}"""
                path.endsWith("sync/querysetting") -> """{"statusCode":200,"results":{"settingsArray":[],
                    "userArray":[{"id":"0123456789abcdef0123456789abcdef","firstName":"Ann","pin":"1234","isCreatedByApp":false}]}}"""
                // the licence agreement the device has accepted
                path.endsWith("LicenseAgreement") -> """{"url":"$path.pdf","version":"2"}"""
                path.endsWith("/licenses") -> """{"results":{"licensingInfo":$licences}}"""
                path.endsWith("/appsettings") -> """{"result":{"brand":"{}"}}"""
                else -> """{"statusCode":200}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // a sync that still runs ends before the portal stops and the store's data go
        Waits.until { !OfflineDataManager.isSyncingActive }
        portal.stop(0)
        listOf(Store::class.java, Product::class.java, ProductMeasure::class.java, Record::class.java, Store2::class.java).forEach { RealmService.getInstance().deleteAll(it) }
        AppDatabase.getAppDatabase(context).clearAllTables()
        TokenStore.loadToken(context).saveToken(context, null)
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        TokenStore.clearSubventoryToken(context)
        AppPreferences.getInstance(context).resetUserSignIn(context)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    @Test
    fun aSessionOfTheScheduleThatTheSyncStoredStartsWithItsItems() {
        // signed on to store 1234, licensed for prepping and timers, with the portal's tokens, the server setting on this machine
        StartHost.signOn("http://127.0.0.1:${portal.address.port}/", "1234", licences)
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        // the terminal lets the app set exact alarms, so home asks for nothing
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        val main = StartHost.launch() as SubOpsMainActivity
        // the store's product, kept in the realm the app opened; no products configuration is stored
        storeTheSlicedTomato(context)
        fun syncing() = ShadowDialog.getShownDialogs().any { it.isShowing && main.getString(R.string.syncing_data) in StartHost.laidOutTexts(it.window!!.decorView) }
        Waits.until { !OfflineDataManager.isSyncingActive && !syncing() }
        // the side menu that the app opens at its start is closed by a tap beside it
        val menu = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingMenu
        if (menu.isMenuShowing) Touch.tap(menu.getChildAt(0))

        // the store publishes its schedule; the toolbar's title (on home the logo in its place) syncs
        published = true
        Touch.tap(listOf(ResourceIds.titleToolbar, ResourceIds.logoToolbar).map { main.findViewById<View>(it) }.single { it.isShown })
        assertTrue(syncing())
        Waits.until { !syncing() && !OfflineDataManager.isSyncingActive }
        assertTrue(requests.toString(), requests.any { it.endsWith("goops/preppingsettings/1234") })

        // home's Prepping scheduler tile lists the session; its start ring starts it
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val grid = main.findViewById<ViewGroup>(R.id.mRecyclerView)
        Waits.until { "Prepping scheduler" in StartHost.visibleTexts(main) }
        Touch.tap((0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(R.id.menuText).text.toString() == "Prepping scheduler" })
        val sessions = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.myRecyclerView)
        Waits.until { sessions.childCount > 0 }
        val morning = (0 until sessions.childCount).map { sessions.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.activity).text.toString() == "Morning Prep" }
        assertEquals("8:15am", morning.findViewById<TextView>(R.id.time).text.toString())
        Touch.tap(morning.findViewById(R.id.progressLayout))

        // the session's screen: its name, and its item under its category
        Waits.until { "Sliced Tomato" in StartHost.visibleTexts(main) }
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is PreppingFragment)
        val shown = StartHost.visibleTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("Morning Prep", "Vegetables", "Sliced Tomato")))
    }
}
