/*
 * Tests the unscheduled prep dialog. Each test shows AddUnschedulePreppingFragment over a bare
 * AppCompatActivity for a fixed Monday, with PreppingProducts seeded so the list holds Lettuce and
 * Tomato. The tests drive its switches, search, type label and time picker, then press Save and
 * read the unsynced unscheduled preps from the Room database. rows lays the RecyclerView out so
 * its child rows exist, and unsaved is the query every save check compares against. tearDown
 * deletes the products and resets the shared preferences, server environment, store numbers and
 * appContext, so none of them leak into other tests.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.repository.PreppingThawingRepository
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.server.Environment
import com.bridabex.goops.utilities.TerminalPreferences
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date

/** Prepping: an unscheduled prep of the items switched on is saved for the store from the add-unscheduled dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class AddUnschedulePreppingFragmentTest {

    /**
     * The same Application instance serves setUp, tearDown and every database lookup.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        // the item images are named under the server environment's address
        TerminalPreferences.getValue(context).setServerEnvironment(Environment.production())
        // These seeded products are the two items every list check expects: Lettuce and Tomato.
        PreppingProducts.add(context)
    }

    @After
    fun tearDown() {
        PreppingProducts.deleteAll()
        AppSharedPreferences.get(context).clear()
        // Null undoes the production environment set in setUp.
        TerminalPreferences.getValue(context).setServerEnvironment(null)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    private fun showDialog(): AddUnschedulePreppingFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the environment's holder reports to Crashlytics; Firebase starts after the activity, whose start
        // its session tracker cannot report under Robolectric
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Calendar.set fixes the date and the hour and minute only; the seconds and milliseconds
        // stay those of the current time.
        val monday = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 4, 9, 0) }.time
        val dialog = AddUnschedulePreppingFragment.newInstance(monday)
        dialog.show(activity.supportFragmentManager, "unscheduled")
        // Idling the looper lets the dialog create its view before tests call requireView().
        ShadowLooper.idleMainLooper()
        return dialog
    }

    private fun rows(dialog: AddUnschedulePreppingFragment): List<android.view.View> {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // measure(0, 0) passes unspecified specs, and layout gives the list a 1000×1000 area;
        // without them the RecyclerView has no child rows and the map is empty.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rowNames(dialog: AddUnschedulePreppingFragment) =
        rows(dialog).map { it.findViewById<TextView>(R.id.prepping_thawing_item_name_text_view).text.toString() }

    /**
     * orEmpty turns a null result into an empty list, so size and single still work.
     */
    private fun unsaved() = AppDatabase.getAppDatabase(context).unscheduledPreppingDao().fetchUnsyncedUnscheduledPrepping(0).orEmpty()

    @Test
    fun theSwitchedOnItemsAreSavedAsOneUnscheduledPrepOfTheStore() {
        val dialog = showDialog()
        // single fails if no row, or more than one row, is named Tomato.
        val row = rows(dialog).single { it.findViewById<TextView>(R.id.prepping_thawing_item_name_text_view).text == "Tomato" }
        row.findViewById<SwitchCompat>(R.id.prepping_thawing_item_ischecked_switch).isChecked = true
        // The typed name is saved as the prep's type, which is how the saved row is found below.
        dialog.requireView().findViewById<TextView>(R.id.prepping_name_edit_text).text = "Lunch rush"

        dialog.requireView().findViewById<TextView>(R.id.btnSave).performClick()
        // Idling lets any work the Save posted run before the database is read.
        ShadowLooper.idleMainLooper()

        val saved = unsaved().single { it.type == "Lunch rush" }
        assertEquals("Prepping", saved.activity)
        assertEquals("1234", saved.storeNumber)
        // one count row per product, under the prep's key
        val counts = AppDatabase.getAppDatabase(context).preppingThawingItemDao().getAllPreppingThawingItem(saved.key, "1234")
        // Only Tomato was switched on, so exactly one count row, keyed "tomato", is expected.
        assertEquals(listOf("tomato"), counts.map { it.inventoryKey })
    }

    @Test
    fun theTimePickedForThePrepIsTheTimeItIsSavedWith() {
        val dialog = showDialog()
        rows(dialog).single { it.findViewById<TextView>(R.id.prepping_thawing_item_name_text_view).text == "Tomato" }
            .findViewById<SwitchCompat>(R.id.prepping_thawing_item_ischecked_switch).isChecked = true
        dialog.requireView().findViewById<TextView>(R.id.prepping_name_edit_text).text = "Evening batch"
        // Tapping the time label opens a TimePickerDialog, which ShadowDialog records as the
        // latest dialog.
        dialog.requireView().findViewById<TextView>(R.id.time).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 14:30 is given in 24-hour form; the saved time is expected as "02:30 PM", in 12-hour
        // form with a leading zero.
        picker.updateTime(14, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        dialog.requireView().findViewById<TextView>(R.id.btnSave).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("02:30 PM", unsaved().single { it.type == "Evening batch" }.time)
    }

    @Test
    fun savingWithNoItemSwitchedOnSavesNothingAndAsksForAnItem() {
        val dialog = showDialog()
        // The count is taken before and after, so the test checks only that this Save adds no row.
        val before = unsaved().size
        dialog.requireView().findViewById<TextView>(R.id.btnSave).performClick()

        assertEquals(before, unsaved().size)
        assertEquals(context.getString(R.string.please_select_at_least_one_item), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun switchingAllItemsOnAndOffAgainLeavesNoneSwitchedOnOrSaved() {
        val dialog = showDialog()
        val all = dialog.requireView().findViewById<SwitchCompat>(R.id.allSwitch)
        // The first click switches every row on; the second click below switches them all off
        // again.
        all.performClick()
        assertTrue(rows(dialog).all { it.findViewById<SwitchCompat>(R.id.prepping_thawing_item_ischecked_switch).isChecked })
        all.performClick()
        assertTrue(rows(dialog).none { it.findViewById<SwitchCompat>(R.id.prepping_thawing_item_ischecked_switch).isChecked })

        val before = unsaved().size
        dialog.requireView().findViewById<TextView>(R.id.btnSave).performClick()
        assertEquals(before, unsaved().size)
        assertEquals(context.getString(R.string.please_select_at_least_one_item), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theListKeepsTheItemsWhoseNameHoldsTheSearchTextInAnyCase() {
        val dialog = showDialog()
        val search = dialog.requireView().findViewById<SearchView>(R.id.searchView)
        assertEquals(listOf("Lettuce", "Tomato"), rowNames(dialog))

        // The upper-case "TOM" still matches "Tomato", so the filter ignores case; false sets the
        // query without submitting it.
        search.setQuery("TOM", false)
        assertEquals(listOf("Tomato"), rowNames(dialog))
        // An empty query brings back the full list.
        search.setQuery("", false)
        assertEquals(listOf("Lettuce", "Tomato"), rowNames(dialog))
    }

    @Test
    fun theTypeLabelTurnsToThawingWhichListsTheThawingScheduleItemsOnly() {
        // the store's thawing schedule holds lettuce only
        PreppingThawingManager.saveSettings(context,
            """[{"activity":"Thawing","type":"Morning","time":"7:00 AM","date":"2","products":{"lettuce":1.0}}]""")
        val dialog = showDialog()
        // Tapping the type label turns the dialog to Thawing, whose list holds only the items of
        // the thawing schedule saved above.
        dialog.requireView().findViewById<TextView>(R.id.type_text_view).performClick()
        assertEquals(listOf("Lettuce"), rowNames(dialog))

        // single works here because Lettuce is the only item listed.
        rows(dialog).single().findViewById<SwitchCompat>(R.id.prepping_thawing_item_ischecked_switch).isChecked = true
        dialog.requireView().findViewById<TextView>(R.id.prepping_name_edit_text).text = "Thaw run"
        dialog.requireView().findViewById<TextView>(R.id.btnSave).performClick()

        assertEquals("Thawing", unsaved().single { it.type == "Thaw run" }.activity)
    }

    @Test
    fun theDailyScheduleUnscheduledActionOpensThisDialogForToday() {
        // the prepping and settings repositories the app's start hands to the screens
        val db = AppDatabase.getAppDatabase(context).apply { clearAllTables() }
        // These are private static fields of SubWayApplication, set by reflection under their
        // declared names; the null receiver marks them as static. The plain test Application never
        // fills them.
        SubWayApplication::class.java.getDeclaredField("preppingThawingRespoitory").apply { isAccessible = true }
            .set(null, PreppingThawingRepository(db.preppingThawingItemDao(), db.preppingThawingScheduleDao()))
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(db.agendaDao()))
        val screen = Robolectric.buildActivity(PreppingThawingDailyScheduleFragmentTest.Host::class.java).setup()
        // try/finally makes sure the screen is destroyed even when an assertion fails.
        try {
            if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
            // The schedule takes its day from the "ARGUMENT_DATE" argument, here today.
            val today = PreppingThawingDailyScheduleFragment().apply { arguments = Bundle().apply { putSerializable("ARGUMENT_DATE", Date()) } }
            screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, today).commitNow()

            shadowOf(screen.get()).clickMenuItem(R.id.action_unscheduled)
            ShadowLooper.idleMainLooper()

            // The dialog is found by the tag pageName, under which the menu action shows it.
            val dialog = screen.get().supportFragmentManager.findFragmentByTag(AddUnschedulePreppingFragment.pageName) as AddUnschedulePreppingFragment
            assertEquals(listOf("Lettuce", "Tomato"), rowNames(dialog))
        } finally {
            // the schedule's once-a-second refresh ends with its screen
            screen.destroy()
        }
    }
}
