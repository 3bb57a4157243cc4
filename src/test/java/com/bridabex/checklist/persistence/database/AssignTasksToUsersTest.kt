package com.bridabex.checklist.persistence.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.start.TerminalStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** Assigning a task to users: the days picked are added, month by month, to each user's assignment of the task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class AssignTasksToUsersTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
        ChecklistSessionProvider(context))

    @After
    fun tearDown() = ChecklistTestModule.stop()

    @Test
    fun daysPickedInTwoMonthsAreAddedToEachMonthsAssignment() {
        val repository = ChecklistModule.instance!!.repository
        // Ann already mops on 5 January: the row of the task, the user and the month
        val january = "Mopann01/01/2027".md5()
        onWorker {
            repository.taskUserAssignmentAssocDao.insert(TaskUserAssignmentAssoc(january, "ann", "Mop", "5").apply {
                locationId = repository.storeId; createdDate = LocalDateTime.of(2027, 1, 1, 0, 0)
            })
        }
        val task = TaskMetaExec("tme-Mop", "Mop", "cme1", timeLimitType = null, startTime = null, endTime = null, areStepsCheckable = false, taskKey = "Mop")
        val occurrence = TaskOccurrence(ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null), null, null, null, task,
            emptyList(), emptyList(), emptyList(), emptyList(), null, null, true, repository.storeId)

        // picked in this order: 3 February, then 10 January
        ChecklistViewModel(repository).handleAssignment(listOf(occurrence), listOf("ann"), arrayListOf(LocalDate.of(2027, 2, 3), LocalDate.of(2027, 1, 10)))

        val changes = onWorker { repository.taskUserAssignmentChangesDao.getUnsavedChanges() }
        assertEquals(mapOf(january to "10,5", "Mopann02/01/2027".md5() to "3"), changes.associate { it.key to it.days })
    }
}
