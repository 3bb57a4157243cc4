/*
 * Exercises LanveTiaWorkflowExecutor with Koin started as the app does. Its update callback keeps
 * the latest WorkflowInstance in updated, and its request callback appends every request to
 * requests. start and act hand work to the executor, then pump TestMainThread until the matching
 * callback has fired. Each assertion therefore sees the state after the executor has answered. In
 * teardown the executor is stopped before Koin.
 */
package com.telrevio.scanprintworkflow.executors

import app.taskstate.ConnectionDefinition
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import com.telrevio.scanprintworkflow.di.WorkflowKoin
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import app.taskstate.NodeDefinition
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.toLiquidExpression
import com.bridabex.workflow.core.expression.toLiteralExpression
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.nodes.ErrorNode
import com.telrevio.scanprintworkflow.nodes.PrintNode
import com.telrevio.scanprintworkflow.utils.getOriginalScannedData
import kotlinx.serialization.json.JsonObject
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin

/**
 * The scan-print job as the app's wrapper runs it: a scan, lookup and print workflow in a
 * LanveTiaWorkflowExecutor, whose callbacks hand the workflow's requests and updates to the screen.
 */
class LanveTiaWorkflowExecutorTest {

    /**
     * Every request in order of arrival; the first test checks the last one.
     */
    private val requests = mutableListOf<LanveTiaWorkflowRequest>()
    /**
     * Null until the first update arrives; start waits on it to know the workflow has begun.
     */
    private var updated: WorkflowInstance? = null
    /**
     * Created in setup, after Koin has started.
     */
    private lateinit var executor: LanveTiaWorkflowExecutor

    @Before
    fun startKoinAsTheAppDoes() {
        WorkflowKoin.startKoinAsTheAppDoes()
        // The second argument of each callback is ignored.
        executor = LanveTiaWorkflowExecutor({ workflow, _ -> updated = workflow }, { request, _ -> requests += request })
    }

    @After
    fun stopKoinAfterTheTest() {
        executor.stop()
        stopKoin()
    }

    /**
     * Receives the action's result through the callback and pumps TestMainThread until it is set,
     * then returns it.
     */
    private fun act(action: WorkflowExecutor.Action): Result<Unit> {
        var result: Result<Unit>? = null
        executor.performAction(action) { result = it }
        TestMainThread.runUntil { result != null }
        return result!!
    }

    private fun start(definition: WorkflowDefinitionVersion) {
        executor.startWorkflowIfNotStarted(definition)
        // Waits for the first update so later actions run against a started workflow.
        TestMainThread.runUntil { updated != null }
    }

    // The engine reads a connection backwards: it fires from destinationNodeId to sourceNodeId.
    private fun link(from: String, to: String, outcome: String? = null) = ConnectionDefinition(to, outcome, from)

    /**
     * Start, then Scan, then Lookup, which branches on FOUND to Print and on NOT_FOUND to
     * NotFound, an ErrorNode with code 2; Lookup's product id is Scan's scannedData and Print's
     * caption is the found product's caption.
     */
    private val scanLookupPrint = WorkflowDefinitionVersion("v1", "scan-print", 1, nodeDefinitions = listOf(
        NodeDefinition("start", "Start", "start", JsonObject(emptyMap())),
        ScanBarcodeNode.definition("Scan", NodeMetaData("Scan")),
        ProductLookupNode.definition("Lookup", productId = Expression.toLiquidExpression("{{ Activities.Scan.scannedData }}")),
        PrintNode.definition("Print", NodeMetaData("Print"), listOf(KeyedExpression("caption", "Liquid", "{{ Activities.Lookup.product.caption }}"))),
        ErrorNode.definition("NotFound", exceptionCode = 2, exceptionMessage = Expression.toLiteralExpression("Item not found"))),
        connections = listOf(link("start", "Scan"), link("Scan", "Lookup"),
            link("Lookup", "Print", ProductLookupNode.FOUND), link("Lookup", "NotFound", ProductLookupNode.NOT_FOUND)),
        isLatest = true, createdDate = Clock.System.now(), variables = emptyList(), dynamicDisplays = emptyList())

    @Test
    fun aScanIsAskedForAndTheScannedBarcodeIsLookedUp() {
        start(scanLookupPrint)
        // Proceed moves past start to Scan, which asks the screen for a scan.
        assertTrue(act(WorkflowExecutor.Action.Proceed).isSuccess)
        assertEquals(listOf(LanveTiaWorkflowRequest.Scan), requests)
        // The scanned barcode is fed to Scan; Lookup then evaluates its expression on it and asks
        // for the product with that barcode.
        assertTrue(act(WorkflowExecutor.Action.Input(ScanBarcodeNode.input("400638133393", "EAN13"))).isSuccess)
        assertEquals(LanveTiaWorkflowRequest.LookupProductFromDB("400638133393"), requests.last())
        // The latest updated instance still holds the scanned text unchanged.
        assertEquals("400638133393", updated!!.getOriginalScannedData())
    }

    @Test
    fun actionsAreRefusedUntilTheWorkflowIsStartedAndStopEndsIt() {
        // Before any start, performAction reports failure through its callback.
        assertTrue(act(WorkflowExecutor.Action.Proceed).isFailure)
        start(scanLookupPrint)
        assertTrue(executor.isWorkflowStarted)
        // No pumping follows, so isWorkflowStarted is already false when stop returns; teardown
        // calls stop again.
        executor.stop()
        assertFalse(executor.isWorkflowStarted)
        // Starting alone raises no request; the scan is only asked for after Proceed, as the first
        // test shows.
        assertEquals(emptyList<LanveTiaWorkflowRequest>(), requests)
    }
}
