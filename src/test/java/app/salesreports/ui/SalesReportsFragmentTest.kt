/*
 * Drives the manual sales report settings screen under Robolectric. Reports are stored through
 * SalesReportManager, and the nested settings activity is built with the extra that selects this
 * screen. Taps lead from a report row into the editor, whose started intent is replayed into a
 * freshly built HourlyBreadUsageReportActivity. Two tests sign on against a JDK HttpServer on a
 * free loopback port, so portal traffic can be recorded or refused by path. Preferences, current
 * store numbers and tokens are shared state, and tearDown wipes all of them after every test.
 */
package app.salesreports.ui

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.manager.SalesReportManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.views.activities.HourlyBreadUsageReportActivity
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.newsettings.SettingsFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Manual sales data (sales report settings): the store's saved sales reports are listed by their dates and open by a
 * touch; signed in with the portal's tokens, a new report is added and saved.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SalesReportsFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

    /**
     * The Robolectric application context is used for preferences, tokens, report storage and
     * string lookups in every test.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs after each test so the store, preferences, tokens and started app from one test cannot
     * leak into the next one.
     */
    @After
    fun tearDown() {
        // Each line resets one piece of state that the tests set: preferences, the application's
        // current store numbers, the access and refresh tokens, and finally the app start.
        AppSharedPreferences.get(context).clear()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        TokenStore.loadToken(context).saveToken(context, null)
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        StartHost.endAppStart()
    }

    @Test
    fun theStoresSavedSalesReportIsListedByItsDatesAndOpens() {
        // The current store is set in both places the app keeps it, as preference JSON with the
        // padded and stripped numbers and as application fields, before the report is saved and
        // the screen reads it.
        AppSharedPreferences.get(context).setCurrentStore("{\"number\":\"0042\",\"numberStripped\":\"42\"}")
        SubWayApplication.setCurrentStoreNumbers("0042", "42")
        // The row text checked below is built from this report's from and to dates, not from its
        // name.
        val report = SalesReportModel.manualSalesReportInstance("Lunch sales")
        SalesReportManager.saveSalesReport(context, report)

        // As the sales report settings' USER_DEFAULTS_MANUAL_SALES_DATA item opens it (SettingsFragment.openNestedScreen).
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_MANUAL_SALES_DATA")).setup().get()
        // The nested activity adds its screen under this tag, and the cast throws
        // ClassCastException if the extra selected a different screen.
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as SalesReportsFragment
        // Assertion messages print the whole list of laid-out texts, so a failure shows what the
        // screen held.
        val shown = StartHost.laidOutTexts(screen.requireView())
        // A phone's row names the report by its date range.
        assertTrue(shown.toString(), "${report.from} - ${report.to}" in shown)
        // Its toolbar's buttons show their words.
        assertTrue(shown.toString(), shown.containsAll(listOf(R.string.cancel, R.string.save).map { settings.getString(it) }))

        // The row opens the report: its title, one Cancel and one Save; Cancel closes it.
        Touch.tap(StartHost.withText(screen.requireView(), "${report.from} - ${report.to}")!!)
        // Robolectric records started activities but does not launch them. The row must start the
        // editor for a result, and the test builds the editor from that intent.
        val editor = Robolectric.buildActivity(HourlyBreadUsageReportActivity::class.java,
            shadowOf(settings).nextStartedActivityForResult.intent).setup().get()
        val texts = StartHost.visibleTexts(editor)
        // An exact count of one makes a second copy of either button fail, not just a missing one.
        assertEquals(texts.toString(), 1, texts.count { it == settings.getString(R.string.cancel) })
        assertEquals(texts.toString(), 1, texts.count { it == settings.getString(R.string.save) })
        assertTrue(texts.toString(), settings.getString(R.string.manual_sales_report) in texts)
        Touch.tap(StartHost.withText(editor.window.decorView, settings.getString(R.string.cancel))!!)
        // The result code is read from the shadow because the finished editor never delivers it to
        // the list in this setup.
        assertEquals(HourlyBreadUsageReportActivity.RESULT_CANCELED, shadowOf(editor).resultCode)
        assertTrue(editor.isFinishing)
    }

    /**
     * On a tablet signed in with the portal's tokens, from the app's start: Settings, then its Suggestions and Manual sales
     * report by touch; the menu's Save and New manual sales report stand apart; New manual sales report asks for a name
     * (the field's hint), says so and keeps OK off while the name is a saved report's, and a new name and OK open the new
     * report with its title, one Cancel and one Save: Cancel closes it unsaved, Save stores it under that name and sends the
     * store's settings to the portal (on this machine, through the server setting).
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun signedInWithTokensANewManualSalesReportIsAddedAndSaved() {
        // The server handles requests on its own dispatcher thread while the test reads on the
        // test thread, so the list is synchronized.
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
        // Port 0 lets the system pick a free port, which is read back from portal.address for the
        // base URL. A backlog of 0 means the system default.
        val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The "/" context matches every path: each request's path is recorded and answered with
        // the same 200 JSON body with empty results.
        portal.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            val bytes = """{"statusCode":200,"results":[]}""".toByteArray()
            // The exact body length must be sent in the headers before the body is written. use
            // closes the body stream, which completes the exchange.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        portal.start()
        // The finally block stops the server even when an assertion fails, so its port and thread
        // are freed.
        try {
            // Signs on to the local server with store 1234 and a settings JSON that enables
            // prepping.
            StartHost.signOn("http://127.0.0.1:${portal.address.port}/", "1234", """{"prepping":{"enabled":true}}""")
            // "Week 50" is stored first so that the name prompt can later be given a taken name.
            SalesReportManager.saveSalesReport(context, SalesReportModel.manualSalesReportInstance("Week 50"))
            // The cast fails if the app start lands on anything other than the main activity.
            val main = StartHost.launch() as SubOpsMainActivity

            StartHost.tapSideMenuRow(main, context.getString(R.string.settings))
            // Navigation destinations live in the NavHostFragment's child fragment manager, not
            // the activity's. first throws if the settings screen is not there.
            val settings = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.first { it is SettingsFragment }
            // Finds the row among the RecyclerView's laid-out children only, so the named row must
            // be on screen. first throws NoSuchElementException otherwise.
            fun row(list: Int, name: String): View = settings.requireView().findViewById<RecyclerView>(list).let { rows ->
                (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
            }
            // On this tablet layout the settings list and its details are separate lists:
            // Suggestions is tapped in the first, then the report item in the second.
            Touch.tap(row(R.id.recyclerViewSettingsList, context.getString(R.string.suggestions)))
            Touch.tap(row(R.id.recyclerViewSettingsDetails, context.getString(R.string.settings_manual_sales_report)))
            // The nested activity is built from the intent the main activity started. Idling the
            // main looper then runs posted work before its views are read.
            val nested = Robolectric.buildActivity(SettingsNestedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val add = StartHost.withText(nested.window.decorView, context.getString(R.string.new_manual_sales_report))
            assertTrue(StartHost.visibleTexts(nested).toString(), add != null)
            // The menu's two words do not run together: the space between Save's text and New's.
            val save = StartHost.withText(nested.window.decorView, context.getString(R.string.save))!!
            // getLocationOnScreen fills a two-int array whose [0] is x, so the pair is ordered
            // left to right whichever way the menu places them.
            val (left, right) = listOf(save, add!!).sortedBy { IntArray(2).also(it::getLocationOnScreen)[0] }
            // The gap is measured between the texts, not the view bounds: the right view's x plus
            // paddingLeft, minus the left view's x plus width minus paddingRight. For example,
            // left at 100 with width 80 and paddingRight 10 ends at 170, and right at 180 with
            // paddingLeft 10 starts at 190, giving 20.
            val gap = IntArray(2).also(right::getLocationOnScreen)[0] + right.paddingLeft -
                (IntArray(2).also(left::getLocationOnScreen)[0] + left.width - left.paddingRight)
            // The minimum is 8dp converted to pixels, so at density 2.0 the gap must be at least
            // 16 px.
            assertTrue("$gap px between the menu's words", gap >= 8 * nested.resources.displayMetrics.density)
            Touch.tap(add)
            // The cast requires the prompt to be an androidx AlertDialog, not a platform one.
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            val name = prompt.findViewById<EditText>(R.id.txt_sales_report_name)!!
            assertEquals(context.getString(R.string.new_report_name_hint), name.hint?.toString())
            val error = prompt.findViewById<TextView>(R.id.txt_sales_report_name_error)!!
            // Before any name is typed, the error line must not be shown.
            assertTrue(error.isShown.toString(), !error.isShown)
            name.setText("Week 50")
            // Idling lets any posted validation of the typed name run before the error line is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // isShown alone would pass for a visible line with no text or zero height, so text and
            // height are checked too.
            assertTrue("the error line reads '${error.text}'", error.isShown && error.text.isNotBlank() && error.height > 0)
            // With a taken name, OK must stay disabled.
            assertTrue(!prompt.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
            name.setText("Week 51")
            Touch.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE))

            // The editor as the list started it, opened twice: Cancel, then Save.
            val editor = shadowOf(nested).nextStartedActivityForResult.intent
            // Intent(editor) copies the intent, so building one editor cannot change the extras
            // the next one sees.
            fun open() = Robolectric.buildActivity(HourlyBreadUsageReportActivity::class.java, Intent(editor)).setup().get()
            val cancelled = open()
            val shown = StartHost.visibleTexts(cancelled)
            assertEquals(shown.toString(), 1, shown.count { it == context.getString(R.string.cancel) })
            assertEquals(shown.toString(), 1, shown.count { it == context.getString(R.string.save) })
            assertTrue(shown.toString(), context.getString(R.string.manual_sales_report) in shown)
            Touch.tap(StartHost.withText(cancelled.window.decorView, context.getString(R.string.cancel))!!)
            assertTrue(cancelled.isFinishing)
            // Cancel must finish the editor with RESULT_CANCELED.
            assertEquals(HourlyBreadUsageReportActivity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
            val report = open()
            Touch.tap(StartHost.withText(report.window.decorView, context.getString(R.string.save))!!)
            // Finishing is awaited, not asserted at once, because the save may complete after the
            // tap returns.
            Waits.until { report.isFinishing }
            assertEquals(HourlyBreadUsageReportActivity.RESULT_SAVED, shadowOf(report).resultCode)
            // Names are sorted so storage order does not matter. Exactly these two show that the
            // cancelled run stored nothing and Save stored "Week 51".
            assertEquals(listOf("Week 50", "Week 51"), SalesReportManager.getSalesReportsWithFilenames(context).map { it.second.name }.sorted())
            // Only checks that the portal got at least one request; which paths were called is not
            // checked.
            assertTrue(requests.toString(), requests.isNotEmpty())
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            portal.stop(0)
        }
    }

    /** Save while the portal refuses the store's settings: the saving dialog closes and the offline warning shows. */
    @Test
    fun aSaveThePortalRefusesClosesTheSavingDialogAndWarnsOffline() {
        // Same free-port loopback server as above, but answering by path.
        val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        portal.createContext("/") { exchange ->
            val bytes = """{"statusCode":200,"results":[]}""".toByteArray()
            // Only paths ending in /preppingsettings get a 500 with length -1, which means no
            // body. Every other path gets the 200 JSON.
            if (exchange.requestURI.path.endsWith("/preppingsettings")) {
                exchange.sendResponseHeaders(500, -1)
            } else {
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
            // Here the body is not closed through use, so the exchange must be closed explicitly
            // to end each response.
            exchange.close()
        }
        portal.start()
        try {
            // This sign-on passes no settings JSON, unlike the tablet test.
            StartHost.signOn("http://127.0.0.1:${portal.address.port}/", "0042")
            SalesReportManager.saveSalesReport(context, SalesReportModel.manualSalesReportInstance("Lunch sales"))
            val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
                Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_MANUAL_SALES_DATA")).setup().get()
            val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as SalesReportsFragment
            // Save is tapped on the list screen's own toolbar, not in an editor.
            Touch.tap(StartHost.withText(screen.requireView(), settings.getString(R.string.save))!!)
            // The safe cast yields null for any other dialog type, so the wait ends only when an
            // AlertDialog is showing. It is awaited because the refusal arrives from the server
            // thread.
            Waits.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val warning = ShadowDialog.getLatestDialog() as AlertDialog
            // The warning's text is read from the platform message view, android.R.id.message.
            assertEquals(settings.getString(R.string.the_internet_connection_appears_to_be_offline_),
                warning.findViewById<TextView>(android.R.id.message)?.text?.toString())
            // The saving dialog is checked as a DialogFragment: none may remain in the activity's
            // fragment manager.
            assertTrue(settings.supportFragmentManager.fragments.toString(),
                settings.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
        } finally {
            portal.stop(0)
        }
    }
}
