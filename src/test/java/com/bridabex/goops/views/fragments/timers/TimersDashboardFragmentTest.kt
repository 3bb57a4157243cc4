package com.bridabex.goops.views.fragments.timers

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.activities.BluetoothPrinterActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Date

/** Timers: the history list sorts the store's timers and filters them by its column headers; Add timer starts a timer. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class TimersDashboardFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

    /** The main screen's part the timers screens talk to: its printer settings, and no user session is pending. */
    class Host : BluetoothPrinterActivity() {
        override fun hasPendingSession() = false
        override fun canOpenSession(module: String) = false
        override fun showSessionDialog(func: (() -> Unit)?) {}
        override fun onClose2() {}
    }

    private val screen = Robolectric.buildActivity(Host::class.java)

    /** The screen is closed, as the app closes it: its view model's refresh timer ends with it; the store's timers go. */
    @After
    fun tearDown() {
        StartHost.closeScreens()
        if (screen.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) screen.destroy()
        AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /** The store's timers, one a name, each started a minute ago and running for four more. */
    private fun runTimers(vararg names: String) {
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        val repository = ViewModelFactories.createRepository(screen.get())
        names.forEach { name ->
            repository.insertTemplate(TimerTemplate(id = name, templateName = name, duration = 300, tenantId = null, storeNumber = "1234"))
            repository.insertTimer(Timer().apply {
                id = "timer-$name"; templateId = name; storeNumber = "1234"; runningStatus = 0
                startDate = Date(System.currentTimeMillis() - 60_000); endDate = Date(System.currentTimeMillis() + 240_000)
            })
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun theHistoryListSortsByATappedColumnHeaderAndItsStatusHeaderOpensTheFilter() {
        val host = screen.setup().get()
        runTimers("Fries", "Bread", "Soup")
        val timers = TimersParentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, timers).commitNow()
        Touch.tap(timers.requireView().findViewById(R.id.listImageView))
        val history = timers.childFragmentManager.findFragmentById(R.id.container) as TimersHistoryFragment
        val rows = history.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        /** The timer names of the rows shown, once they are [expected] (10 s at most). */
        fun names(expected: List<String>): List<String> {
            var shown = emptyList<String>()
            val deadline = System.currentTimeMillis() + 10_000
            while (shown != expected && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                shown = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.timerNameTextView).text.toString() }
                Thread.sleep(20)
            }
            return shown
        }

        Touch.tap(history.requireView().findViewById(R.id.timerNameLayout))
        assertEquals(listOf("Bread", "Fries", "Soup"), names(listOf("Bread", "Fries", "Soup")))
        Touch.tap(history.requireView().findViewById(R.id.timerNameLayout))
        assertEquals(listOf("Soup", "Fries", "Bread"), names(listOf("Soup", "Fries", "Bread")))

        Touch.tap(history.requireView().findViewById(R.id.filterStatusLayout))
        assertTrue(history.filterPopup.isShowing)
        // leaving the timers screen takes the open filter with it
        host.supportFragmentManager.beginTransaction().remove(timers).commitNow()
        assertFalse(history.filterPopup.isShowing)
    }

    /**
     * From the app's start on a tablet of a store licensed for timers alone, which the start opens: the toolbar's Add timer
     * by touch opens the store's templates, whose Cancel closes them; opened again, a template picked opens its timer
     * dialog, whose Start runs the timer.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun addTimerOpensTheTemplatesAndAPickedTemplatesTimerRuns() {
        val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val bytes = """{"statusCode":200,"results":[]}""".toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            StartHost.signOn("http://127.0.0.1:${portal.address.port}/", "1234", """{"timers":{"enabled":true}}""")
            // the terminal lets the app set exact alarms, so the start asks for nothing
            org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
            val repository = ViewModelFactories.createRepository(ApplicationProvider.getApplicationContext())
            repository.insertTemplate(TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null, storeNumber = "1234"))
            val main = StartHost.launch() as SubOpsMainActivity
            fun timers() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? TimersParentFragment
            Waits.until { timers()?.view != null }
            fun templateDialog() = timers()!!.childFragmentManager.findFragmentByTag(SelectTimerTemplateDialogFragment::class.simpleName) as SelectTimerTemplateDialogFragment?
            /** The template dialog that Add timer, tapped in the toolbar, shows. */
            fun addTimer(): SelectTimerTemplateDialogFragment {
                Touch.tap(StartHost.withText(main.window.decorView, main.getString(R.string.add_timer)) ?: error(StartHost.visibleTexts(main).toString()))
                return templateDialog()!!
            }

            Touch.tap(addTimer().requireView().findViewById(R.id.textViewCancel))
            assertNull(templateDialog())

            val templates = addTimer().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            Waits.until { templates.childCount > 0 }
            Touch.tap(templates.getChildAt(0))
            assertNull(templateDialog())
            val timerDialog = main.supportFragmentManager.findFragmentByTag(TimerDialogFragment::class.simpleName) as TimerDialogFragment
            Touch.tap(timerDialog.requireView().findViewById(R.id.commitButton))
            Waits.until { repository.getRunningTimers().isNotEmpty() }
            assertEquals(listOf("fries"), repository.getRunningTimers().map { it.timer?.templateId })
        } finally {
            // the sync that the timers screen starts ends before the portal stops
            Waits.until { !OfflineDataManager.isSyncingActive }
            portal.stop(0)
        }
    }
}
