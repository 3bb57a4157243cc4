package com.bridabex.goops.checklist

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.persistence.database.ChecklistTestModule
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.R
import adapters.TaskOccurrenceAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.lang.reflect.Proxy

/** The checklist's task list screen orders the day's task occurrences and reports the one it selects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskListFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
        ChecklistSessionProvider(context))

    @After
    fun tearDown() = ChecklistTestModule.stop()

    @Test
    fun tasksAreListedByStartTimeThenNameAndTheFirstIsReportedAsSelected() {
        val selected = ArrayList<List<Any?>>()
        // the main screen that hosts the list answers as a ChecklistView; it records the selections it is told
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChecklistView::class.java)) { _, method, args ->
            if (method.name == "onTaskSelected") selected.add(args.toList())
            if (method.name == "getTaskDate") LocalDate.now() else if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as ChecklistView
        val fragment = TaskListFragment().apply { setListener(listener) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.setTaskOccurrences(listOf(occurrence("Mop", 9), occurrence("Prep", 8), occurrence("Count", 9)))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView).adapter as TaskOccurrenceAdapter
        assertEquals(listOf("Prep", "Count", "Mop"), list.taskOccurrences.map { it.taskMetaExec.name })
        // the selection is told with the task key and, with no time limit, no limit start
        assertEquals(listOf("Prep", null, false), selected.single())
    }

    private fun occurrence(name: String, hour: Int): TaskOccurrence {
        val checklist = ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null)
        val task = TaskMetaExec("tme-$name", name, "cme1", timeLimitType = "fixed_start_time", startTime = LocalTime.of(hour, 0),
            endTime = null, areStepsCheckable = false, taskKey = name)
        return TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), emptyList(), null, null,
            true, "store1")
    }
}
