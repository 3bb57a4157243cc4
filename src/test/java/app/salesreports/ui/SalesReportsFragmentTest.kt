package app.salesreports.ui

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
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
 * Manual sales data (sales report settings): the store's saved sales reports are listed by their dates; signed in with the
 * portal's tokens, a new report is added and saved.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SalesReportsFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppSharedPreferences.get(context).clear()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        TokenStore.loadToken(context).saveToken(context, null)
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        StartHost.endAppStart()
    }

    @Test
    fun theStoresSavedSalesReportIsListedByItsDates() {
        AppSharedPreferences.get(context).setCurrentStore("{\"number\":\"0042\",\"numberStripped\":\"42\"}")
        SubWayApplication.setCurrentStoreNumbers("0042", "42")
        val report = SalesReportModel.manualSalesReportInstance("Lunch sales")
        SalesReportManager.saveSalesReport(context, report)

        // As the sales report settings' USER_DEFAULTS_MANUAL_SALES_DATA item opens it (SettingsFragment.openNestedScreen).
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_MANUAL_SALES_DATA")).setup().get()
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as SalesReportsFragment
        val shown = StartHost.laidOutTexts(screen.requireView())
        // A phone's row names the report by its date range.
        assertTrue(shown.toString(), "${report.from} - ${report.to}" in shown)
        // Its toolbar's buttons show their words.
        assertTrue(shown.toString(), shown.containsAll(listOf(R.string.cancel, R.string.save).map { settings.getString(it) }))
    }

    /**
     * On a tablet signed in with the portal's tokens, from the app's start: Settings, then its Suggestions and Manual sales
     * report by touch; New manual sales report, a name and OK open the new report, whose Save stores it under that name and
     * sends the store's settings to the portal (on this machine, through the server setting).
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun signedInWithTokensANewManualSalesReportIsAddedAndSaved() {
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        portal.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            val bytes = """{"statusCode":200,"results":[]}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        portal.start()
        try {
            StartHost.signOn("http://127.0.0.1:${portal.address.port}/", "1234", """{"prepping":{"enabled":true}}""")
            val main = StartHost.launch() as SubOpsMainActivity

            StartHost.tapSideMenuRow(main, context.getString(R.string.settings))
            val settings = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.first { it is SettingsFragment }
            fun row(list: Int, name: String): View = settings.requireView().findViewById<RecyclerView>(list).let { rows ->
                (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
            }
            Touch.tap(row(R.id.recyclerViewSettingsList, context.getString(R.string.suggestions)))
            Touch.tap(row(R.id.recyclerViewSettingsDetails, context.getString(R.string.settings_manual_sales_report)))
            val nested = Robolectric.buildActivity(SettingsNestedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val add = StartHost.withText(nested.window.decorView, context.getString(R.string.new_manual_sales_report))
            assertTrue(StartHost.visibleTexts(nested).toString(), add != null)
            Touch.tap(add!!)
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            prompt.findViewById<EditText>(R.id.txt_sales_report_name)!!.setText("Week 51")
            Touch.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE))

            val report = Robolectric.buildActivity(HourlyBreadUsageReportActivity::class.java,
                shadowOf(nested).nextStartedActivityForResult.intent).setup().get()
            Touch.tap(report.findViewById(R.id.rightButton))
            Waits.until { report.isFinishing }
            assertEquals(HourlyBreadUsageReportActivity.RESULT_SAVED, shadowOf(report).resultCode)
            assertEquals(listOf("Week 51"), SalesReportManager.getSalesReportsWithFilenames(context).map { it.second.name })
            assertTrue(requests.toString(), requests.isNotEmpty())
        } finally {
            portal.stop(0)
        }
    }
}
