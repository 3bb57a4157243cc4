/*
 * Runs the production reports screens against a started InventoryModule and its Room database.
 * startInventory initializes the module with dynamic proxies for its interfaces. listReports
 * inserts rows for today, adds BriroBexReportsFragment to Host, and polls the main looper until
 * the RecyclerView has items. The phone test adds BriroBexReportsMobileFragment to PhoneHost,
 * waits for dates in its Compose semantics tree, selects two reports and exports them. Both hosts
 * implement the listeners the fragments call and record the opened or exported reports; tearDown
 * deinitializes the module after each test.
 */
package com.bridabex.goops.views.fragments.brirobex

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SyncCallback
import app.data.entity.BriroBexReportEntity
import app.inventory.model.BriroBexReport
import app.inventory.model.Inventory
import app.inventory.model.NomeLocationStatus
import app.inventory.model.StoreConfig
import app.repository.AppConfig
import app.repository.ListState
import app.repository.Logger2
import app.repository.ReportRepository2
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.BriroBexReportsExportAdapter
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.start.root
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.service.InventoryEnvironment
import com.bridabex.inventory.truncateToDate
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import model.ItemKind
import model.Status2
import model2.NumberHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme2.ZYTheme
import java.lang.reflect.Proxy
import java.util.Date
import java.util.TimeZone

