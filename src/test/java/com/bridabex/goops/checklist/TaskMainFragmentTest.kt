/*
 * Opens the app's checklist screen the way the app does, through ChecklistParentFragment hosting
 * TaskMainFragment in a test activity, and checks the task list on a phone-size layout. setUp
 * routes Rx main-thread work onto the trampoline scheduler and starts the checklist test module.
 * storeDailyChecklist then writes a daily schedule with two tasks, steps and inputs straight into
 * the checklist database. openChecklist adds the host fragment and waits, by idling the main
 * looper, until the list holds both tasks and a detail fragment is shown.
 * SubWayApplication.isTablet is global state that the test sets and restores.
 */
package com.bridabex.goops.checklist

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.callbacks.SessionDialogListener
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.ChecklistTestModule
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.R
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.fragments.ChecklistParentFragment
import com.bridabex.goops.views.fragments.TimerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import sidemenu.SideMenuListener

/** The checklist screen the app opens (ChecklistParentFragment and the TaskMainFragment it hosts) on a phone: its task list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class TaskMainFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // With the trampoline scheduler, work Rx would post to the Android main thread runs at
        // once on the calling thread, so results land without a real main-thread scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
            ChecklistSessionProvider(context))
    }

    @After
    fun tearDown() = ChecklistTestModule.stop()

    /** On a phone-size screen (isTablet false, the normal-size task row): the day's tasks are listed, each row bound with its name. */
    @Test
    @Config(qualifiers = "normal")
    fun onAPhoneTheTaskListShowsItsTasks() {
        // isTablet is static state; it is set back to true in finally even if an assertion fails.
        SubWayApplication.isTablet = false
        try {
            val (_, main) = openChecklist()
            val list = main.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView)
            // measure(0, 0) passes unspecified specs; the layout that follows creates the row
            // views that are read next.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // The rows come out in the order the tasks were stored: Fridge (tme1) then Mop (tme2).
            assertEquals(listOf("Fridge", "Mop"), (0 until list.childCount).map {
                list.getChildAt(it).findViewById<android.widget.TextView>(R.id.titleTextView).text.toString().trim() })
        } finally {
            SubWayApplication.isTablet = true
        }
    }

    /** Opens the checklist as the app does (ChecklistParentFragment hosting TaskMainFragment) once the day's tasks are listed. */
    private fun openChecklist(): Pair<ChecklistParentFragment, TaskMainFragment> {
        storeDailyChecklist()
        // MainScreen stands in for the app's main activity because the checklist host needs the
        // session, timer and side-menu callbacks it provides.
        val activity = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        val host = ChecklistParentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // TaskMainFragment is looked up by tag in the host's child fragment manager, so the host
        // must have added it during commitNow.
        val main = host.childFragmentManager.findFragmentByTag("TaskMainFragment") as TaskMainFragment
        val list = main.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView)
        // Both conditions must hold: the adapter lists exactly 2 tasks and the detail frame holds
        // a fragment.
        awaitMain { (list.adapter?.itemCount ?: 0) == 2 && main.childFragmentManager.findFragmentById(R.id.detailFrame) != null }
        return host to main
    }

    /** A checklist scheduled every day at noon with two tasks, each with two checkable steps and a number input, as the sync stores them. */
    private fun storeDailyChecklist() {
        val store = ChecklistModule.instance!!.sessionProvider.storeId
        // The rows are stamped with yesterday in UTC, so their created and updated dates fall
        // before the current time.
        val yesterday = LocalDateTime.now(ZoneOffset.UTC).minusDays(1)
        // A local extension that stamps the store and the two dates on any SyncEntity and returns
        // the same object, so each insert can chain it.
        fun <T : SyncEntity> T.stored() = apply { locationId = store; createdDate = yesterday; updatedDate = yesterday }
        val db = ChecklistDatabase.getAppDatabase(context)
        onWorker {
            db.checklistMetaExecDao().insert(ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null).stored())
            // The schedule's cron expression fires daily at 12:00, and its date field is
            // yesterday.
            db.checklistScheduleMetaExecDao().insert(ChecklistScheduleMetaExec("cs1", yesterday, "s1", null, "cme1", "0 0 12 * * ?").stored())
            listOf("Fridge", "Mop").forEachIndexed { index, name ->
                db.taskMetaExecDao().insert(TaskMetaExec("tme${index + 1}", name, "cme1", timeLimitType = null, startTime = null,
                    endTime = null, isEnabled = true, areStepsCheckable = true, taskKey = "t${index + 1}").stored())
                // Each task gets steps numbered 1 and 2, with ids such as s1-1 and s2-2 tying them
                // to tme1 or tme2.
                db.taskStepmetaExecDao().insertAll((1..2).map { TaskStepMetaExec("s${index + 1}-$it", "tme${index + 1}", it, "Step $it", "ts$it", 1).stored() })
                db.taskInputMetaExecDao().insert(TaskInputMetaExec("in${index + 1}", "tme${index + 1}", 0, "Count", "number", "ti${index + 1}").stored())
            }
        }
    }

    /**
     * Each round idles the main looper before checking, so callbacks already posted there have
     * run; after 200 failed rounds error() throws an IllegalStateException and the test fails.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            onWorker { }
        }
        error("timed out")
    }

    /** The app's main screen as the checklist host needs it: session, timer and side-menu callbacks, with no session pending. */
    class MainScreen : FragmentActivity(), SessionDialogListener, TimerView, SideMenuListener {
        override fun hasPendingSession() = false
        override fun canOpenSession(clubId: String?) = false
        override fun showSessionDialog(actionCallback: Function0<Unit>?) { actionCallback?.invoke() }
        override fun onClose2() {}
        override fun showTimer(flag: Boolean, callback: Function0<Unit>?) { callback?.invoke() }
        override fun isRunning() = true
        override fun reset() {}
        override fun stop() {}
        override fun setSideMenuEnabled(enabled: Boolean) {}
        override fun refreshSideMenu() {}
    }
}
