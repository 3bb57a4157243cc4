/*
 * Drives TaskListFragment, and the assignment logic of ChecklistViewModel, against the checklist
 * test module. showList attaches the fragment to a FragmentActivity with a reflective
 * ChecklistView that records onTaskSelected calls. The tests feed occurrences through
 * setTaskOccurrences and check the adapter's order and the bound rows. A final test inserts an
 * assignment row directly through the repository, runs handleAssignment, and reads back the
 * unsaved changes keyed by md5 of task, user and first of month. Edit mode on ChecklistSingleton
 * is shared state that one test switches on and back off.
 */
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
import com.bridabex.goops.start.TerminalStorage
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
import android.view.View
import android.widget.TextView
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.utilities.Utilities
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import org.threeten.bp.LocalDateTime

/** The checklist's task list screen orders the day's task occurrences and reports the one it selects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class TaskListFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The module must be running before showList or the repository are used; tearDown stops it
     * after each test.
     */
    @Before
    fun setUp() = ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
        ChecklistSessionProvider(context))

    @After
    fun tearDown() = ChecklistTestModule.stop()

    /** The list screen on a main screen that answers as a ChecklistView and records in [selected] the selections it is told. */
    private fun showList(selected: MutableList<List<Any?>> = ArrayList()): TaskListFragment {
        // Boolean-returning methods get false because a Java dynamic proxy that returns null for a
        // primitive return type throws NullPointerException; getTaskDate answers today so the list
        // works on the current day.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChecklistView::class.java)) { _, method, args ->
            if (method.name == "onTaskSelected") selected.add(args.toList())
            if (method.name == "getTaskDate") LocalDate.now() else if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as ChecklistView
        // The listener is set before the fragment is committed, so it is already in place when the
        // view is created.
        val fragment = TaskListFragment().apply { setListener(listener) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun tasksAreListedByStartTimeThenNameAndTheFirstIsReportedAsSelected() {
        val selected = ArrayList<List<Any?>>()
        val fragment = showList(selected)

        // Given out of order: Mop at 9, Prep at 8, Count at 9.
        fragment.setTaskOccurrences(listOf(occurrence("Mop", 9), occurrence("Prep", 8), occurrence("Count", 9)))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView).adapter as TaskOccurrenceAdapter
        // Prep (8:00) comes first, then the two 9:00 tasks ordered by name, so Count comes before
        // Mop.
        assertEquals(listOf("Prep", "Count", "Mop"), list.taskOccurrences.map { it.taskMetaExec.name })
        // the selection is told with the task key and, with no time limit, no limit start
        assertEquals(listOf("Prep", null, false), selected.single())
    }

    @Test
    fun inEditModeEachTaskRowNamesTheStoreUsersAssignedToItForTheDay() {
        // Edit mode lives on the shared singleton and is switched back off at the end of the test.
        ChecklistSingleton.getInstance()!!.isEditMode = true
        val ids = listOf("0123456789abcdef0123456789abcde1", "0123456789abcdef0123456789abcde2")
        // The users are stored under the undashed ids and the same store number, store1, that
        // occurrence() gives each task.
        AppDatabase.getAppDatabase(context).nomeUsersDao().insertUserList(listOf(
            NomeUser(ids[0], "Ann", "Lee", storeNumber = "store1"), NomeUser(ids[1], "Bob", "Ray", storeNumber = "store1")))
        val fragment = showList()
        // both users are assigned today (by the dashed id the portal sends), Bob also on another day only elsewhere
        val today = LocalDate.now().dayOfMonth
        val occurrence = occurrence("Mop", 9).apply {
            // The assignment uses Utilities.formatAsUuid of each id while the users were stored
            // under the plain form, so the row lookup has to match the two forms.
            taskUserAssignmentAssoc = ids.map { TaskUserAssignmentAssoc(userKey = Utilities.formatAsUuid(it), taskKey = "Mop", days = "$today,${today % 28 + 1}") }
        }

        // loadUsers runs before the occurrences are set, so the users are loaded by the time rows
        // are bound.
        fragment.loadUsers()
        fragment.setTaskOccurrences(listOf(occurrence))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView)
        // Measuring and laying out the RecyclerView makes it create and bind its rows; without
        // this getChildAt(0) would have no row to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // Both users appear as first and last name, joined with ", " in the order they were
        // inserted.
        assertEquals(context.getString(R.string.assigned_to, "Ann Lee, Bob Ray"),
            list.getChildAt(0).findViewById<TextView>(R.id.assigneeTextview).text.toString())
        ChecklistSingleton.getInstance()!!.isEditMode = false
    }

    /** Assigning a task to users: the days picked are added, month by month, to each user's assignment of the task. */
    @Test
    fun daysPickedInTwoMonthsAreAddedToEachMonthsAssignment() {
        // ChecklistModule.instance is the module started in setUp, so its repository is the one
        // ChecklistViewModel works against.
        val repository = ChecklistModule.instance!!.repository
        // Ann already mops on 5 January: the row of the task, the user and the month
        val january = "Mopann01/01/2027".md5()
        onWorker {
            // The existing row holds days "5" under the January key, in the repository's own
            // store.
            repository.taskUserAssignmentAssocDao.insert(TaskUserAssignmentAssoc(january, "ann", "Mop", "5").apply {
                locationId = repository.storeId; createdDate = LocalDateTime.of(2027, 1, 1, 0, 0)
            })
        }
        val task = TaskMetaExec("tme-Mop", "Mop", "cme1", timeLimitType = null, startTime = null, endTime = null, areStepsCheckable = false, taskKey = "Mop")
        val occurrence = TaskOccurrence(ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null), null, null, null, task,
            emptyList(), emptyList(), emptyList(), emptyList(), null, null, true, repository.storeId)

        // picked in this order: 3 February, then 10 January
        ChecklistViewModel(repository).handleAssignment(listOf(occurrence), listOf("ann"), arrayListOf(LocalDate.of(2027, 2, 3), LocalDate.of(2027, 1, 10)))

        // Unsaved changes are read back through onWorker, the same way the row was inserted.
        val changes = onWorker { repository.taskUserAssignmentChangesDao.getUnsavedChanges() }
        // January's existing "5" gains 10, giving "10,5"; February had no row, so it gets a new
        // key built the same way with 02/01/2027 and days "3".
        assertEquals(mapOf(january to "10,5", "Mopann02/01/2027".md5() to "3"), changes.associate { it.key to it.days })
    }

    /**
     * Every task uses fixed_start_time with the given hour as start; a null hour leaves no start
     * time. The task key equals the name, which is why the selection reports "Prep" as the key.
     */
    private fun occurrence(name: String, hour: Int?): TaskOccurrence {
        val checklist = ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null)
        val task = TaskMetaExec("tme-$name", name, "cme1", timeLimitType = "fixed_start_time", startTime = hour?.let { LocalTime.of(it, 0) },
            endTime = null, areStepsCheckable = false, taskKey = name)
        return TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), emptyList(), null, null,
            true, "store1")
    }
}
