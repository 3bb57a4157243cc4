/*
 * Tests how PreppingThawingManager turns posted prepping and thawing settings into a week's
 * schedule, and when an unscheduled prepping counts as complete. setUp sets the application
 * context, starts the app pieces and sets the current store numbers to "1234", the store number
 * the second test passes to the DAOs and the manager. tearDown clears shared preferences and
 * resets those globals. The products and day helpers build PreppingSettingsModel fixtures. The
 * first test feeds them through SettingsPostedCallback and then reads the week back with
 * buildWeekSchedule.
 */
package com.bridabex.goops.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.entity.PreppingSettings.PreppingArray
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import com.bridabex.goops.entity.PreppingSettings.ProductsPercentage
import com.bridabex.goops.entity.PreppingSettings.ThawingArray
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreppingThawingManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
    }

    @After
    fun tearDown() {
        // Clearing preferences drops the etag and settings that the callback stored.
        AppSharedPreferences.get(context).clear()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    /**
     * Makes one ProductsPercentage per key and sets only its key.
     */
    private fun products(vararg keys: String) = ArrayList(keys.map { key -> ProductsPercentage().also { it.key = key } })

    /**
     * A day has a single prepping entry, with id "Prep", that lists every prepped key, and all of
     * its entries share one time.
     */
    private fun day(day: Int, time: String, prepped: List<String>, thawed: List<String>) = PreppingSettingsModel().also {
        it.day = day
        it.preppingArray = arrayListOf(PreppingArray().also { prep ->
            prep.preppingId = "Prep"; prep.preppingTime = time; prep.productsArray = products(*prepped.toTypedArray())
        })
        // Each thawed key gets its own ThawingArray, so two thawed products would make two thawing
        // entries.
        it.thawingArray = ArrayList(thawed.map { key -> ThawingArray().also { thaw ->
            thaw.thawingId = "Thaw"; thaw.thawingTime = time; thaw.productsArray = products(key)
        } })
    }

    @Test
    fun postedSettingsBecomeTheWeeksScheduleWithThePredictedQuantities() {
        // Collects whatever the callback hands back, so the test can check that exactly one action
        // was produced.
        val results = ArrayList<Any>()
        // Tuesday comes before Monday here, so the expected order proves that the schedule is
        // sorted rather than kept in input order.
        val settings = arrayListOf<Any>(day(Calendar.TUESDAY, "7:00 AM", listOf("tomato"), emptyList()),
            day(Calendar.MONDAY, "9:00 AM", listOf("tomato", "lettuce"), listOf("bread")))
        // the portal answers the post with the week's predictions
        val predictions = arrayListOf<Any>(hashMapOf("day" to Calendar.MONDAY, "key" to "tomato", "value" to 3.2))
        // Invokes the callback as a portal reply would, with null as its first argument and the
        // predictions as its second.
        SettingsPostedCallback({ results.add(it) }, "etag-7", context, settings).invoke(null, predictions)

        assertTrue(results.single() is PreppingThawingManager.DefaultAction)
        assertEquals("etag-7", AppSharedPreferences.getInstance(context).getPrepSettingsEtag())

        // A Tuesday at 8:00, which the week is built around.
        val tuesday = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 8, 0) }.time
        val (week, position) = PreppingThawingManager.buildWeekSchedule(context, tuesday, null)
        // by day and time, then prepping before thawing at the same time
        assertEquals(listOf("2 Prepping", "2 Thawing", "3 Prepping"), week.map { "${it.date} ${it.activity}" })
        // Index 2 is the first Tuesday entry, the weekday of the date passed in.
        assertEquals(2, position)
        // a predicted count is rounded up; a product without a prediction gets one
        assertEquals(mapOf("tomato" to 4, "lettuce" to 1), week[0].products)
        // The prediction is keyed to Monday only, so Tuesday's tomato falls back to the default of
        // one.
        assertEquals(mapOf("tomato" to 1), week[2].products)
    }

    @Test
    fun anUnscheduledPreppingIsCompletedOnceItsItemIs() {
        // Uses the app's database singleton, the same one whose DAOs are handed to
        // completeScheduledItemIfReady.
        val database = AppDatabase.getAppDatabase(context)
        val unscheduled = database.unscheduledPreppingDao()
        // Registers an unscheduled prepping under key "adhoc" for the test's store.
        unscheduled.saveUnscheduledInStorage(UnscheduledPrepping().apply { key = "adhoc"; storeNumber = "1234" })
        // The first save is a new item with a quantity of 2.0 and no date, which is not enough for
        // completion.
        PreppingThawingManager.saveThawingItem(context, "adhoc", "tomato", 2.0, null, 1.0, null, isNewItem = true, isManuallyChanged = false)
        assertFalse(PreppingThawingManager.completeScheduledItemIfReady("1234", "adhoc", database.preppingThawingScheduleDao(), unscheduled, context))

        // the second save finds the item by its inventory key and completes it
        PreppingThawingManager.saveThawingItem(context, "adhoc", "tomato", null, Date(), 1.0, null, isNewItem = false, isManuallyChanged = false)

        // There is still a single item, so the second save updated the first instead of adding a
        // row.
        assertEquals(1, database.preppingThawingItemDao().getAllPreppingThawingItem("adhoc", "1234").size)
        assertTrue(PreppingThawingManager.completeScheduledItemIfReady("1234", "adhoc", database.preppingThawingScheduleDao(), unscheduled, context))
        // Completing the item also removes the unscheduled prepping record for that key.
        assertEquals(emptyList<UnscheduledPrepping>(), unscheduled.fetchUnscheduledByRevision("1234", "adhoc"))
    }
}
