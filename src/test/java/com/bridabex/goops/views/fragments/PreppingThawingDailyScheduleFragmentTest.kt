package com.bridabex.goops.views.fragments

import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.PreppingSettings.PreppingArray
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import com.bridabex.goops.entity.PreppingSettings.ProductsPercentage
import com.bridabex.goops.manager.SettingsPostedCallback
import com.bridabex.goops.repository.PreppingThawingRepository
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.start.Touch
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.time.Duration

/** Prepping: the daily schedule shows the day's prepping sessions of the posted prep settings, by time and kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1280dp-h800dp-xlarge-land")
class PreppingThawingDailyScheduleFragmentTest {

    /** The main screen's part the schedule talks to: the unscheduled-prepping date picker. */
    class Host : FragmentActivity(), DateSelectionListener {
        override fun onDateSelected(date: Date?) {}
    }

    private val screen = Robolectric.buildActivity(Host::class.java)

    /** The clock of the list's once-a-second refresh, which binds the shown rows again. */
    private val ticks = TestScheduler().also { t -> RxJavaPlugins.setComputationSchedulerHandler { t } }

    /** The screen is closed, as the app closes it: the list's once-a-second refresh ends with it. */
    @After
    fun tearDown() {
        screen.destroy()
        RxJavaPlugins.reset()
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    @Test
    fun theDaysPreppingSessionIsListedWithItsTime() {
        val host = screen.setup().get()
        SubWayApplication.appContext = host.application
        startAppPieces(host)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // The prepping and settings repositories the app's start hands to the screens.
        val db = AppDatabase.getAppDatabase(host).apply { clearAllTables() }
        SubWayApplication::class.java.getDeclaredField("preppingThawingRespoitory").apply { isAccessible = true }
            .set(null, PreppingThawingRepository(db.preppingThawingItemDao(), db.preppingThawingScheduleDao()))
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(db.agendaDao()))
        // The week's prep settings as the portal sync saves them: Mondays at 9:00 AM, tomatoes.
        val monday = PreppingSettingsModel().also {
            it.day = Calendar.MONDAY
            it.preppingArray = arrayListOf(PreppingArray().also { prep ->
                prep.preppingId = "Prep"; prep.preppingTime = "9:00 AM"
                prep.productsArray = arrayListOf(ProductsPercentage().also { p -> p.key = "tomato" })
            })
            it.thawingArray = ArrayList()
        }
        SettingsPostedCallback({}, "etag-1", host, arrayListOf<Any>(monday)).invoke(null, arrayListOf<Any>())

        val schedule = PreppingThawingDailyScheduleFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGUMENT_DATE", Calendar.getInstance().apply { set(2024, Calendar.MARCH, 4, 8, 0) }.time)
            }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, schedule).commitNow()
        // the window lays the screen out, as it shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val list = schedule.requireView().findViewById<RecyclerView>(R.id.myRecyclerView)

        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("9:00am", row.findViewById<TextView>(R.id.time).text.toString())
        assertEquals("Prep", row.findViewById<TextView>(R.id.activity).text.toString())
        // the session's start button is a ring in sight, of its own size
        val start = row.findViewById<View>(R.id.progressLayout)
        val shown = Rect()
        assertTrue(start.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= host.window.decorView.height)

        // a tap on the previous day shows the day before, its week's session still listed through a refresh
        val date = schedule.requireView().findViewById<TextView>(R.id.date)
        val shownDay = date.text.toString()
        Touch.tap(schedule.requireView().findViewById(R.id.previousDay))
        assertTrue(date.text.toString() != shownDay)
        val refresh = { ticks.advanceTimeBy(1, TimeUnit.SECONDS); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        refresh()
        assertEquals("Prep", list.getChildAt(0).findViewById<TextView>(R.id.activity).text.toString())
        // a tap on the next day shows the Monday again
        Touch.tap(schedule.requireView().findViewById(R.id.nextDay))
        refresh()
        assertEquals(shownDay, date.text.toString())
        assertEquals("Prep", list.getChildAt(0).findViewById<TextView>(R.id.activity).text.toString())
    }
}
