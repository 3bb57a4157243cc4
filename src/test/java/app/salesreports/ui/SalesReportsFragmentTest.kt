package app.salesreports.ui

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.manager.SalesReportManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Manual sales data (sales report settings): the store's saved sales reports are listed by their dates. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SalesReportsFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppSharedPreferences.get(context).clear()
        SubWayApplication.setCurrentStoreNumbers(null, null)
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
}
