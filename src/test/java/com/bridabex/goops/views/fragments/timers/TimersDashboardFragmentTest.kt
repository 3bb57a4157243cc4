package com.bridabex.goops.views.fragments.timers

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.callbacks.SessionDialogListener
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** Timers: the dashboard shows the store's running timers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimersDashboardFragmentTest {

    /** The main screen's part the dashboard talks to: no user session is pending. */
    class Host : FragmentActivity(), SessionDialogListener {
        override fun hasPendingSession() = false
        override fun canOpenSession(clubId: String) = false
        override fun showSessionDialog(actionCallback: Function0<Unit>) {}
        override fun onClose2() {}
    }

    private val screen = Robolectric.buildActivity(Host::class.java)

    /** The screen is closed, as the app closes it: its view model's refresh timer ends with it. */
    @After
    fun tearDown() {
        screen.destroy()
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    @Test
    fun aRunningTimerIsShownOnTheDashboard() {
        val host = screen.setup().get()
        SubWayApplication.appContext = host.application
        startAppPieces(host)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        val repository = ViewModelFactories.createRepository(host)
        repository.insertTemplate(TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null, storeNumber = "1234"))
        repository.insertTimer(Timer().apply {
            id = "t1"; templateId = "fries"; storeNumber = "1234"; runningStatus = 0
            startDate = Date(System.currentTimeMillis() - 60_000); endDate = Date(System.currentTimeMillis() + 240_000)
        })

        val dashboard = TimersDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        val grid = dashboard.requireView().findViewById<ComposeView>(R.id.composeView)
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while ("Fries" !in shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = (grid.getChildAt(0) as? RootForTest)?.semanticsOwner?.let { texts(it.unmergedRootSemanticsNode) } ?: emptyList()
            Thread.yield()
        }

        assertTrue(shown.toString(), "Fries" in shown)
        assertEquals(View.GONE, dashboard.requireView().findViewById<View>(R.id.emptyView).visibility)
    }
}
