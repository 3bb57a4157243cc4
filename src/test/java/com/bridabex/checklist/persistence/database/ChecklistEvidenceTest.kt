/*
 * Drives the checklist module's repository and ChecklistViewModel against its Room database to
 * check how task evidence answers are saved. ChecklistTestModule starts the module before each
 * test with local service URLs and stops it after. occurrence() writes a checklist and eight input
 * definitions, one per input type, and returns a TaskOccurrence over them. Repository calls finish
 * through a completion block that persist waits for, and database reads go through onWorker.
 */
package com.bridabex.checklist.persistence.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistUserEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.utilities.EvidenceType
import com.bridabex.goops.start.TerminalStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.threeten.bp.LocalDate
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Fills in a task's evidence inputs through the checklist module the app initialises, with its Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class ChecklistEvidenceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // completion blocks run on the worker that ran the work
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
            ChecklistSessionProvider(context))
    }

    @After
    fun tearDown() = ChecklistTestModule.stop()

    @Test
    fun eachInputTypeIsStoredUnderItsTaskExecutionAndASecondEntryReplacesTheFirst() {
        val occurrence = occurrence()
        val repository = ChecklistModule.instance!!.repository
        val answers = listOf(
            EvidenceType.DATE to "2026-12-15", EvidenceType.TIME to "14:30", EvidenceType.NUMBER to "12",
            EvidenceType.SHORTTEXT to "clean", EvidenceType.LONGTEXT to "all\nclean", EvidenceType.TEMPERATURE to "3.5",
            EvidenceType.SINGLECHOICE to "yes", EvidenceType.MULTIPLECHOICE to "a,b")
        // Answer i goes to input i, whose type in occurrence() matches the EvidenceType paired
        // with it here, from date at 0 to multiple choice at 7.
        answers.forEachIndexed { index, (type, value) ->
            persist { done -> repository.persistInput(occurrence, occurrence.taskInputs!![index].taskInputMetaExec, value, type, null, done) }
        }
        // A second answer to input 2 under the same execution must replace the 12, both in the
        // database and in the occurrence's report.
        persist { done -> repository.persistInput(occurrence, occurrence.taskInputs!![2].taskInputMetaExec, "13", EvidenceType.NUMBER, null, done) }

        val executionKey = occurrence.execution!!.key
        // Answers are read back by the occurrence's execution key and keyed by input definition
        // key, input0 to input7.
        val stored = onWorker { ChecklistDatabase.getAppDatabase(context).taskInputExecutionDao().getByExecution(executionKey) }
            .associate { it.taskInputMetaExecKey to it.input }
        val expected = answers.mapIndexed { index, (_, value) -> "input$index" to value }.toMap() + ("input2" to "13")
        assertEquals(expected, stored)
        assertEquals("13", occurrence.taskInputs!![2].taskInputExecution!!.input)
        // choice inputs keep their choices in the rebuilt report, the others drop them
        assertEquals(1, occurrence.taskInputs!![6].choiceList!!.size)
    }

    @Test
    fun aSurveyAnswerIsKeptPerEmployeeUnderThatEmployeesExecution() {
        val viewModel = ChecklistViewModel(ChecklistModule.instance!!.repository)
        // Two employees whose ids differ only in the last character. Each becomes the survey user
        // just before its own occurrence is filled.
        val employees = listOf("0123456789abcdef0123456789abcde1", "0123456789abcdef0123456789abcde2")
            .map { ChecklistUserEntity(it, "Ann", it.takeLast(1), false, false) }
        val occurrences = employees.mapIndexed { index, employee ->
            occurrence().also {
                viewModel.checklistUserEntitySurvey = employee
                // Input 5 is the temperature input, so the two employees answer 36.0 and 36.1.
                viewModel.onSurveyInputFilled(context, it, it.taskInputs!![5], "36.$index", EvidenceType.TEMPERATURE, null, "store1")
            }
        }
        // At submit time the survey user is the second employee, yet the first execution must
        // carry the first employee's key. So the employee is bound when each answer is filled.
        viewModel.submitSurveyData(occurrences)

        val executions = occurrences.map { it.execution!! }
        assertEquals(employees.map { it.id }, executions.map { it.employeeKey })
        assertTrue(executions[0].key != executions[1].key)
        occurrences.forEach {
            // single() also checks that each employee's execution holds exactly one answer.
            val stored = onWorker { ChecklistDatabase.getAppDatabase(context).taskInputExecutionDao().getByExecution(it.execution!!.key) }.single()
            assertEquals("input5", stored.taskInputMetaExecKey)
            assertEquals(it.taskInputs!![5].taskInputExecution!!.input, stored.input)
        }
    }

    @Test
    fun aSurveyAnswerForAnotherDayThanTodayIsNotTaken() {
        val viewModel = ChecklistViewModel(ChecklistModule.instance!!.repository)
        // With yesterday selected instead of today, the answer must create neither an execution
        // nor an input record.
        viewModel.updateCurrentSelectedDate(LocalDate.now().minusDays(1))
        val occurrence = occurrence()

        viewModel.onSurveyInputFilled(context, occurrence, occurrence.taskInputs!![2], "12", EvidenceType.NUMBER, null, "store1")

        assertNull(occurrence.execution)
        assertNull(occurrence.taskInputs!![2].taskInputExecution)
    }

    /** A task started, paused and then completed without being resumed ran only until the pause. */
    @Test
    fun aTaskCompletedWhilePausedKeepsTheRunningTimeItHadAtThePause() {
        val viewModel = ChecklistViewModel(ChecklistModule.instance!!.repository)
        // The view model works on currentTaskOccurrence, and its execution is read from there
        // after each status change.
        viewModel.currentTaskOccurrence = occurrence()
        persist { done -> viewModel.updateCurrentExecution("InProgress", "Ann", null, done) }
        // Waits over a second so that running time has visibly passed before the pause.
        Thread.sleep(1100)
        persist { done -> viewModel.updateCurrentExecution("Paused", "Ann", null, done) }
        val atThePause = viewModel.currentTaskOccurrence!!.execution!!.runningTimeInSeconds
        Thread.sleep(1100)
        // Completing straight from Paused must not count the second wait, so the stored running
        // time equals the value read at the pause.
        persist { done -> viewModel.updateCurrentExecution("Completed", "Ann", null, done) }

        val execution = viewModel.currentTaskOccurrence!!.execution!!
        // An execution without a location is looked up with an empty location id.
        val stored = onWorker { ChecklistDatabase.getAppDatabase(context).executionDao().get(execution.key, execution.locationId ?: "")!! }
        assertEquals("Completed", stored.status)
        assertEquals(atThePause, stored.runningTimeInSeconds)
    }

    private fun occurrence(): TaskOccurrence {
        val checklist = ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null)
        onWorker { ChecklistDatabase.getAppDatabase(context).checklistMetaExecDao().insert(checklist) }
        // The keys tie this task to checklist cme1 and every input definition below to task tme1.
        val task = TaskMetaExec("tme1", "Fridge", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1")
        val types = listOf("date", "time", "number", "short_answer", "paragraph", "temperature", "single_choice", "multiple_choice")
        val reports = types.mapIndexed { index, type ->
            val input = TaskInputMetaExec("input$index", "tme1", index, "Question $index", type, "ti$index")
            // Only the two choice types get a choice list, a single Yes choice, which is why input
            // 6 still has one choice after saving.
            val choices = if (type.endsWith("choice")) listOf(TaskInputChoiceMetaExec("yes", 0, "Yes", "input$index", null, null, null, null)) else null
            TaskReport(input, type, null, null, null, choices)
        }
        // the sync stores the input definitions that the answers refer to
        onWorker { ChecklistDatabase.getAppDatabase(context).taskInputMetaExecDao().insertAll(reports.map { it.taskInputMetaExec }) }
        // The trailing store1 matches the store id the survey calls pass.
        return TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), reports, null, null,
            true, "store1")
    }

    /** Runs a repository call and waits for its completion block. */
    private fun persist(call: (() -> Unit) -> Unit) {
        val done = CountDownLatch(1)
        call { done.countDown() }
        // Fails after ten seconds if the completion block never runs, instead of hanging the test.
        check(done.await(10, TimeUnit.SECONDS)) { "timed out" }
    }
}
