/*
 * Runs a workflow through AsyncExecutorsPool with Koin started as the app does. A start, await,
 * print and store workflow runs with a value for its code variable, and the first run stops at the
 * Await node. The test then sends Proceed; the pool's onAsyncWorkflowRequest hook must receive a
 * StoreInDatabase request carrying that value. The pool is reached statically, so teardown stops
 * its executors and resets the hook before stopping Koin.
 */
package com.telrevio.scanprintworkflow.executors

import app.taskstate.ConnectionDefinition
import app.taskstate.NodeDefinition
import app.taskstate.Variable
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.telrevio.scanprintworkflow.di.WorkflowKoin
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.nodes.AwaitActionNode
import com.telrevio.scanprintworkflow.nodes.PrintNode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin

class AsyncExecutorsPoolTest {

    @Before
    fun startKoinAsTheAppDoes() = WorkflowKoin.startKoinAsTheAppDoes()

    @After
    fun stopKoinAfterTheTest() {
        // Executors and the hook live in the pool beyond one test, so both are reset here before
        // Koin goes.
        AsyncExecutorsPool.stopAll()
        AsyncExecutorsPool.onAsyncWorkflowRequest = { _, _ -> }
        stopKoin()
    }

    // The engine reads a connection backwards: it fires from destinationNodeId to sourceNodeId.
    private fun link(from: String, to: String, outcome: String? = null) = ConnectionDefinition(to, outcome, from)

    @Test
    fun anAsyncWorkflowRunsWithItsVariablesAndHandsOnOnlyTheRequestsThatHaveAnAsyncForm() {
        // The code variable starts empty; the map passed to execute supplies the value the nodes
        // see.
        val definition = WorkflowDefinitionVersion("v1", "reprint", 1, nodeDefinitions = listOf(
            NodeDefinition("start", "Start", "start", Json.parseToJsonElement("{}")),
            AwaitActionNode.definition("Await", NodeMetaData("Await")),
            PrintNode.definition("Print", NodeMetaData("Print"), listOf(KeyedExpression("barcode", "Liquid", "{{ Variables.code }}"))),
            NodeDefinition("Store", "StoreInDatabase", "Store", Json.parseToJsonElement("""{"databaseName":"labels",
                "tableName":"printed","columnNamesWithValues":[{"key":"barcode","syntax":"Liquid","expression":"{{ Variables.code }}"}]}"""))),
            connections = listOf(link("start", "Await"), link("Await", "Print", "Proceed"), link("Print", "Store")),
            isLatest = true, createdDate = Clock.System.now(),
            variables = listOf(Variable("code", "String", "", "Code")), dynamicDisplays = emptyList())

        // Filled by the hook with the request and the executor that raised it, so the test can
        // wait on it under a timeout.
        val handedOn = CompletableDeferred<Pair<AsyncWorkflowRequest, AsyncWorkflowExecutor>>()
        // complete has no effect after the first value, so only the first request handed on is
        // kept, and the test expects that to be the store.
        AsyncExecutorsPool.onAsyncWorkflowRequest = { request, requester -> handedOn.complete(request to requester) }
        // Unconfined runs the first trigger before execute returns, so the workflow already waits at Await.
        val executor = AsyncExecutorsPool.execute(definition, mapOf("code" to "400638133393"), Dispatchers.Unconfined)
        // Await is the only blocked node at this point.
        assertEquals(listOf("Await"), executor.workflow.blockedNodes.map { it.nodeDefinition.id })

        val done = CompletableDeferred<Result<Unit>>()
        // Proceed lets Await go on to Print and Store; the callback gets the result of handling
        // the input.
        executor.sendInput(AwaitActionNode.input("Proceed")) { done.complete(it) }
        runBlocking {
            // Ten seconds bound both waits, so a missing callback fails the test instead of
            // hanging it.
            withTimeout(10_000) {
                assertTrue(done.await().isSuccess)
                val (request, requester) = handedOn.await()
                // The column value arrives evaluated: the Liquid expression has become the
                // supplied code, and the last two fields are null.
                assertEquals(AsyncWorkflowRequest.StoreInDatabase("labels", "printed", mapOf("barcode" to "400638133393"), null, null), request)
                assertSame(executor, requester)
            }
        }
        // Read after both waits, once the workflow has gone on past Await.
        assertNotNull(executor.workflow.startedAt)
    }
}
