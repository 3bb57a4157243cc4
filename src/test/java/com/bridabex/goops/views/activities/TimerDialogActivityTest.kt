/*
 * Tests the alarm dialog's Restart on an ended timer. The test signs an operator in, locks the
 * keyguard, and stores a pinned "Fries" template with two timers: one still running and one
 * already ended. It then opens TimerDialogActivity and taps Restart. Next it hosts a
 * TimersDashboardFragment and polls its Compose grid until two "Fries" texts show. The final
 * checks cover the grid, the empty view, the repository's running count and the alarm's finishing.
 * tearDown resets the static store numbers and ends the app start, so no state carries into the
 * next test.
 */
package com.bridabex.goops.views.activities

import android.app.Application
import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.fragments.timers.TimersDashboardFragment
import com.bridabex.goops.views.fragments.timers.TimersDashboardFragmentTest
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A timer's alarm: the dialog the end of a timer opens. The app is started, as the dialog needs it. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class TimerDialogActivityTest {

    @After
    fun tearDown() {
        // The store numbers live on SubWayApplication statically, so without this reset later
        // tests would still see "1234" as the current store.
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /** Two baskets of the pinned Fries: one runs, the other has ended and its alarm shows. Restart runs it again beside the first. */
    @Test
    fun restartOnAFinishedTimersAlarmRunsItAgainOnTheDashboard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The template and both timers below carry store number "1234", the same value set here as
        // the current store.
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // An operator is signed in; the alarm shows over the terminal's lock screen.
        SessionManager(app).startSession("Ann", "Lee", "user-1", null, null)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val timers = ViewModelFactories.createRepository(app)
        // A duration of 300 pairs with the 300_000 ms span each timer below is given, since
        // startDate is endDate minus 300_000.
        timers.insertTemplate(TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null, storeNumber = "1234", isPinned = true))
        // endsIn is the number of milliseconds from now to the timer's end: "first" ends in two
        // minutes, and "second" ended one second ago.
        listOf("first" to 120_000L, "second" to -1_000L).forEach { (id, endsIn) ->
            timers.insertTimer(Timer().apply {
                // runningStatus follows the sign of endsIn: 120_000 gives 0 for the running timer,
                // and -1_000 gives 1 for the ended one.
                this.id = id; templateId = "fries"; storeNumber = "1234"; runningStatus = if (endsIn > 0) 0 else 1
                // Worked through for "second": startDate = now - 1_000 - 300_000 = now - 301 s,
                // and endDate = now - 1 s. For "first": startDate = now - 180 s, and endDate = now
                // + 120 s.
                startDate = Date(System.currentTimeMillis() + endsIn - 300_000); endDate = Date(System.currentTimeMillis() + endsIn)
            })
        }

        // setup() takes the activity through create, start and resume, so restartButton exists
        // before it is tapped.
        val alarm = Robolectric.buildActivity(TimerDialogActivity::class.java).setup()
        Touch.tap(alarm.get().findViewById<View>(R.id.restartButton))
        // The dashboard is hosted only after the tap, so it loads the timers as Restart left them
        // in the repository.
        val host = Robolectric.buildActivity(TimersDashboardFragmentTest.Host::class.java).setup().get()
        val dashboard = TimersDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        val grid = dashboard.requireView().findViewById<ComposeView>(R.id.composeView)
        var shown = emptyList<String>()
        // Compose content appears only as the main looper runs, so the grid is polled for up to 10
        // seconds, idling the looper on each pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.count { it == "Fries" } < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Until the ComposeView's first child is a RootForTest, shown stays empty and the loop
            // goes on.
            shown = (grid.getChildAt(0) as? RootForTest)?.semanticsOwner?.let { composeTexts(it.unmergedRootSemanticsNode) } ?: emptyList()
            Thread.yield()
        }

        // The rendered texts are passed as the message, so a failure shows what the grid held.
        assertEquals(shown.toString(), 2, shown.count { it == "Fries" })
        assertEquals(View.GONE, dashboard.requireView().findViewById<View>(R.id.emptyView).visibility)
        // Both timers count here: "first", which was still running, and "second", which Restart
        // ran again.
        assertEquals(2, timers.getRunningTimers().size)
        assertTrue(alarm.get().isFinishing)
    }
}
