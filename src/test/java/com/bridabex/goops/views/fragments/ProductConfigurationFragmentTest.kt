/*
 * Tests three prepping settings screens, each opened by openNested in SettingsNestedActivity under
 * an extra key, after PreppingProducts.add has seeded the products. Each test finds its fragment
 * by tag, taps through it with Touch and asserts on the texts that StartHost reports. tearDown
 * empties Realm and the Room database and clears the current store, so every test starts from no
 * data.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.model.Record
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.views.activities.PreppingSettingsFragment
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Products configuration (prepping settings): the store's prepping products are listed under their group to be configured;
 * Adjust prepping schedule: Add opens the schedule dialog, whose new schedule is listed and opens again from its row's Edit.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class ProductConfigurationFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Record rows are deleted on their own here because PreppingProducts.deleteAll covers only
     * Store, Product and ProductMeasure, and the schedule test adds a Record.
     */
    @After
    fun tearDown() {
        PreppingProducts.deleteAll()
        RealmService.getInstance().deleteAll(Record::class.java)
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /** The prepping settings' item [key] opened, as SettingsFragment.openNestedScreen opens it. */
    private fun openNested(key: String): SettingsNestedActivity {
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", key)).setup().get()
        // Idling the main looper runs the work the activity has posted before callers look its
        // fragment up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return settings
    }

    @Test
    fun theStoresPreppingProductsAreListed() {
        PreppingProducts.add(context)

        // The extra's value picks the products configuration screen, and the cast fails the test
        // if another fragment is attached under that tag.
        val settings = openNested("USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION")
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as ProductConfigurationFragment
        val shown = StartHost.laidOutTexts(screen.requireView())
        // Passing the shown texts as the message makes a failure list what was actually laid out.
        assertTrue(shown.toString(), shown.containsAll(listOf("Lettuce", "Tomato")))
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun addOpensTheScheduleDialogWhoseSavedScheduleIsListedAndEditOpensItAgain() {
        PreppingProducts.add(context)
        // the store's record of the products' category, as its sync stores it
        val vegetables = context.resources.getStringArray(R.array.category_types)[0]
        RealmService.getInstance().insertOrUpdate(Record().apply { setId(1); setKey(vegetables); setName(vegetables) })
        // The licensing entry is keyed by 1234, the store number PreppingProducts.add set as
        // current, and it enables prepping.
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"prepping":{"enabled":true}}}]"""))

        val settings = openNested("USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE")
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as PreppingSettingsFragment
        // The fragment manager is read again on each call, so after Save and Edit this returns
        // whichever dialog is attached under the tag at that moment.
        fun dialog() = settings.supportFragmentManager.findFragmentByTag("addEditPreppingSettingFragment") as PreppingSettingsDialog

        Touch.tap(screen.requireView().findViewById(R.id.add_button))
        val items = dialog().requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // The test expects Lettuce as the first row, although it was inserted second, with id 8.
        val lettuce = items.getChildAt(0)
        assertTrue("Lettuce" in StartHost.laidOutTexts(lettuce).joinToString())
        Touch.tap(lettuce.findViewById(R.id.prepping_thawing_item_ischecked_switch))
        dialog().requireView().findViewById<EditText>(R.id.prepping_name_edit_text).setText("Lunch prep")
        Touch.tap(dialog().requireView().findViewById(R.id.btnSave))

        val list = screen.requireView().findViewById<RecyclerView>(R.id.preppingScheduleRecyclerView)
        assertTrue(StartHost.withText(list, "Lunch prep") != null)
        // The row's Edit view is found by its string; the !! fails the test if no such view
        // exists.
        Touch.tap(StartHost.withText(list, settings.getString(R.string.edit_action))!!)
        assertEquals("Lunch prep", dialog().requireView().findViewById<EditText>(R.id.prepping_name_edit_text).text.toString())
    }

    @Test
    fun thePreviewListsTheScheduleByWeekday() {
        PreppingProducts.add(context)
        // the stored schedule: the earlier time on Tuesday (3), the later one on Monday (2)
        PreppingThawingManager.saveSettings(context, """[{"activity":"Prepping","type":"Early","time":"08:00 AM","date":"3"},
            {"activity":"Prepping","type":"Late","time":"09:00 AM","date":"2"}]""")
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"prepping":{"enabled":true}}}]"""))

        val settings = openNested("USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE")
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as PreppingSettingsFragment
        Touch.tap(screen.requireView().findViewById(R.id.preview_button))
        val preview = settings.supportFragmentManager.findFragmentByTag("preppingThawingSettingsPreviewFragment") as PreppingThawingPreviewFragment
        val list = preview.requireView().findViewById<RecyclerView>(R.id.prepping_thawing_preview_recyclerview)
        // Its result is unused; the call runs before childCount is read below.
        StartHost.laidOutTexts(list)
        val days = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.date).text.toString() }
        assertEquals(listOf("Monday", "Tuesday"), days)
    }
}
