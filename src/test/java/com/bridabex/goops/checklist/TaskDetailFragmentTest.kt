/*
 * Opens TaskDetailFragment over a bare FragmentActivity with hand-built task occurrences and reads
 * its views to check what the screen binds. Each test builds a ChecklistMetaExec, a TaskMetaExec
 * and a TaskOccurrence, hands them to newInstance with today's date and an inert ChecklistView
 * proxy, and commits the fragment synchronously. ChecklistTestModule is started before and stopped
 * after each test, so the fragment finds its checklist dependencies in place.
 */
package com.bridabex.goops.checklist

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.persistence.database.ChecklistTestModule
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.R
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
import java.lang.reflect.Proxy

/** The task details screen of the checklist shows the task occurrence it is opened with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class TaskDetailFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * All four endpoints of the environment share one local address; the module must be started
     * before any fragment is built and is stopped again in tearDown.
     */
    @Before
    fun setUp() = ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
        ChecklistSessionProvider(context))

    @After
    fun tearDown() = ChecklistTestModule.stop()

    @Test
    fun theScreenShowsTheOccurrencesChecklistAndAnAnonymousAssigneeWhenNoOneIsAssigned() {
        // The third argument, "Opening", is the text the checklist view is expected to show.
        val checklist = ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null)
        val task = TaskMetaExec("tme1", "Fridge", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1", taskLocation = "Kitchen")
        // The assignee-related arguments stay null, which is the case the anonymous assignee text
        // covers.
        val occurrence = TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), emptyList(), null, null,
            true, "store1")
        // the list screen that opens the details answers as a ChecklistView; nothing here asks it anything
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChecklistView::class.java)) { _, _, _ -> null } as ChecklistView
        // setup() drives the activity through its lifecycle, so the fragment added next gets its
        // view created right away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = TaskDetailFragment.newInstance(occurrence, LocalDate.now(), listener)
        // commitNow attaches the fragment synchronously, which lets requireView succeed on the
        // next line without idling the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("Opening", view.findViewById<TextView>(R.id.checklistTextView).text.toString())
        assertEquals("Kitchen", view.findViewById<TextView>(R.id.locationTextView).text.toString())
        // With no assignee, the assignee view falls back to the anonymous_assignee string resource
        // rather than staying empty.
        assertEquals(context.getString(R.string.anonymous_assignee), view.findViewById<TextView>(R.id.assigneTextView).text.toString())
    }

    /** A task with two attachments, one of them without a name, opens with its name shown and both attachments listed. */
    @Test
    fun aTaskWithAnUnnamedAttachmentOpensShowingItsNameAndBothAttachments() {
        val checklist = ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null)
        val task = TaskMetaExec("tme1", "Fridge", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1", taskLocation = "Kitchen")
        // Each attachment pairs the task's file link with its File row; the second File has a null
        // type and a null name, which is the unnamed case.
        val files = listOf(
            TaskFileMetaExec("tf1", "tme1", 0, "f1", "t-f1") to File("f1", "pdf", "http://127.0.0.1:9/plan.pdf", "Plan", null),
            TaskFileMetaExec("tf2", "tme1", 1, "f2", "t-f2") to File("f2", null, "http://127.0.0.1:9/f2", null, null))
        val occurrence = TaskOccurrence(checklist, null, null, null, task, emptyList(), files, emptyList(), emptyList(), null, null,
            true, "store1")
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChecklistView::class.java)) { _, _, _ -> null } as ChecklistView
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = TaskDetailFragment.newInstance(occurrence, LocalDate.now(), listener)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        // The name is trimmed because the test only cares about the task name and not any
        // whitespace around it.
        assertEquals("Fridge", view.findViewById<TextView>(R.id.taskDetailsName).text.toString().trim())
        // A count of 2 shows the unnamed attachment is still listed, not dropped for lacking a
        // name.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout).adapter?.itemCount)
    }
}