/** Reports: the production reports screen lists the store's reports of the last days, and a tap opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BriroBexReportsFragmentTest {

    /** The main screen's part the reports talk to: it records the report the user opens. */
    class Host : FragmentActivity(), BriroBexReportsFragment.ProductionReportsListener, SyncCallback {
        /**
         * Null until a row click reaches onBriroBexReportClicked, which keeps the report and
         * ignores the store config.
         */
        var opened: BriroBexReport? = null
        override fun onBriroBexReportClicked(storeConfig: StoreConfig?, report: BriroBexReport?) { opened = report }
        override fun onReportsSelectedForExport(reports: List<BriroBexReport>) {}
        override fun onSyncTriggered(isNotifiable: Boolean, isSchedulerSync: Boolean) {}
    }

    /** The phone's main screen: it records the reports the user exports. */
    class PhoneHost : FragmentActivity(), BriroBexReportPickerDialogFragment.ProductionReportPickerListener,
        BriroBexReportsMobileFragment.ProductionReportsListener, SyncCallback {
        /**
         * Null until the export action hands over the selected reports.
         */
        var exported: List<BriroBexReport>? = null
        override fun onReportSelected(storeConfig: StoreConfig, report: BriroBexReport?) {}
        override fun onPickerClosed() {}
        override fun onReportsPicked() {}
        override fun onReportsSelectedForExport(reports: List<BriroBexReport>) { exported = reports }
        override fun onSyncTriggered(isNotifiable: Boolean, isSchedulerSync: Boolean) {}
    }

    /**
     * Tenant T9, store 987 and location L1 named Main match the rows the tests insert; the tablet
     * row shows location and name as L1 - Main.
     */
    private val store = StoreConfig("T9", "987", "L1", "Main", TimeZone.getDefault(), emptySet(), NumberHolder(), 0)

    /**
     * Every method of the proxied interface returns answer applied to the method's name, whatever
     * arguments it gets.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> host(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    /**
     * Deinitializes the module after each test, since startInventory initializes it again.
     */
    @After
    fun tearDown() = InventoryModule.deinitialize()

    @Test
    fun todaysReportIsListedAndTappingItOpensIt() {
        // R1 is a report for T9, store 987 and location L1, with status value 2 and today in each
        // of its dates.
        val (host, list) = listReports { today ->
            InventoryDatabase.getInstance(application).briroBexDao.insertReport(BriroBexReportEntity("R1", null, null, null, null,
                "T9", "987", "L1", today, today, 2, null, null, 0, today, today))
        }

        val row = list.getChildAt(0)
        assertEquals("L1 - Main", row.findViewById<TextView>(ResourceIds.text_daily_production_location_name).text.toString())
        // The click goes through the adapter to Host.onBriroBexReportClicked, which keeps the
        // report whose key is checked.
        row.performClick()
        assertEquals("R1", host.opened!!.key)
    }

    @Test
    fun aSubmittedReportWhoseMorningCountWasSubmittedOnlyForAnotherLocationIsListedWithoutATime() {
        // Inventory M1 has a location status submitted only for L2.
        val (_, list) = listReports { today ->
            InventoryModule.getInstance()!!.inventoryRepository.insertOrUpdateInventory(Inventory(key = "M1", tenantId = "T9", storeNumber = "987",
                deadlineDate = today, cutoffDate = today, productType = ItemKind.NomeItem, feature = "production", reportDate = today,
                locationStatuses = mutableListOf(NomeLocationStatus(locationNumber = "L2", reportDate = today, reportKey = "R2",
                    submittedBy = "Ann", submittedAt = today, firstSubmittedAt = today))))
            // R1 for L1 points at M1 and is Submitted, with today as its submit time and Ann as
            // submitter.
            InventoryDatabase.getInstance(application).briroBexDao.insertReport(BriroBexReportEntity("R1", null, "M1", null, null,
                "T9", "987", "L1", today, today, Status2.Submitted.code, today, "Ann", 0, today, today))
        }

        val row = list.getChildAt(0)
        assertEquals("L1 - Main", row.findViewById<TextView>(ResourceIds.text_daily_production_location_name).text.toString())
        // The time stays empty because M1 records a submission only for L2, not for R1's L1.
        assertEquals("", row.findViewById<TextView>(ResourceIds.text_daily_production_submitted_at).text.toString())
    }

    /** Starts the inventory module for the store as the app does, and gives today. */
    private fun startInventory(host: android.app.Activity): Date {
        // Sets the app context and initializes Realm before the module is initialized.
        SubWayApplication.appContext = host.application
        Realm.init(host)
        // AppConfig answers an empty string for every method, and ListState answers store for
        // getState, true for isLoaded and an empty list otherwise. ReportRepository2 and Logger2
        // answer null.
        InventoryModule.initialize(host.application, InventoryEnvironment("https://zy.test/", "https://nome.test/", false),
            host(AppConfig::class.java) { "" },
            host(ListState::class.java) { if (it == "getState") store else if (it == "isLoaded") true else emptyList<StoreConfig>() },
            host(ReportRepository2::class.java) { null }, host(Logger2::class.java) { null })
        // Today is the module's own now() passed through truncateToDate, so the inserted rows use
        // the module's clock.
        return InventoryModule.now().truncateToDate()
    }

    /** Stores what insert puts in the database for today, opens the reports screen and lays out its list. */
    private fun listReports(insert: suspend Host.(Date) -> Unit): Pair<Host, RecyclerView> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val today = startInventory(host)
        // insert is a suspend function with Host as receiver, so runBlocking waits until the rows
        // are stored before the screen opens.
        runBlocking { host.insert(today) }

        val reports = BriroBexReportsFragment().apply {
            // The store travels as a Serializable argument under
            // ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG.
            arguments = Bundle().apply { putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", store) }
        }
        // commitNow attaches the fragment and creates its view before requireView reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, reports).commitNow()
        val list = reports.requireView().findViewById<RecyclerView>(ResourceIds.recycler_daily_production_reports)
        val deadline = System.currentTimeMillis() + 10_000
        // The list fills from background work, so the main looper is idled and the thread yields
        // until an item shows or 10 s pass; past the deadline the test goes on and its own checks
        // fail.
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        // An exact 1000 by 2000 measure and layout make the RecyclerView bind its rows; without
        // them getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return host to list
    }

    @Test
    fun onAPhoneOnlySubmittedReportsTappedInSelectModeAreExported() {
        val host = Robolectric.buildActivity(PhoneHost::class.java).setup().get()
        // The app's start sets its theme, then builds the schemes that the phone screen's buttons read.
        host.application.setTheme(R.style.Default)
        ZYTheme.initSchemes(host.application)
        val today = startInventory(host)
        // 86,400,000 ms is one day (24 × 60 × 60 × 1000), so R2 carries the previous day's dates.
        val yesterday = Date(today.time - 86_400_000)
        runBlocking {
            val dao = InventoryDatabase.getInstance(host.application).briroBexDao
            // R1 is today's report with status value 2 and no submit date; R2 is yesterday's, with
            // status value 5 and one more date set.
            dao.insertReport(BriroBexReportEntity("R1", null, null, null, null, "T9", "987", "L1", today, today, 2, null, null, 0, today, today))
            dao.insertReport(BriroBexReportEntity("R2", null, null, null, null, "T9", "987", "L1", yesterday, yesterday, 5, yesterday, null, 0, yesterday, yesterday))
        }

        val reports = BriroBexReportsMobileFragment().apply {
            arguments = Bundle().apply { putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", store) }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, reports).commitNow()
        // Each report shows its date in the adapter's format, and the taps below find the reports
        // by these texts.
        val started = BriroBexReportsExportAdapter.getDateFormat().format(today)
        val submitted = BriroBexReportsExportAdapter.getDateFormat().format(yesterday)
        val deadline = System.currentTimeMillis() + 10_000
        // Collects the texts of the Compose semantics tree under the fragment's view, or an empty
        // list when no Compose root is found.
        fun shown() = root(reports.requireView())?.let { composeTexts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // Polls for up to 10 s until both dates are shown.
        while (!shown().containsAll(listOf(started, submitted)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }

        // The select menu item puts the list into select mode, the two taps select both reports,
        // and export hands the choice to PhoneHost.
        shadowOf(host).clickMenuItem(R.id.action_select_daily_production_reports)
        Touch.tap(reports.requireView(), started)
        Touch.tap(reports.requireView(), submitted)
        shadowOf(host).clickMenuItem(R.id.action_export_daily_production_reports)

        // Only R2 comes back although both reports were tapped, as the test's name says: only
        // submitted reports are exported.
        assertEquals(listOf("R2"), host.exported!!.map { it.key })
    }
}
