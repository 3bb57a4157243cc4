package com.bridabex.goops.views.fragments

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.truncateToDate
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
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.start.root
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.views.activities.SubOpsMainActivity
import io.realm.Realm
import org.json.JSONArray
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.sun.net.httpserver.HttpServer
import app.bus.MainBus
import events.ConfigLoader
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The main screen on a store terminal (a tablet) of a store licensed for five modules: the home grid's tiles and the
 * screens that the grid and the side menu open.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land", shadows = [TerminalStorage::class])
class HomeMenuScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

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

    /** The store's licences: the five modules. */
    private var licences = """{"labeling":{"enabled":true},"formsAndProcedures":{"enabled":true},"timers":{"enabled":true},
        "customLabels":{"enabled":true},"notification":{"enabled":true}}"""

    /** PDF bytes the portal serves for a form document, a temperature log and the licence agreement. */
    private val pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".toByteArray()

    /** The store's portal on this machine: its temperature logs of two weeks, a log's PDF and a form document. */
    private val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = when {
                path.endsWith("/templogs") -> """{"status":"ok","result":{"templogs":[{"id":7,"pdfFileName":"week-49.pdf","displayDate":"2026-12-07",
                    "measureStats":{"measureStats":[{"items":"4","measuredItems":"4","inRangeItems":"4"},{"items":"3"}]}},
                    {"id":6,"pdfFileName":"week-48.pdf","displayDate":"2026-11-30"}]}}""".toByteArray()
                path.endsWith("/DownloadMesurementReports") || path == "/forms/hands.pdf" || path.startsWith("/legal/") -> pdf
                path.endsWith("/LicenseAgreement") -> agreement?.toByteArray()
                publishedMenu != null -> storeSync(path).toByteArray()
                else -> null
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        start()
    }

    /** The licence agreement that the portal offers, if any. */
    private var agreement: String? = null

    /** The menu that the store has published on the portal, if any: with it the portal answers the store's syncs. */
    private var publishedMenu: String? = null

    /** The portal's answer to a sync's request: the published menu, the store's user, configuration and licence. */
    private fun storeSync(path: String): String = when {
        path.endsWith("sync/query") -> """{"statusCode":200,"results":$publishedMenu}"""
        // the app signs out of a store that has no users
        path.endsWith("sync/querysetting") -> """{"statusCode":200,"results":{"settingsArray":[],
            "userArray":[{"id":"0123456789abcdef0123456789abcdef","firstName":"Ann","pin":"1234","isCreatedByApp":false}]}}"""
        path.endsWith("/appsettings") -> """{"result":{"brand":"{}"}}"""
        path.endsWith("/licenses") -> """{"results":{"licensingInfo":$licences}}"""
        else -> """{"statusCode":200}"""
    }

    /** The main screen as setUp started it. */
    private lateinit var started: ActivityController<SubOpsMainActivity>

    @Before
    fun setUp() {
        Realm.init(context)
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // signed in with the store's partner id, which may design custom labels
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypePartnerId)
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":$licences}]"""))
        started = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup()
        main = started.get()
        idle()
        while (shadowOf(main).nextStartedActivity != null || shadowOf(context).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() {
        // the sync that the timers screen starts on each resume runs on after the screen closed, and waits for answers on the
        // main thread: it ends here (20 s at most), before the portal stops and the store's data go, so that it does not run on
        // into the next test under that test's server, token and tables
        for (i in 0 until 200) { if (!OfflineDataManager.isSyncingActive) break; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        StartHost.closeScreens()
        portal.stop(0)
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SettingsRepository.clearSettingsCache()
        TokenStore.clearSubventoryToken(context)
        TokenStore.loadToken(context).saveToken(context, null)
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        InventoryModule.deinitialize()
        StartHost.endAppStart()
    }

    private fun idle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }

    private val navHost get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Signed in at store 1234 with the portal's tokens and the store's session token, the server setting on this machine. */
    private fun signInWithTokens() {
        val local = "http://127.0.0.1:${portal.address.port}/"
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(com.bridabex.goops.subventory.manager.TenantManager.assignCurrentTenant(context, "subway", "Subway"), "1234", "1234"))
        val expiry = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        TokenStore.loadToken(context).saveToken(context, "portal-token")
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, "h.$expiry.s")
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
    }

    /**
     * The app started anew, signed on to the store with the portal's tokens, the server setting on this machine and the
     * licence agreement accepted; the portal answers the store's syncs (its licences among them) with no menu published, and
     * the terminal lets the app set exact alarms, so home asks for nothing.
     */
    private fun startSignedOn() {
        signInWithTokens()
        com.bridabex.goops.utilities.TerminalPreferences.getInstance(context).putString(com.bridabex.goops.utilities.TerminalPreferences.APPROVED_LICENSE_AGREEMENT, "2")
        AppSharedPreferences.get(context).isSignedOn = true
        publishedMenu = "{}"
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        started.pause().stop().destroy()
        main = StartHost.launch() as SubOpsMainActivity
    }

    /** The side menu, closed by a tap beside it if the app opened it at its start. */
    private fun closeSideMenu(): com.jeremyfeinstein.slidingmenu.lib.SlidingMenu {
        val menu = main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
        if (menu.isMenuShowing) Touch.tap(menu.getChildAt(0))
        return menu
    }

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

    /**
     * A store licensed for labels alone, on a tablet: the start opens its only module, the kiosk; the toolbar's back then
     * shows home with the module's tile, not the module again, and home's header menu button opens the side menu.
     */
    @Test
    fun aStoresOnlyModuleOpensAtTheStartAndBackShowsHomeWithItsSideMenu() {
        // signed on to store 1234, licensed for labels alone, which the portal's syncs answer, with the portal's tokens, the
        // server setting on this machine
        licences = """{"labeling":{"enabled":true}}"""
        publishedMenu = """{"menuArray":[],"categoryArray":[],"itemArray":[]}"""
        signInWithTokens()
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":$licences}]"""))
        AppSharedPreferences.get(context).isSignedOn = true
        // the terminal lets the app set exact alarms, so home asks for nothing
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        started.pause().stop().destroy()
        main = StartHost.launch() as SubOpsMainActivity
        Waits.until { shown() is KioskFragment }
        assertTrue(StartHost.visibleTexts(main).toString(), shown() is KioskFragment)
        val sideMenu = closeSideMenu()

        Touch.tap(main.findViewById(R.id.btnBack))
        idle()
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
        val grid = shown()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(listOf(com.bridabex.goops.manager.ModuleRegistry.getModuleName(8)), (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.menuText).text.toString() })
        assertFalse(sideMenu.isMenuShowing)
        Touch.tap(shown()!!.requireView().findViewById(R.id.btnMenu))
        assertTrue("the side menu is not open", sideMenu.isMenuShowing)
    }

    /** The side menu's About: the version line, formatted, and the copyright text on a line of its own. */
    @Test
    fun theAboutScreenShowsTheVersionLineAndTheCopyright() {
        main.handleMenuAction(10, true)
        idle()
        val label = (shown() as AboutFragment).requireView().findViewById<TextView>(R.id.versionInfoLabel).text.toString()
        assertEquals(listOf("V 1.0 build 1", context.getString(R.string.copyright_message)), label.lines())
    }

    /** The side menu's reports of store 1234, signed on against the test's portal, with temperature logs licensed. */
    private fun openTheReportsOfAStoreWithTemperatureLogs() {
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${portal.address.port}/", Environment.development().nomeBaseUrl))
        (context as SubWayApplication).initRepositories()
        // the store's key and token, as its sign-in saves them
        SubWayApplication.setStoreAndSave(context, StoreManager2.StoreKey("1234", "subway"))
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"temp":true}}]"""))
        main.handleMenuAction(4, true)
    }

    /** The side menu's reports, with temperature logs licensed: the store's logs of two weeks, from its server, are listed with their measured items, and a log's PDF opens. */
    @Test
    fun theTemperatureLogsOfTwoWeeksAreListedAndALogsPdfOpens() {
        openTheReportsOfAStoreWithTemperatureLogs()
        repeat(5) { Thread.sleep(300); idle() }
        val logs = (shown() as com.bridabex.goops.reports.ReportFragment).childFragmentManager.fragments.filterIsInstance<TemperatureLogsFragment>().single()
        val list = logs.requireView().findViewById<RecyclerView>(R.id.mRecyclerViewTempLogs)
        assertTrue("the list is not on screen", list.isShown)
        assertEquals(View.GONE, logs.requireView().findViewById<View>(R.id.emptyLogsLayout).visibility)
        assertTrue(StartHost.laidOutTexts(list).toString(), (list.adapter?.itemCount ?: 0) >= 2)

        // the newest week's log: its sessions' measured items, the one not measured yet left blank
        val week = list.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("4, ", week.getChildAt(0).findViewById<TextView>(R.id.measuredItemsTextView).text.toString())
        // its report button opens the viewer, which shows the PDF fetched from the portal
        week.getChildAt(0).findViewById<View>(R.id.showReportRelativeLayout).performClick()
        idle()
        val viewer = shown() as PdfViewerFragment
        val progress = viewer.requireView().findViewById<View>(R.id.progress_pdf_view)
        for (i in 0 until 50) { if (progress.visibility == View.GONE) break; Thread.sleep(100); idle() }
        assertEquals("the viewer ended its load", View.GONE, progress.visibility)
        assertArrayEquals(pdf, java.io.File(context.filesDir, "SubOpsDirectory/7.pdf").readBytes())
        assertTrue(viewer.requireView().findViewById<View>(R.id.pdfView).isShown)
    }

    /**
     * Temperature logs picked and printed: on the reports screen, Select, the two weeks' logs picked, Print: their PDFs,
     * fetched from the portal, reach Android's print service merged into one document.
     */
    @Test
    fun twoPickedTemperatureLogsArePrintedAsOneDocument() {
        openTheReportsOfAStoreWithTemperatureLogs()
        fun list() = (shown() as? com.bridabex.goops.reports.ReportFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<TemperatureLogsFragment>()?.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.mRecyclerViewTempLogs)
        com.bridabex.goops.start.Waits.until { list()?.adapter?.itemCount == 2 }
        val menu = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // each week's log, tapped after Select, shows its pick circle (the list laid out so that its rows are bound)
        fun log(week: Int) = list()!!.let { StartHost.laidOutTexts(it); it.getChildAt(week).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }
        assertTrue(menu.performIdentifierAction(R.id.action_select_report, 0))
        idle()
        for (week in 0..1) {
            assertEquals(View.VISIBLE, log(week).findViewById<View>(R.id.selectIcon).visibility)
            com.bridabex.goops.start.Touch.tap(log(week).findViewById<View>(R.id.parentLayout))
        }
        val spooler = com.bridabex.goops.start.PrintSpooler()
        assertTrue("Print is not enabled", menu.performIdentifierAction(R.id.action_printer_report, 0))
        com.bridabex.goops.start.Waits.until { shadowOf(main).peekNextStartedActivity() != null }
        val printing = shadowOf(main).nextStartedActivity
        assertEquals(com.bridabex.goops.printer.PrintDocumentActivity::class.java.name, printing.component?.className)
        spooler.startPrintScreen(printing)
        assertEquals(1, spooler.jobs.size)
        com.tom_roush.pdfbox.pdmodel.PDDocument.load(spooler.document(0)).use { assertEquals(2, it.numberOfPages) }
    }

    /** Forms and procedures: with the configuration a sync stored, a document tapped in the forms list opens in the forms viewer, fetched from the portal. */
    @Test
    fun aFormDocumentOpensInTheFormsViewer() {
        // the portal's configuration, stored as the sync stores it: one form document, on the portal
        com.bridabex.goops.manager.ConfigurationManager.saveConfiguration(context, """{"formsAndProcedures":{"json":[{"title":"Food safety","category":[
            {"name":"Hand washing","url":"http://127.0.0.1:${portal.address.port}/forms/hands.pdf","type":1}]}]}}""")
        // the app started again after that sync
        main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(6) }.performClick()
        idle()
        val sections = (shown() as FormsProceduresFragment).requireView().findViewById<RecyclerView>(R.id.recyclerViewVideoSections)
        assertTrue(StartHost.laidOutTexts(sections).toString(), StartHost.laidOutTexts(sections).contains("Hand washing"))
        val documents = sections.getChildAt(0).findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat)
        (0 until documents.childCount).map { documents.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvVideoCatItem)?.text?.toString() == "Hand washing" }.performClick()
        idle()
        val viewer = shown() as FormsProceduresDetailsFragment
        val stored = JsonFileManager.getFormsProcedureFile(context, "hands.pdf")
        for (i in 0 until 50) { if (stored.length() > 0) break; Thread.sleep(100); idle() }
        idle()
        assertArrayEquals(pdf, stored.readBytes())
        assertTrue("the document's view is not on screen", viewer.requireView().findViewById<View>(R.id.pdfView).isShown)
    }

    /** Forms and procedures: a video tapped in the forms list plays over the list, with Dismiss in the toolbar. */
    @Test
    fun aFormVideoPlaysWithDismissInTheToolbar() {
        com.bridabex.goops.manager.ConfigurationManager.saveConfiguration(context, """{"formsAndProcedures":{"json":[{"title":"Food safety","category":[
            {"name":"Hand washing","url":"http://127.0.0.1:${portal.address.port}/forms/hands.mp4","type":1}]}]}}""")
        main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(6) }.performClick()
        idle()
        val sections = (shown() as FormsProceduresFragment).requireView().findViewById<RecyclerView>(R.id.recyclerViewVideoSections)
        StartHost.laidOutTexts(sections)
        val videos = sections.getChildAt(0).findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat)
        (0 until videos.childCount).map { videos.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvVideoCatItem)?.text?.toString() == "Hand washing" }.performClick()
        idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is VideoPlayerFragment })
        fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        assertTrue("the toolbar shows no Dismiss", views(main.findViewById(R.id.myToolbarView)).any { it is TextView && it.isShown && it.text.toString() == "Dismiss" })
    }

    /**
     * With daily production on (the store's settings, as the settings sync stores them) and two items printed today (the
     * prints as the app stores them), home's production reports tile opens the picker, and today's report lists both.
     */
    @Test
    fun theProductionReportOfADayListsItsTwoPrintedItems() {
        // the signed-in store's tenant and token
        AppSharedPreferences.get(context).setCurrentTenant(Utilities.serializeTenant(TenantGoOps(1, "tenant1")))
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
        SettingsRepository.saveSettings(listOf(NomeSettings("hasBriroBex", value = "true"), NomeSettings("storeNumber", value = "55"),
            NomeSettings("storeName", value = "Main Street")))
        val now = System.currentTimeMillis()
        listOf("Bread" to 3, "Soup" to 2).forEachIndexed { index, (name, labels) ->
            AppDatabase.getAppDatabase(context).printReportDao().insert(PrintReportEntity("print-$index", itemID = "item-$index",
                itemName = name, date = now, expiryDate = now + 86_400_000, nbPrintedLabels = labels, storeNumber = "1234",
                nomeStoreNumber = "55", price = "2.50", currency = "USD"))
        }
        // back home from another screen, the menu is built again with the settings
        main.handleMenuAction(10, true)
        idle()
        main.handleMenuAction(0, true)
        idle()
        tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(21) }.performClick()
        idle()

        val picker = main.supportFragmentManager.fragments.filterIsInstance<com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment>().single()
        val today = InventoryModule.now().truncateToDate().formatToEEEEMMMMdd()
        fun todaysRow(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == today } == true) node
            else node.children.firstNotNullOfOrNull { todaysRow(it) }
        var row: SemanticsNode? = null
        for (i in 0 until 50) { row = root(picker.requireView())?.semanticsOwner?.rootSemanticsNode?.let { todaysRow(it) }; if (row != null) break; Thread.sleep(100); idle() }
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val report = shown() as com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
        val list = report.requireView().findViewById<RecyclerView>(R.id.recycler_daily_production_items)
        for (i in 0 until 50) { if (StartHost.laidOutTexts(list).containsAll(listOf("Bread", "Soup"))) break; Thread.sleep(100); idle() }
        assertTrue(StartHost.laidOutTexts(list).toString(), StartHost.laidOutTexts(list).containsAll(listOf("Bread", "Soup")))
        // the header and the rows share the row's columns: each header cell stands over its row cell, as wide; the editable
        // report shows no totals
        val screen = report.requireView()
        val totals = screen.findViewById<View>(R.id.layout_daily_production_table_footer)
        fun cell(parent: View, id: Int): Pair<Int, Int> = parent.findViewById<View>(id).let { IntArray(2).apply(it::getLocationInWindow)[0] to it.width }
        fun columnsLineUp() {
            list.requestLayout()
            idle()
            val row = list.getChildAt(0)
            listOf(
                Triple(R.id.layout_daily_production_shelf_life_header, R.id.layout_daily_production_item_shelf_life, null),
                Triple(R.id.text_daily_production_made_header, R.id.layout_daily_production_item_made, R.id.text_daily_production_total_made),
                Triple(R.id.text_daily_production_bad_labels_header, R.id.text_daily_production_item_bad_labels, R.id.text_daily_production_total_bad_labels),
                Triple(R.id.text_daily_production_evening_left_header, R.id.text_daily_production_item_evening_left, R.id.text_daily_production_total_evening_left),
                Triple(R.id.text_daily_production_morning_left_header, R.id.text_daily_production_item_morning_left, R.id.text_daily_production_total_morning_left),
                Triple(R.id.layout_daily_production_packages_sold_header, R.id.layout_daily_production_item_packages_sold, R.id.text_daily_production_total_packages_sold),
                Triple(R.id.layout_daily_production_sales_amount_header, R.id.layout_daily_production_item_sales_amount, R.id.text_daily_production_total_sales_amount),
                Triple(R.id.text_daily_production_carry_over_header, R.id.layout_daily_production_item_carry_over, R.id.text_daily_production_total_carry_over),
                Triple(R.id.text_daily_production_throw_away_header, R.id.layout_daily_production_item_throw_away, R.id.text_daily_production_total_throw_away)
            ).filter { row.findViewById<View>(it.second).isShown }.forEach { (header, rowCell, total) ->
                val column = context.resources.getResourceEntryName(header)
                assertEquals(column, cell(row, rowCell), cell(screen, header))
                // a total starts where its row cell does (the made cell holds the made count and what was carried over)
                if (total != null && totals.height > 0) assertEquals(column, cell(row, rowCell).first, cell(screen, total).first)
            }
        }
        columnsLineUp()
        assertEquals(0, totals.height)
        // Review: the report as it is sent, each column and, under the list, the totals
        Touch.tap(main.findViewById(R.id.action_review_daily_production_report))
        columnsLineUp()
        assertTrue("the totals are ${totals.height} px high", totals.height > 0 && totals.getGlobalVisibleRect(android.graphics.Rect()))
        assertEquals("5", screen.findViewById<TextView>(R.id.text_daily_production_total_made).text.toString())
        // the header's previous-day control, touched, turns the report to the day before
        val date = report.requireView().findViewById<TextView>(R.id.text_edit_daily_production_date)
        val shownDay = date.text.toString()
        com.bridabex.goops.start.Touch.tap(report.requireView().findViewById(R.id.layout_daily_production_previous_day))
        for (i in 0 until 50) { if (date.text.toString() != shownDay) break; Thread.sleep(100); idle() }
        assertTrue(shownDay, date.text.toString() != shownDay)
        // the toolbar's back shows home without the report's Reports button
        Touch.tap(main.findViewById(R.id.btnBack))
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
        assertFalse("home shows the report's Reports button", main.findViewById<View>(R.id.leftButton).isShown)
    }

    /**
     * Home's tile opens a module; the side menu's Home then brings back the home grid (two modules tried), and the side menu's
     * Settings left by the toolbar's back brings back home; each time home's toolbar is as at the start: no module title, no
     * module icon, the menu button shown; and home's online icon set.
     */
    @Test
    fun theSideMenusHomeLeadsBackFromAModuleOpenedByItsTile() {
        val toolbar = main.findViewById<View>(R.id.myToolbarView)
        fun toolbarShows() = listOf(toolbar.findViewById<TextView>(R.id.title).text.toString(),
            toolbar.findViewById<ImageView>(R.id.toolbar_image).drawable, toolbar.findViewById<View>(R.id.btnMenu).isShown)
        val atStart = listOf("", null, true)
        assertEquals(atStart, toolbarShows())
        listOf(3, 12).forEach { position ->
            tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(position) }.performClick()
            idle()
            assertEquals(modules[position], navHost.navController.currentDestination?.id)
            StartHost.tapSideMenuRow(main, context.getString(R.string.home))
            assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
            assertEquals(modules.size, tiles().size)
            assertEquals(atStart, toolbarShows())
        }
        StartHost.tapSideMenuRow(main, context.getString(R.string.settings))
        assertEquals(R.id.settingsFragment, navHost.navController.currentDestination?.id)
        Touch.tap(toolbar.findViewById(R.id.btnBack))
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
        assertEquals(atStart, toolbarShows())
        assertNotNull("home's online icon is blank", shown()!!.requireView().findViewById<ImageView>(R.id.internetStatus).drawable)
    }

    /**
     * Location allowed (the weather panel and printing ask for it) and a printer set up: the app's start shows home, and the
     * toolbar's back from a module opened by its tile shows home again, not Settings.
     */
    @Test
    fun withLocationAllowedAndAPrinterSetUpTheStartAndTheBackFromAModuleShowHome() {
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(com.bridabex.goops.printer.OpsPrinterDevice.newEmulatorOpsPrinterDevice())
        startSignedOn()
        Waits.until { !OfflineDataManager.isSyncingActive }
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
        closeSideMenu()
        Touch.tap(tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(3) })
        assertEquals(R.id.customLabelsFragment, navHost.navController.currentDestination?.id)
        Touch.tap(main.findViewById<View>(R.id.myToolbarView).findViewById(R.id.btnBack))
        idle()
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
    }

    /**
     * The store's setting to show the printer set-up on (a missing value counts as on), location and Bluetooth allowed and no
     * printer set up: the app's start offers the printer dialog over home; after its Done, the back from a module opened by
     * its tile shows home without it.
     */
    @Test
    fun thePrinterSetUpIsOfferedOnceAtTheStartAndNotAgainAfterItsDone() {
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        startSignedOn()
        fun printerDialog() = main.supportFragmentManager.fragments.filterIsInstance<com.bridabex.goops.printer.PrinterDialogParentFragment>()
            .singleOrNull { it.dialog?.isShowing == true }
        Waits.until { !OfflineDataManager.isSyncingActive && printerDialog() != null }
        val done = printerDialog()!!.requireView().findViewById<TextView>(R.id.rightButton)
        assertEquals(context.getString(R.string.done), done.text.toString())
        Touch.tap(done)
        idle()
        assertEquals(null, printerDialog())
        closeSideMenu()
        Touch.tap(tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(3) })
        assertEquals(R.id.customLabelsFragment, navHost.navController.currentDestination?.id)
        Touch.tap(main.findViewById<View>(R.id.myToolbarView).findViewById(R.id.btnBack))
        idle()
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
        assertEquals("the printer dialog shows again", null, printerDialog())
    }

    /**
     * The portal offers a licence agreement that the device has not accepted, and home opens it, downloaded from the portal as
     * served: accepted, its version is stored and the store stays signed in; a newer one cancelled signs the store out as the
     * sign-in service does (the store and its token gone).
     */
    @Test
    fun anAcceptedLicenceAgreementKeepsTheStoreAndACancelledOneSignsItOut() {
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${portal.address.port}/", Environment.development().nomeBaseUrl))
        (context as SubWayApplication).initRepositories()
        // the store and its token, as its sign-in saves them
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(com.bridabex.goops.subventory.manager.TenantManager.assignCurrentTenant(context, "subway", "Subway"), "1234", "1234"))
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
        fun answerTheAgreement(version: String, button: Int, whileShown: (android.app.Activity) -> Unit = {}) {
            agreement = """{"url":"http://127.0.0.1:${portal.address.port}/legal/harbor-eula-$version.pdf","version":"$version"}"""
            // the app started again, as after the sign-in
            main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
            val agreementScreen = com.bridabex.goops.subventory.signinviews.LicenseAgreementActivity::class.java
            var request = shadowOf(main).nextStartedActivityForResult
            for (i in 0 until 70) { if (request?.intent?.component?.className == agreementScreen.name) break; idle(); request = shadowOf(main).nextStartedActivityForResult }
            assertEquals("home opened no agreement", agreementScreen.name, request?.intent?.component?.className)
            val screen = Robolectric.buildActivity(agreementScreen, request!!.intent).setup().get()
            whileShown(screen)
            screen.findViewById<View>(button).performClick()
            shadowOf(main).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            idle()
        }
        answerTheAgreement("3", R.id.btnAccept) { screen ->
            // saved, once downloaded and handed to the screen, under the name that the screen loads, as served
            val stored = java.io.File(JsonFileManager.getSubOpsDirectory(context), "license_agreement3.pdf")
            Waits.until { stored.length() == pdf.size.toLong() }
            idle()
            assertArrayEquals(pdf, stored.takeIf { it.exists() }?.readBytes())
            assertTrue(screen.findViewById<View>(R.id.pdfView).isShown)
        }
        assertTrue(Utilities.isLicenseAgreementApproved(context, "3"))
        assertEquals("1234", StoreManager2.getCurrentStore(context)?.fetchCode())
        assertEquals("store-token", TokenStore.loadSubventoryToken(context).tokenValue)

        answerTheAgreement("4", R.id.btnCancel)
        assertFalse(Utilities.isLicenseAgreementApproved(context, "4"))
        assertEquals(null, StoreManager2.getCurrentStore(context))
        assertEquals(null, TokenStore.loadSubventoryToken(context).tokenValue)
        // the logout skips its navigation: home stays on screen
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination?.id)
        assertFalse(main.isFinishing)
        // the app started again, as in a new process (the screens this one still asked for gone): the sign-in screen, not home
        while (shadowOf(context).nextStartedActivity != null) Unit
        com.bridabex.goops.subventory.main.MainActivity.requestStartupScene()
        assertEquals(com.bridabex.goops.subventory.main.MainActivity::class.java, StartHost.launch().javaClass)
    }

    /**
     * The kiosk as the Menu tile opens it at a store that has published its menu of two categories on the portal, which this
     * device has not synced yet: the kiosk asks for a sync, "Syncing data" shows until the sync with the portal on this
     * machine has ended, and then, without the kiosk being left, its sidebar lists both categories by name, the first's
     * items show, and a tap on the second marks it and shows its item.
     */
    @Test
    fun theKiosksSidebarListsTheMenusCategoriesAndATappedOneShowsItsItems() {
        val items = listOf(Triple("beef", "Beef Stew", "stews"), Triple("lentil", "Lentil Stew", "stews"), Triple("greek", "Greek Salad", "salads"))
        publishedMenu = """{"menuArray":[{"id":"lunch","name":"Lunch","storeNumber":"1234"}],
            "categoryArray":[{"id":"stews","name":"Stews"},{"id":"salads","name":"Salads"}],
            "menuCategoryAssocArray":[{"menuId":"lunch","categoryId":"stews","order":0},{"menuId":"lunch","categoryId":"salads","order":1}],
            "itemArray":[${items.joinToString { (id, name, category) -> """{"id":"$id","variantParentId":"$id","displayName":"$name","categoryId":"$category"}""" }}],
            "menuItemAssocArray":[${items.joinToString { (id) -> """{"id":"$id-lunch","itemId":"$id","variantParentId":"$id","menuId":"lunch"}""" }}]}"""
        // signed in at the store with the portal's tokens and the store's session token, the server setting on this machine;
        // the app starts with them
        signInWithTokens()
        started.pause().stop().destroy()
        main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null || shadowOf(context).nextStartedActivity != null) Unit
        assertEquals(0, AppDatabase.getAppDatabase(context).nomeMenuDao().getRowCount())
        var syncsAskedFor = 0
        val events = MainBus.instance!!.observeEvents().subscribe { if (it is ConfigLoader) syncsAskedFor++ }
        fun syncing() = ShadowDialog.getShownDialogs().any { it.isShowing && main.getString(R.string.syncing_data) in StartHost.laidOutTexts(it.window!!.decorView) }
        Touch.tap(tiles().first { it.findViewById<TextView>(R.id.menuText).text.toString() == com.bridabex.goops.manager.ModuleRegistry.getModuleName(8) })
        Waits.until { syncsAskedFor > 0 && !syncing() }
        events.dispose()
        assertEquals(1, syncsAskedFor)
        assertFalse("Syncing data still shows", syncing())
        assertEquals(R.id.kioskFragment, navHost.navController.currentDestination?.id)
        val kiosk = (shown() as KioskFragment).requireView()
        val frame = Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888))
        fun texts(): List<String> {
            // The toolbar's plain layout leaves the screens below it no height in this host: the kiosk is laid out on the
            // tablet's screen, as tiles() lays out the grid, and drawn as Android draws each frame (Compose lays out its lists then).
            kiosk.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            kiosk.layout(0, 0, 1280, 800)
            kiosk.draw(frame)
            return root(kiosk)?.semanticsOwner?.let { composeTexts(it.unmergedRootSemanticsNode) } ?: emptyList()
        }
        fun selected(name: String): Boolean? {
            fun find(node: SemanticsNode): SemanticsNode? =
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true) node else node.children.firstNotNullOfOrNull { find(it) }
            return find(root(kiosk)!!.semanticsOwner.unmergedRootSemanticsNode)?.config?.getOrNull(SemanticsProperties.Selected)
        }
        Waits.until { texts().containsAll(listOf("Stews", "Salads", "Beef Stew", "Lentil Stew")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("Stews", "Salads", "Beef Stew", "Lentil Stew")) && "Greek Salad" !in texts())
        assertEquals(listOf(true, false), listOf(selected("Stews"), selected("Salads")))

        Touch.tap(kiosk, "Salads")
        Waits.until { "Greek Salad" in texts() && "Beef Stew" !in texts() }
        assertTrue(texts().toString(), "Greek Salad" in texts() && "Beef Stew" !in texts())
        assertEquals(listOf(false, true), listOf(selected("Stews"), selected("Salads")))
    }
}
