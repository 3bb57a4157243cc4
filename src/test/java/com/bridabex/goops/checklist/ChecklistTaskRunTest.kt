package com.bridabex.goops.checklist

import adapters.TaskOccurrenceAdapter
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.goops.R
import com.bridabex.goops.adapters.HomeMenuAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.ChecklistParentFragment
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.threeten.bp.LocalDateTime
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * Checklists, on a tablet-size screen (1280 x 800 dp: the home grid opens a tile only where the smallest side is over
 * 720 dp), from a tap on the home screen's checklist tile, with operator Marta Quist signed in by her PIN: a pull syncs
 * the portal's checklist "Morning Walk"; its first task is started by a tap on its step, takes its number once one is
 * typed and completes, and its row reads who completed it and when; the second task takes a short answer; the portal
 * receives both answers.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class], qualifiers = "w1280dp-h800dp-xlarge-land")
class ChecklistTaskRunTest {

    private val numberInput = com.bridabex.checklist.R.id.numberEvidenceEditText
    private val shortAnswerInput = com.bridabex.checklist.R.id.shortEvidenceEditText
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private val updates: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The portal's checklist: "Check Freezer" (a required number, one step) and "Wipe Counters" (a short answer, one step), due every day. */
    private fun morningWalk(): String {
        val day = LocalDateTime.now().minusDays(1).withNano(0).toString()
        val dates = """"createdDate":"$day","updatedDate":"$day""""
        return """{"status":"success","result":{
        "checklistMetaExecArray":[{"key":"cme1","checklistKey":"c1","name":"Morning Walk","isEnabled":true,$dates}],
        "checklistScheduleMetaExecArray":[{"key":"cs1","startDate":"$day","checklistScheduleKey":"s1","checklistMetaExecKey":"cme1","cronExpression":"0 0 12 * * ?",$dates}],
        "taskMetaExecArray":[
          {"key":"tme1","name":"Check Freezer","checklistMetaExecKey":"cme1","taskKey":"t1","isEnabled":true,"areStepsCheckable":true,$dates},
          {"key":"tme2","name":"Wipe Counters","checklistMetaExecKey":"cme1","taskKey":"t2","isEnabled":true,"areStepsCheckable":true,$dates}],
        "taskStepMetaExecArray":[
          {"key":"st1","taskMetaExecKey":"tme1","displayOrder":1,"desc":"Open the freezer","durationInMinutes":1,$dates},
          {"key":"st2","taskMetaExecKey":"tme2","displayOrder":1,"desc":"Wipe them","durationInMinutes":1,$dates}],
        "taskInputMetaExecArray":[
          {"key":"in1","taskMetaExecKey":"tme1","displayOrder":0,"label":"Boxes","inputType":"number","taskInputKey":"ti1","isRequired":true,$dates},
          {"key":"in2","taskMetaExecKey":"tme2","displayOrder":0,"label":"Cloth","inputType":"short_answer","taskInputKey":"ti2","isRequired":false,$dates}]}}"""
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val request = exchange.requestBody.readBytes().decodeToString()
                if (path.endsWith("checklist/update")) updates.add(request)
                val body = (if (path.endsWith("checklist/query")) morningWalk() else """{"status":"success","result":null}""").toByteArray()
                exchange.responseHeaders.add("etag", "7")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        ServerEnvironments.saveEnvironment(Environment.custom(local + "zy/", local))
        // store 1234 (Chicago time) signed in, licensed for checklists; its operator Marta Quist signs in by PIN in the test
        AppDatabase.getAppDatabase(context).nomeUsersDao().insertUserList(listOf(
            NomeUser(id = "4d61727461517569737400000000a001", firstName = "Marta", lastName = "Quist", pin = "D1234", type = 1, storeNumber = "1234")))
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "1234", "1234").apply { setTimezone("America/Chicago") })
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        AppSharedPreferences.get(context).setCurrentTenant(Utilities.serializeTenant(TenantGoOps(1, "tenant1")))
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"checklist":{"enabled":true,"comingSoon":false}}}]"""))
    }

    @After
    fun tearDown() {
        server.stop(0)
        ChecklistModule.deinitialize()
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    @Test
    fun aSyncedTaskStartsWithItsStepTakesItsAnswersAndTheNextSyncSendsThem() {
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        settle()
        // Marta signs in from the toolbar's user view
        Touch.tap(main.menuUserSessionView!!)
        signIn(main)
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()
        // a tap on the home grid's checklist tile (menu position 5)
        val grid = home.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        grid.measure(0, 0); grid.layout(0, 0, 2000, 1000)
        @Suppress("UNCHECKED_CAST")
        val tiles = HomeMenuAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }.get(grid.adapter) as List<MenuHomeModel>
        Touch.tap(grid.findViewHolderForAdapterPosition(tiles.indexOfFirst { it.menuPosition == 5 })!!.itemView)
        settle()
        val checklist = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChecklistParentFragment>().single()
        val taskMain = checklist.childFragmentManager.findFragmentByTag("TaskMainFragment") as TaskMainFragment
        val taskList = taskMain.childFragmentManager.findFragmentById(R.id.listFrame) as TaskListFragment
        val rows = taskMain.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView)

        // a pull on the task list syncs with the portal; the first task opens in the details
        taskList.onRefresh()
        settle { rows.adapter?.itemCount == 2 && taskMain.childFragmentManager.findFragmentById(R.id.detailFrame) != null }

        // the open task's details; the list selects its task again, in new details, each time its tasks arrive
        fun details() = taskMain.childFragmentManager.findFragmentById(R.id.detailFrame) as TaskDetailFragment
        assertEquals("Check Freezer", details().getOccurrenceHolder().value!!.taskMetaExec.name)
        assertEquals(context.getString(R.string.displayed_task_status_incomplete), rowStatus(rows, "Check Freezer"))
        tapStep { details() }
        // started, its number field open and its row in progress; with the required number empty the checked step does not complete it
        settle { field(details(), numberInput).isEnabled }
        assertEquals("InProgress" to "1", status(details()))
        assertEquals(context.getString(R.string.displayed_task_status_progress), rowStatus(rows, "Check Freezer"))
        // an empty number is not taken, and its step checked again leaves the task in progress
        type(field(details(), numberInput), "")
        assertEquals(emptyList<Pair<String, String?>>(), answers(details()))
        tapStep { details() }
        tapStep { details() }
        assertEquals("InProgress" to "1", status(details()))
        type(field(details(), numberInput), "4")
        settle { answers(details()).isNotEmpty() }
        assertEquals(listOf("in1" to "4"), answers(details()))
        // its step checked again now completes it
        tapStep { details() }
        tapStep { details() }
        assertEquals("Completed" to "1", status(details()))
        assertEquals(context.getString(R.string.displayed_task_status_completed), rowStatus(rows, "Check Freezer"))
        rowStatus(rows, "Check Freezer", R.id.usernameInfoTextView).let { assertTrue(it, it.matches(Regex("Completed by Marta Quist at \\d\\d:\\d\\d [AP]M"))) }

        // the second task, picked in the list, completes with its step and takes a short answer
        val occurrences = (rows.adapter as TaskOccurrenceAdapter).taskOccurrences
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(occurrences.indexOfFirst { it.taskMetaExec.name == "Wipe Counters" })!!.itemView.performClick()
        settle()
        assertEquals("Wipe Counters", details().getOccurrenceHolder().value!!.taskMetaExec.name)
        tapStep { details() }
        settle { field(details(), shortAnswerInput).isEnabled }
        type(field(details(), shortAnswerInput), "blue cloth")
        settle { answers(details()).isNotEmpty() }
        assertEquals(listOf("in2" to "blue cloth"), answers(details()))

        // the next pull sends the answers (the first may already have gone with the sync its task's completion starts)
        taskList.onRefresh()
        settle { updates.any { "blue cloth" in it } }
        assertTrue(updates.toString(), updates.any { "\"in1\"" in it && "\"4\"" in it } && updates.any { "\"in2\"" in it && "\"blue cloth\"" in it })
    }

    /** The status (or the text of view [id]) a task's row shows, the list laid out. */
    private fun rowStatus(rows: RecyclerView, task: String, id: Int = R.id.statusIndicatordescription): String {
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val index = (rows.adapter as TaskOccurrenceAdapter).taskOccurrences.indexOfFirst { it.taskMetaExec.name == task }
        return rows.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun status(details: TaskDetailFragment) = details.getOccurrenceHolder().value!!.execution!!.let { it.status to it.completedSteps }

    private fun tapStep(details: () -> TaskDetailFragment) {
        settle()
        val steps = details().requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)
        Touch.tap(steps.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.stepItem))
        // with a session open, the step's change waits for the operator to sign in again
        signIn(details().requireActivity())
    }

    /** In the session dialog shown, Marta's row is tapped, her PIN typed on the key pad and Sign in tapped. */
    private fun signIn(screen: FragmentActivity) {
        settle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SwitchUsersDialog>().last().requireView()
        val users = dialog.findViewById<RecyclerView>(R.id.firstList)
        Touch.tap((0 until users.childCount).map { users.getChildAt(it) }.first { row -> StartHost.laidOutTexts(row).any { "Marta" in it } })
        listOf(R.id.buttonKeyPadD, R.id.buttonKeyPad1, R.id.buttonKeyPad2, R.id.buttonKeyPad3, R.id.buttonKeyPad4, R.id.signInButton).forEach { Touch.tap(dialog.findViewById(it)) }
        settle()
    }

    private fun field(details: TaskDetailFragment, id: Int): EditText = details.requireView().findViewById(id)

    /** Types into an evidence field and lets the field's 1.5 s pause pass, after which it reports the text. */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        settle()
    }

    /** The answers stored under the task's execution, by input. */
    private fun answers(details: TaskDetailFragment): List<Pair<String, String?>> = onWorker {
        ChecklistDatabase.getAppDatabase(context).taskInputExecutionDao().getByExecution(details.getOccurrenceHolder().value!!.execution!!.key)
            .map { it.taskInputMetaExecKey to it.input }
    }

    /** Runs the main looper's due tasks, a bounded number at a time, while background work and the portal answer; until [until] holds. */
    private fun settle(until: (() -> Boolean)? = null) {
        repeat(if (until == null) 20 else 600) {
            repeat(50) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() }
            if (until?.invoke() == true) return
            Thread.sleep(30)
        }
        check(until == null) { "timed out" }
    }
}
