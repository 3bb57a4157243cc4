/*
 * Runs a two-node workflow through the engine under Robolectric and checks what its console node
 * writes to the log. Koin is started before each test as the app starts it and stopped after, so
 * every test gets its own bindings. The run is triggered inside runBlocking, and then
 * Robolectric's captured log is read back.
 */
package com.telrevio.scanprintworkflow.nodes

import android.util.Log
import app.taskstate.ConnectionDefinition
import app.taskstate.NodeDefinition
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.WorkflowInstanceFactory
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.telrevio.scanprintworkflow.di.WorkflowKoin
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsoleNodeTest {

    @Before
    fun startKoinAsTheAppDoes() = WorkflowKoin.startKoinAsTheAppDoes()

    @After
    fun stopKoinAfterTheTest() {
        // Stops the global Koin context, so the next test's start begins with no bindings left
        // over.
        stopKoin()
    }

    @Test
    fun aConsoleNodeLogsEachTitleWithItsValue() {
        // The engine reads a connection backwards: this one runs start, then log.
        val definition = WorkflowDefinitionVersion("v1", "def-1", 1, nodeDefinitions = listOf(
            NodeDefinition("start", "Start", "start", JsonObject(emptyMap())),
            NodeDefinition("log", "Console", "log", Json.parseToJsonElement(
                """{"expressions":[{"titleExpression":"Scanned","valueExpression":"{{ 40 | plus: 2 }}"}]}"""))),
            connections = listOf(ConnectionDefinition("log", null, "start")), isLatest = true,
            createdDate = Clock.System.now(), variables = emptyList(), dynamicDisplays = emptyList())
        // Drops entries captured earlier in the test JVM, so only this run's lines are checked.
        ShadowLog.clear()
        runBlocking {
            // Start has no incoming connection, so triggering the instance runs it first and then
            // the log node.
            WorkflowRunner().triggerWorkflow(WorkflowInstanceFactory().createInstance("i", definition, JsonObject(emptyMap()), null, null, null))
        }
        // The value template pipes 40 through plus: 2, giving 42. The only INFO line expected is
        // therefore the title, a colon and that value. Lines of other levels under the same tag
        // are filtered out.
        assertEquals(listOf("Scanned: 42"), ShadowLog.getLogsForTag("ConsoleNode").filter { it.type == Log.INFO }.map { it.msg })
    }
}
