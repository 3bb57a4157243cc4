/*
 * Opens each timer settings screen the way the nested settings activity is started, with the
 * setting key as the EXTRA_NESTED_SETTING extra, and reads the texts of the fragment tagged
 * NestedActivityFragment. open polls the main looper for up to ten seconds until the collected
 * texts meet a condition, because some screens fill in after background work. texts reads classic
 * views, lays out RecyclerViews by hand so their rows exist, and reads ComposeViews through their
 * semantics tree. Some tests store a setting or templates before opening, and the tearDown clears
 * the store numbers and ends the app start.
 */
package com.bridabex.goops.views.fragments.timers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.helpers.ColorChoice
import com.bridabex.goops.helpers.TimeFormat
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Timer settings: each screen of the timer section, opened as its settings item opens it, shows its options and the stored choice. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class TimerSettingsScreensTest {

    @After
    fun tearDown() {
        // Clears the store numbers set by the templates test, so the next test does not run as
        // store 1234.
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /**
     * Set by open; the tablet test reads it afterwards, and reading it before any open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settings: SettingsNestedActivity

    /** The screen's texts once it has shown, as SettingsFragment.openNestedScreen opens the nested settings with the item's key. */
    private fun open(key: String, until: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        // The key goes in at build time, so the screen is chosen while the activity is created;
        // setup then drives it to resumed.
        settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", key)).setup().get()
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment")!!
        var shown = emptyList<String>()
        // When the deadline passes, whatever was last collected is returned, and the caller's
        // assertion prints it.
        val deadline = System.currentTimeMillis() + 10_000
        // shown starts empty, so the loop runs at least once. The default condition ends it at the
        // first non-blank text, which can come before any loaded data; tests that wait for data
        // pass their own condition.
        while (!until(shown) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Blank texts are dropped, so empty placeholder views cannot satisfy the default
            // condition.
            shown = texts(screen.requireView()).filter { it.isNotBlank() }
            // The pause gives background threads time to post their results before the next idle.
            Thread.sleep(20)
        }
        return shown
    }

    private fun texts(view: View): List<String> {
        if (view is RecyclerView) {
            // Nested RecyclerViews are laid out too, each at 1000 by 4000 px; rows beyond that
            // height are not bound.
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1000, 4000)
        }
        // ComposeView is a ViewGroup, so it has to be matched first; otherwise its inner views
        // would be walked as plain views and the composed texts missed. A root that is not
        // RootForTest yields no texts.
        return when (view) {
            is ComposeView -> (view.getChildAt(0) as? RootForTest)?.semanticsOwner?.let { composeTexts(it.unmergedRootSemanticsNode) } ?: emptyList()
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun theTimeFormatScreenOffersEachFormat() {
        val shown = open("USER_DEFAULTS_TIMER_FORMAT")
        // containsAll ignores order and any extra texts on the screen.
        assertTrue(shown.toString(), shown.containsAll(TimeFormat.entries.map { it.label }))
    }

    @Test
    fun theRingColorScreenShowsTheColorStoredForARange() {
        // The colour is stored before the screen opens, so the screen reads it on creation; the
        // wait is for the colour's name, not just for any text.
        AppSettings.applySetting("USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1", ColorChoice.GREEN.code.toString())
        val green = ApplicationProvider.getApplicationContext<android.app.Application>().getString(ColorChoice.GREEN.nameResId)
        val shown = open("SETTINGS_TIMER_DYNAMIC_TIMER_COLOR") { green in it }
        assertTrue(shown.toString(), green in shown)
    }

    @Test
    fun theTimersPerRowScreenOffersFourToSevenTimers() {
        val shown = open("USER_DEFAULTS_TIMERS_PER_ROW")
        // take(1) keeps only the first character, which works for single-digit counts: "6 Timers"
        // gives "6". The list must also come in order from 4 to 7.
        assertEquals(listOf("4", "5", "6", "7"), shown.filter { it.contains("Timers") && it.first().isDigit() }.map { it.take(1) })
    }

    /** On a tablet, a count picked by touch: only its row shows where the setting came from and Restore. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun onATabletTheTimersPerRowPickedAloneShowsItsSourceAndRestore() {
        open("USER_DEFAULTS_TIMERS_PER_ROW") { "6 Timers" in it }
        shadowOf(Looper.getMainLooper()).idle()
        // The tap goes to the parent of the label, which is the row itself.
        Touch.tap(StartHost.withText(settings.window.decorView, "6 Timers")!!.parent as View)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = StartHost.visibleTexts(settings)
        val restore = ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.restore)
        assertEquals(shown.toString(), 1, shown.count { it == restore })
        // visibleTexts lists the picked row as label, source, Restore, so the texts two places and
        // one place before Restore belong to that row.
        assertEquals(shown.toString(), "6 Timers", shown[shown.indexOf(restore) - 2])
        assertTrue(shown.toString(), shown[shown.indexOf(restore) - 1].startsWith("Set from device"))
    }

    @Test
    fun theAlarmSoundScreenListsTheAppsSounds() {
        val shown = open("USER_DEFAULTS_CUSTOM_SOUND")
        assertTrue(shown.toString(), shown.containsAll(listOf("Alarm: 1", "Alarm: 2", "Alarm: 3", "Alarm: 4")))
    }

    /** The store's templates are listed; one under a minute shows 0 hours as its duration. */
    @Test
    fun theTimerTemplatesScreenListsTheStoresTemplates() {
        // The store numbers are set before the inserts, and the templates carry the same store
        // number, so the screen lists them.
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        val repository = ViewModelFactories.createRepository(ApplicationProvider.getApplicationContext())
        repository.insertTemplate(TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null, storeNumber = "1234"))
        // With 30 seconds, less than a minute, the duration is expected to read "0 hours".
        repository.insertTemplate(TimerTemplate(id = "toast", templateName = "Toast", duration = 30, tenantId = null, storeNumber = "1234"))
        // The wait is for both names, since the templates load after the screen first shows.
        val shown = open("USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE") { "Fries" in it && "Toast" in it }
        assertTrue(shown.toString(), "Fries" in shown)
        assertTrue(shown.toString(), "0 hours" in shown)
    }
}
