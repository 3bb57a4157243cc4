/*
 * Checks the production report summaries built from a stored report and the two inventory counts
 * it links to. The inventory module is initialised with reflective proxies for its host providers,
 * and only the list state returns real data (the store, and that it is loaded). The test stores a
 * morning count, an evening count and a report entity pointing to both. It then reads the first
 * emitted summary list by idling the main looper until a value arrives.
 */
package com.bridabex.inventory.repository

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.data.entity.BriroBexReportEntity
import app.inventory.model.Inventory
import app.inventory.model.NomeInventoryItem
import app.inventory.model.StoreConfig
import app.repository.AppConfig
import app.repository.ListState
import app.repository.Logger2
import app.repository.ReportRepository2
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.service.InventoryEnvironment
import kotlinx.coroutines.runBlocking
import model.ItemKind
import model2.NumberHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date
import java.util.TimeZone

/** The daily production report list: each stored report's morning count turns into packages sold, sales and waste. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BriroBexReportSummariesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val day = Date(1_709_323_200_000)
    /**
     * The store uses the UTC time zone and location "L1", so only items counted at L1 belong to
     * it.
     */
    private val store = StoreConfig("T9", "987", "L1", "Main", TimeZone.getTimeZone("UTC"), emptySet(), NumberHolder(), 0)

    /** The host's providers, as the app hands them in; the report list asks only for the session's store. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> host(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    /**
     * Initialises the module once per test instance; the list state proxy answers getState with
     * the store, isLoaded with true, and any other call with an empty list.
     */
    private val module: InventoryModule = run {
        InventoryModule.initialize(
            app, InventoryEnvironment("https://zy.test/", "https://nome.test/", false),
            host(AppConfig::class.java) { "" },
            host(ListState::class.java) { if (it == "getState") store else if (it == "isLoaded") true else emptyList<StoreConfig>() },
            host(ReportRepository2::class.java) { null },
            host(Logger2::class.java) { null },
        )
        // getInstance is only non-null after initialize, so this must run after the call above.
        InventoryModule.getInstance()!!
    }

    // The database stays open: it is the module's process-wide instance.
    @After
    fun tearDown() = InventoryModule.deinitialize()

    /**
     * Carried, made, bad labels and counted are the inputs to the sold arithmetic checked in the
     * test.
     */
    private fun item(id: String, subLocation: String, price: Double, carried: Int, made: Int, bad: Int, counted: Int) =
        NomeInventoryItem(itemId = id, variantParentId = null, subLocationKey = subLocation, price = price, currency = "USD",
            carriedOverFromPreviousDay = carried, made = made, badLabels = bad, count = counted, dateCreated = day, dateUpdated = day)

    /**
     * Wraps items in a production inventory for tenant T9 and store 987 on the test day; the key
     * is what the report entity links to.
     */
    private fun count(key: String, vararg items: NomeInventoryItem) = Inventory(key = key, tenantId = "T9", storeNumber = "987",
        deadlineDate = day, cutoffDate = day, productType = ItemKind.NomeItem, feature = "production", reportDate = day,
        inventoryItems = items.toMutableList())

    /**
     * Observes forever and pumps the main looper until a value arrives, waiting at most ten
     * seconds; the !! fails if nothing came.
     */
    private fun <T> LiveData<T>.firstValue(): T {
        var value: T? = null
        observeForever { value = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        return value!!
    }

    @Test
    fun soldIsCarriedPlusMadeLessBadLabelsAndWhatIsLeftAndOnlyTheStoresLocationCounts() {
        runBlocking {
            // The morning count M1 includes a cake at L2, which must not count for the L1 store.
            module.inventoryRepository.insertOrUpdateInventory(count("M1",
                item("bread", "L1", 1.5, carried = 3, made = 10, bad = 1, counted = 4),
                item("soup", "L1", 2.0, carried = 0, made = 5, bad = 0, counted = 1),
                item("cake", "L2", 9.0, carried = 0, made = 50, bad = 0, counted = 0)))
            // The evening count W1 holds only bread, with 2 left.
            module.inventoryRepository.insertOrUpdateInventory(count("W1", item("bread", "L1", 1.5, 0, 0, 0, counted = 2)))
            // The report's third and fourth fields link it to M1 and W1; status 2, with the same
            // tenant, store, location and day as the counts.
            InventoryDatabase.getInstance(app).briroBexDao.insertReport(BriroBexReportEntity("R1", null, "M1", "W1", null,
                "T9", "987", "L1", day, day, 2, null, null, 0, day, day))
        }

        val summary = module.briroBexReportRepository.getReportSummariesBetweenDates(listOf(store), day, day).firstValue().single()

        // Bread is 3 + 10 − 1 − 4 = 8 and soup is 0 + 5 − 0 − 1 = 4; the cake at L2 is left out.
        assertEquals(8 + 4, summary.totalPackagesSold)
        // 8 × 1.5 + 4 × 2.0 = 20.0.
        assertEquals(8 * 1.5 + 4 * 2.0, summary.totalSales!!, 0.001)
        // The waste of 2 equals the bread left in the evening count W1.
        assertEquals(2, summary.totalThrowAway)
        assertEquals(null, summary.totalCarryOver)
        assertEquals("USD", summary.currency)
        assertEquals("Main", summary.locationName)
    }
}
