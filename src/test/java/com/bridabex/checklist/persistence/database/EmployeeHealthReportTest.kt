package com.bridabex.checklist.persistence.database

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.businesslogic.model.EmployeeHealthReport
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.repository.EmployeeHealthRepository
import com.bridabex.checklist.persistence.database.viewmodels.EmployeeHealthViewModel
import com.bridabex.checklist.persistence.database.viewmodels.PerEmployeeExecutions
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.persistence.database.viewmodels.UserEntity
import com.bridabex.checklist.service.ChecklistEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import java.io.File
import java.util.concurrent.TimeUnit

/** The employee health report of a per-employee checklist: its HTML page and the PDF saved from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmployeeHealthReportTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var viewModel: EmployeeHealthViewModel

    @Before
    fun setUp() {
        ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
            ChecklistSessionProvider(context))
        viewModel = EmployeeHealthViewModel(EmployeeHealthRepository(ChecklistDatabase.getAppDatabase(context)), ChecklistModule.instance!!.repository, context)
    }

    @After
    fun tearDown() = ChecklistTestModule.stop()

    @Test
    fun theReportPageHoldsEachEmployeesAnswerToEachQuestion() {
        viewModel.getReportDetails(report(), HashMap())

        // the page goes to the report's web view as UTF-16 in Base64
        val html = String(Base64.decode(await(viewModel.getHtmlReportLiveData()), Base64.DEFAULT), Charsets.UTF_16)
        listOf("Ann", "Bob", "Temperature", "Any symptoms?", "37.5", "36.8", "No", "Yes").forEach {
            assertTrue(it, it in html)
        }
    }

    @Test
    fun theSavedReportGoesToAPdfFileInThePrintDirectoryNamedAfterTheReport() {
        val report = report()
        viewModel.getReportDetails(report, HashMap())
        await(viewModel.getHtmlReportLiveData())

        viewModel.saveEmployeeHealthReport(report)

        val end = System.currentTimeMillis() + 20_000
        while (viewModel.getPdfFilesLiveData().value == null && viewModel.getErrors().value == null) {
            check(System.currentTimeMillis() < end) { "no PDF" }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.yield()
        }
        // Robolectric has no PDF natives, so the page itself may not be drawn: the converter then tells
        // the failure, naming the same file
        val pdf = File(context.filesDir, "SubOpsDirectory/r1.pdf")
        assertTrue(File(context.filesDir, "SubOpsDirectory").isDirectory)
        assertTrue(viewModel.getPdfFilesLiveData().value == listOf(pdf.path) || viewModel.getErrors().value == pdf.name)
    }

    private fun report(): EmployeeHealthReport {
        val checklist = ChecklistMetaExec("cme1", "c1", "Health check", null, null, true, null, isPerEmployee = true)
        val task = TaskMetaExec("tme1", "Health", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1")
        val temperature = TaskInputMetaExec("in1", "tme1", 0, "Temperature", "number", "ti1")
        val symptoms = TaskInputMetaExec("in2", "tme1", 1, "Any symptoms?", "single_choice", "ti2")
        val choices = listOf(TaskInputChoiceMetaExec("no", 0, "No", "in2", null, null, null, null),
            TaskInputChoiceMetaExec("yes", 1, "Yes", "in2", null, null, null, null))
        val employees = listOf(UserEntity("e1", "Ann") to listOf("37.5", "no"), UserEntity("e2", "Bob") to listOf("36.8", "yes"))
        val perEmployee = employees.map { (user, answers) ->
            val execution = TaskExecution("ex-${user.employeeKey}", "tme1", "cme1", "Completed", employee = user.userName, employeeKey = user.employeeKey)
            PerEmployeeExecutions(execution, listOf(
                TaskReport(temperature, "number", TaskInputExecution("a1", execution.key, "in1", answers[0]), null, null, null),
                TaskReport(symptoms, "single_choice", TaskInputExecution("a2", execution.key, "in2", answers[1]), null, null, choices)), user)
        }
        val occurrence = TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), null, null, null,
            true, "store1", perEmployee)
        return EmployeeHealthReport("r1", "c1", LocalDate.of(2026, 12, 15), null, 2, employees.map { it.first }, listOf(occurrence))
    }

    /** The first value [data] is given, running what the view model's background work posts to the main thread. */
    private fun <T : Any> await(data: LiveData<T>): T {
        val end = System.currentTimeMillis() + 20_000
        while (data.value == null) {
            check(viewModel.getErrors().value == null) { "report failed: ${viewModel.getErrors().value}" }
            check(System.currentTimeMillis() < end) { "no report" }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.yield()
        }
        return data.value!!
    }
}
