package com.bridabex.goops.views.fragments

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.views.activities.SubOpsMainActivity
import io.realm.Realm
import org.json.JSONArray
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen on a store terminal (a tablet) of a store licensed for five modules: the home grid's tiles and the
 * screens that the grid and the side menu open.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land", shadows = [TerminalStorage::class])
class HomeMenuScreensTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var main: SubOpsMainActivity

    /** Menu position of each licensed module and the screen that it opens. */
    private val modules = mapOf(
        3 to R.id.customLabelsFragment,
        6 to R.id.formsProceduresFragment,
        8 to R.id.kioskFragment,
        12 to R.id.timersParentFragment,
        20 to R.id.notificationsFragment
    )

    @Before
    fun setUp() {
        Realm.init(context)
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // signed in with the store's partner id, which may design custom labels
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypePartnerId)
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"labeling":{"enabled":true},
            "formsAndProcedures":{"enabled":true},"timers":{"enabled":true},"customLabels":{"enabled":true},
            "notification":{"enabled":true}}}]"""))
        main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null || shadowOf(context).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    private fun idle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }

    private val navHost get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun shown(): Fragment? = navHost.childFragmentManager.primaryNavigationFragment

    /** The home grid's tiles, laid out on a wide screen so that each is bound. */
    private fun tiles(): List<View> {
        val grid = shown()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        grid.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 2000, 600)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    @Test
    fun eachLicensedModulesTileShowsItsNameAndIconAndOpensItsScreen() {
        assertTrue(shown() is HomeFragment)
        val names = tiles().map { it.findViewById<TextView>(R.id.menuText)?.text?.toString() }
        assertEquals(modules.keys.map { com.bridabex.goops.manager.ModuleRegistry.getModuleName(it) }.sorted(), names.sortedBy { it })
        assertFalse(names.any { it.isNullOrBlank() })
        tiles().forEach { assertNotNull("a tile without its icon", it.findViewById<ImageView>(R.id.menuImage)?.drawable as Drawable?) }

        val opened = modules.keys.associateWith { position ->
            val name = com.bridabex.goops.manager.ModuleRegistry.getModuleName(position)
            tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == name }.performClick()
            idle()
            val screen = navHost.navController.currentDestination?.id.takeIf { shown()?.view != null }
            main.handleMenuAction(0, true)
            idle()
            screen
        }
        assertEquals(modules.mapValues { context.resources.getResourceEntryName(it.value) },
            opened.mapValues { it.value?.let { id -> context.resources.getResourceEntryName(id) } })
    }

    /** The side menu's About: the version line, formatted, and the copyright text. */
    @Test
    fun theAboutScreenShowsTheVersionLineAndTheCopyright() {
        main.handleMenuAction(10, true)
        idle()
        val label = (shown() as AboutFragment).requireView().findViewById<TextView>(R.id.versionInfoLabel).text.toString()
        assertTrue(label, label.endsWith(context.getString(R.string.copyright_message)))
        assertFalse(label, label.contains("%"))
    }

    /** The side menu's reports, with temperature logs licensed: the store's logs of two weeks, from its server, are listed. */
    @Test
    fun theTemperatureLogsOfTwoWeeksAreListed() {
        val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        portal.createContext("/") { exchange ->
            val body = """{"status":"ok","result":{"templogs":[{"id":7,"pdfFileName":"week-49.pdf","displayDate":"2026-12-07"},
                {"id":6,"pdfFileName":"week-48.pdf","displayDate":"2026-11-30"}]}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        portal.start()
        try {
            ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${portal.address.port}/", Environment.development().nomeBaseUrl))
            (context as SubWayApplication).initRepositories()
            TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
            LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"temp":true}}]"""))
            main.handleMenuAction(4, true)
            repeat(5) { Thread.sleep(300); idle() }
            val logs = (shown() as com.bridabex.goops.reports.ReportFragment).childFragmentManager.fragments.filterIsInstance<TemperatureLogsFragment>().single()
            val list = logs.requireView().findViewById<RecyclerView>(R.id.mRecyclerViewTempLogs)
            assertEquals(View.VISIBLE, list.visibility)
            assertEquals(View.GONE, logs.requireView().findViewById<View>(R.id.emptyLogsLayout).visibility)
            assertTrue(StartHost.laidOutTexts(list).toString(), (list.adapter?.itemCount ?: 0) >= 2)
        } finally {
            portal.stop(0)
        }
    }

    /** The side menu's daily production report opens the report screen with its list. */
    @Test
    fun theDailyProductionReportOpens() {
        main.handleMenuAction(21, true)
        idle()
        val report = shown() as com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
        assertNotNull(report.requireView().findViewById<RecyclerView>(R.id.recycler_daily_production_items))
    }
}
