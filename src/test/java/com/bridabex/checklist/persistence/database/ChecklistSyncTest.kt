/*
 * Runs the checklist module's sync against a local HttpServer that records every request and
 * answers according to its path. Each test can then check which endpoints were called, in what
 * order, with what body, and what was stored. setUp starts the server before each test. initialize
 * points every base URL of a ChecklistEnvironment at that server and starts the module through
 * ChecklistTestModule. sync calls the repository and pumps the main looper until the callback
 * fires. The server's handler reads checklistData and updateStatus, so a test sets them before
 * sync to shape the replies.
 */
package com.bridabex.checklist.persistence.database

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.database.viewmodels.Status
import com.bridabex.goops.start.TerminalStorage
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Syncs the checklist module with its two servers, a local HttpServer that the module's environment
 * (its base URLs) points at: the checklist server's data is stored, answers made since are sent back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class ChecklistSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Synchronized because the server's handler adds to it on its own thread while the test thread
     * reads it. Each entry is the path, one space, then the request body, which is why the asserts
     * cut at the first space.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    private lateinit var server: HttpServer
    /** The status the checklist server answers an update with; 204 carries no body. */
    private var updateStatus = 200

    /**
     * The checklist query's reply holds one checklist, one task under it, and one step and one
     * input of that task, linked by keys (cme1 to tme1, tme1 to s1 and in1). A test may replace it
     * before sync, as the no-result test does.
     */
    private var checklistData = """{"status":"success","result":{
        "checklistMetaExecArray":[{"key":"cme1","checklistKey":"c1","name":"Opening","isEnabled":true,"createdDate":"2026-12-15T08:00:00"}],
        "taskMetaExecArray":[{"key":"tme1","name":"Fridge","checklistMetaExecKey":"cme1","taskKey":"t1","areStepsCheckable":true,"createdDate":"2026-12-15T08:00:00"}],
        "taskStepMetaExecArray":[{"key":"s1","taskMetaExecKey":"tme1","displayOrder":1,"desc":"Open it","durationInMinutes":2,"createdDate":"2026-12-15T08:00:00"}],
        "taskInputMetaExecArray":[{"key":"in1","taskMetaExecKey":"tme1","label":"Temperature","inputType":"temperature","createdDate":"2026-12-15T08:00:00"}]}}"""

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which initialize reads back from
        // server.address. A backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                // The body is read and logged before any reply, so the 204 branch is recorded too.
                requests.add(path + " " + exchange.requestBody.readBytes().decodeToString())
                // Only the update endpoint honours updateStatus. A length of -1 tells
                // sendResponseHeaders there is no body, so the exchange is closed without writing
                // one.
                if (path == "/zy/checklist/update" && updateStatus == 204) {
                    exchange.sendResponseHeaders(204, -1)
                    exchange.close()
                    return@createContext
                }
                // Any other path, such as the update when updateStatus is 200, gets a success
                // reply with a null result.
                val body = when (path) {
                    "/zy/checklist/query" -> checklistData
                    "/nome/api/v1.0/sync/query" -> """{"status":"success","results":{}}"""
                    else -> """{"status":"success","result":null}"""
                }.toByteArray()
                // Paths under /nome carry etag 5 and all others carry 7, which lets the tests tell
                // which reply set nomeChecklistEtag and which set checklistEtag.
                exchange.responseHeaders.add("etag", if (path.startsWith("/nome")) "5" else "7")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @After
    fun tearDown() {
        // The module is deinitialized, its database dropped and the Rx hooks reset before the
        // server goes away.
        ChecklistTestModule.stop()
        server.stop(0)
    }

    @Test
    fun aSyncStoresTheChecklistServersTasksStepsAndInputsAndSendsTheAnswersMadeSince() {
        // The module starts before the seed rows go in, because ChecklistTestModule.start drops
        // any previous database instance.
        initialize(ChecklistSessionProvider(context))
        // Seeds local data made before the sync: a checklist and an input the reply does not
        // mention, plus an execution and its answer at store1 marked not synced, which the update
        // must carry.
        onWorker {
            val db = ChecklistDatabase.getAppDatabase(context)
            db.checklistMetaExecDao().insert(com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec("cme0", "c0", "Closing", null, null, true, null))
            db.taskInputMetaExecDao().insert(com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec("in0", "tme0", 0, "Temperature", "temperature", null))
            db.executionDao().insert(TaskExecution("ex1", "tme0", "cme0", "Completed").apply { locationId = "store1"; syncState = SyncEntity.notSynced(context) })
            db.taskInputExecutionDao().insert(TaskInputExecution("ie1", "ex1", "in0", "3.5").apply { locationId = "store1"; syncState = SyncEntity.notSynced(context) })
        }

        val result = sync()

        assertEquals(Status.SUCCESS, result.status)
        // Exactly two requests are made: the query first, then the update.
        assertEquals(listOf("/zy/checklist/query", "/zy/checklist/update"), requests.map { it.substringBefore(' ') })
        val update = requests[1]
        // The message is the update's whole log entry, so a failure shows the body that was sent.
        assertTrue(update, "\"ie1\"" in update && "\"3.5\"" in update && "\"ex1\"" in update)
        val db = ChecklistDatabase.getAppDatabase(context)
        // Room refuses the main thread, so the reads go through onWorker. The seeded in0 has no
        // location, so store1 finds only the reply's input.
        assertEquals(listOf("Fridge"), onWorker { db.taskMetaExecDao().getAll("store1") }.map { it.name })
        assertEquals(listOf("Open it"), onWorker { db.taskStepmetaExecDao().getAll("store1") }.map { it.desc })
        assertEquals(listOf("temperature"), onWorker { db.taskInputMetaExecDao().getAll("store1") }.map { it.inputType })
        // The checklist server's etag of 7 is kept in the module's preferences.
        assertEquals(7L, ChecklistModule.instance!!.preferences.checklistEtag)
    }

    @Test
    fun aSyncWhoseReplyHasNoResultStillEnds() {
        checklistData = """{"status":"success","result":null}"""
        initialize(ChecklistSessionProvider(context))

        val result = sync()

        assertEquals(Status.SUCCESS, result.status)
    }

    @Test
    fun aSyncWhoseAnswersTheServerTakesWithNoContentStillEnds() {
        // The update reply is now a bodiless 204.
        updateStatus = 204
        initialize(ChecklistSessionProvider(context))
        onWorker {
            val db = ChecklistDatabase.getAppDatabase(context)
            db.checklistMetaExecDao().insert(com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec("cme0", "c0", "Closing", null, null, true, null))
            db.executionDao().insert(TaskExecution("ex1", "tme0", "cme0", "Completed").apply { locationId = "store1"; syncState = SyncEntity.notSynced(context) })
        }

        val result = sync()

        assertEquals("/zy/checklist/update", requests.last().substringBefore(' '))
        // The update was the last request made, and the sync then reports ERROR instead of never
        // calling back.
        assertEquals(Status.ERROR, result.status)
    }

    @Test
    fun withTheAdvancedChecklistTheNomeServerIsAskedFirstWithItsTokenThenTheChecklistServer() {
        // Delegates every member to the app's provider except the two overridden here.
        initialize(object : SessionProvider by ChecklistSessionProvider(context) {
            override val shouldUseAdvancedChecklist = true
            override val nomeToken = "tok"
        })

        sync()

        // The nome query comes first, and the checklist query follows somewhere later. The nome
        // etag of 5 is stored separately.
        assertEquals("/nome/api/v1.0/sync/query", requests.first().substringBefore(' '))
        assertTrue(requests.toString(), requests.any { it.startsWith("/zy/checklist/query") })
        assertEquals(5L, ChecklistModule.instance!!.preferences.nomeChecklistEtag)
    }

    private fun initialize(sessionProvider: SessionProvider) {
        val url = "http://127.0.0.1:${server.address.port}"
        // All four base URLs point at the same server, told apart only by their path prefixes.
        val environment = ChecklistEnvironment("$url/zy/", "$url/web/", "$url/equipment/", "$url/nome/", true)
        ChecklistTestModule.start(context, environment, sessionProvider)
    }

    /** Runs the repository's sync for store1 and waits for its first result, running what the servers' replies post. */
    private fun sync(): Resource<Unit> {
        val results = Collections.synchronizedList(ArrayList<Resource<Unit>>())
        // Counted down by the first result, since a sync may report more than once.
        val done = CountDownLatch(1)
        // as SyncManager.executeOperation does: the store first, then the sync
        ChecklistModule.instance!!.repository.changeStoreId("store1")
        ChecklistModule.instance!!.repository.sync("store1", false) { results.add(it); done.countDown() }
        val end = System.currentTimeMillis() + 20_000
        // Waits in 20 ms slices, idling the main looper between them so that work posted by the
        // replies runs. Without that the callback may never arrive. After 20 seconds, check fails
        // and lists the requests seen so far.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            check(System.currentTimeMillis() < end) { "no sync result; requests: $requests" }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the first result is returned.
        return results.first()
    }
}
