/*
 * Runs each scan-print node type inside a whole workflow instance and checks both what the node
 * stores and which WorkflowRequest objects it hands on through the requester. workflow builds the
 * instance, and run triggers it or feeds inputs to the node it is blocked on, collecting only
 * requests tagged with that call's runner. Nodes that wait for the app are driven in two calls:
 * the first returns the request and leaves the node blocked, and the second passes the node's
 * input so the run follows the matching outcome.
 */
package com.telrevio.scanprintworkflow.nodes

import app.taskstate.ConnectionDefinition
import app.taskstate.NodeDefinition
import app.taskstate.Variable
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.toLiquidExpression
import com.bridabex.workflow.core.expression.toLiteralExpression
import com.bridabex.workflow.core.runtime.WorkflowInstanceFactory
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.di.WorkflowKoin
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.enums.PricingDateScheme
import com.telrevio.scanprintworkflow.enums.PricingSchemeRule
import com.telrevio.scanprintworkflow.utils.getLastErrorMessage
import com.telrevio.scanprintworkflow.utils.withPricingScheme
import app.solravik.LanveTiaWorkflowFactory
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import kotlin.reflect.typeOf

/**
 * The scan-print nodes run in workflows that the engine runs as the app sets it up: Koin with the
 * workflow's shared modules, then its node types registered. Each node's outputs and the requests
 * it hands on to the app are checked.
 */
class ScanPrintNodesTest {

    @Before
    fun startKoinAsTheAppDoes() = WorkflowKoin.startKoinAsTheAppDoes()

    @After
    fun stopKoinAfterTheTest() {
        stopKoin()
    }

    /**
     * The state text is parsed as JSON before the definition is built, so malformed text throws
     * here rather than in the engine.
     */
    private fun node(id: String, type: String, state: String = "{}") =
        NodeDefinition(id, type, id, Json.parseToJsonElement(state))

    // The engine reads a connection backwards: it fires from destinationNodeId to sourceNodeId.
    private fun link(from: String, to: String, outcome: String? = null) = ConnectionDefinition(to, outcome, from)

    /**
     * Every instance starts with a node of id start and type Start, followed by the given nodes,
     * and has a code variable of 400638133393 that templates read as Variables.code. configure can
     * rewrite the definition before the instance is made, as the pricing test does to swap in
     * other variables.
     */
    private fun workflow(vararg nodes: NodeDefinition, links: List<ConnectionDefinition>,
                         configure: (WorkflowDefinitionVersion) -> WorkflowDefinitionVersion = { it }) =
        WorkflowInstanceFactory().createInstance(
            "instance-1",
            configure(WorkflowDefinitionVersion("v1", "def-1", 1, nodeDefinitions = listOf(node("start", "Start")) + nodes,
                connections = links, isLatest = true, createdDate = Clock.System.now(),
                variables = listOf(Variable("code", "String", "400638133393", "Code")), dynamicDisplays = emptyList())),
            JsonObject(emptyMap()), "title", null, null
        )

    /** Starts the workflow, or resumes its blocked node with [inputs]; returns the requests it handed on. */
    private fun WorkflowInstance.run(inputs: NodeInputs? = null): List<WorkflowRequest> = runBlocking {
        // The requester is taken from the global Koin context started before each test, so it is
        // the one the nodes hand their requests to.
        val requester = GlobalContext.get().get<WorkflowExecutionRequester>()
        // A fresh runner on each call. The listener keeps only requests whose runner is this one,
        // so requests from other runs are not counted.
        val runner = WorkflowRunner()
        val requests = mutableListOf<WorkflowRequest>()
        // UNDISPATCHED runs the collector up to its first suspension straight away, so it is
        // already collecting when the workflow is triggered below.
        val listener = launch(start = CoroutineStart.UNDISPATCHED) {
            requester.onRequestReceived.collect { if (it.runner == runner) requests += it.workflowRequest }
        }
        // blockedNodes.first throws if nothing is blocked, so inputs must only be passed while a
        // node awaits them.
        if (inputs == null) runner.triggerWorkflow(this@run) else runner.triggerNode(this@run, inputs, blockedNodes.first())
        // Suspends once, so the listener can take any request still waiting for it before it is
        // cancelled.
        yield()
        // runBlocking waits for all its child coroutines, so the endless collector must be
        // cancelled for the call to return.
        listener.cancel()
        requests
    }

    private fun WorkflowInstance.executedIds() = executedNodes.map { it.nodeDefinition.id }

    /**
     * Because T is reified, the cast is checked, and it throws if the node has another type.
     * single throws unless exactly one node has the id.
     */
    private inline fun <reified T> WorkflowInstance.node(id: String) = nodes.single { it.nodeDefinition.id == id } as T

    @Test
    fun evaluateNodesWriteTheirValuesForTheNodesAfterThem() {
        // Info reads Code's result as Activities.Code.value, so it relies on the link that runs
        // Code first.
        val run = workflow(
            EvaluateNode.definition("Code", expression = "{{ Variables.code }}"),
            EvaluateExpressionsNode.definition("Info", expressions = listOf(
                KeyedExpression("label", "Liquid", "EAN {{ Activities.Code.value }}"),
                KeyedExpression("fixed", "Literal", "{{ not evaluated }}"))),
            links = listOf(link("start", "Code"), link("Code", "Info"))
        )
        // Neither evaluate node hands anything on, so the run finishes without requests.
        assertEquals(emptyList<WorkflowRequest>(), run.run())
        assertEquals("400638133393", run.node<EvaluateNode>("Code").value)
        assertEquals(mapOf("label" to "EAN 400638133393", "fixed" to "{{ not evaluated }}"), run.node<EvaluateExpressionsNode>("Info").values)
        assertNotNull(run.startedAt)
    }

    @Test
    fun anErrorNodeStoresItsCodeAndMessageAndHandsThemOn() {
        val run = workflow(
            ErrorNode.definition("Fail", exceptionCode = 7, exceptionMessage = Expression.toLiquidExpression("No item {{ Variables.code }}")),
            links = listOf(link("start", "Fail"))
        )
        // The message template renders with the code filled in, and the request carries both the
        // code and the rendered text.
        assertEquals(listOf(WorkflowRequest.HandleError(7, "No item 400638133393")), run.run())
        assertEquals(7, run.node<ErrorNode>("Fail").errorCode)
        // getLastErrorMessage reads the same rendered message back from the instance.
        assertEquals("No item 400638133393", run.getLastErrorMessage())
    }

    @Test
    fun anEncodeNodeRequestsTheEncodingAndWaitsForItsResults() {
        val run = workflow(
            EncodeNode.definition("Encode", encoderTag = "SGTIN-96", inputs = listOf(KeyedExpression("gtin", "Liquid", "{{ Variables.code }}"))),
            node("end", "Finish"),
            links = listOf(link("start", "Encode"), link("Encode", "end"))
        )
        // The first run hands on the encoder tag with the evaluated input map, then stops at
        // Encode.
        assertEquals(listOf(WorkflowRequest.EncodeData("SGTIN-96", mapOf("gtin" to "400638133393"))), run.run())
        assertEquals(listOf("Encode"), run.blockedNodes.map { it.nodeDefinition.id })
        // Results stay empty until the app's input arrives.
        assertEquals(emptyMap<String, String>(), run.node<EncodeNode>("Encode").results)

        // Resuming with the encoder's results hands on nothing new and lets the run continue to
        // end.
        assertEquals(emptyList<WorkflowRequest>(), run.run(EncodeNode.input(mapOf("epc" to "3034F4"))))
        assertEquals(mapOf("epc" to "3034F4"), run.node<EncodeNode>("Encode").results)
        assertTrue("end" in run.executedIds())
    }

    /**
     * Builds a fresh instance on each call, so each branch below is tested from a clean run. The
     * FOUND and NOT_FOUND constants name the outcomes that the two links follow.
     */
    private fun modelLookup() = workflow(
        DBLookupNode.definition("Lookup", NodeMetaData("Lookup"), Expression.toLiquidExpression("{{ Variables.code }}")),
        node("found", "Finish"), node("missing", "Finish"),
        links = listOf(link("start", "Lookup"), link("Lookup", "found", DBLookupNode.FOUND), link("Lookup", "missing", DBLookupNode.NOT_FOUND))
    )

    @Test
    fun aDatabaseLookupAsksForTheModelAndBranchesOnWhetherItCameBack() {
        val found = modelLookup()
        assertEquals(listOf(WorkflowRequest.LookupModelFromDB("400638133393")), found.run())
        // A non-null model as input takes the FOUND branch, and the node keeps the model.
        found.run(DBLookupNode.input(DBLookupNode.Model("400638133393", mapOf("size" to "L"))))
        assertTrue("found" in found.executedIds())
        assertEquals(mapOf("size" to "L"), found.node<DBLookupNode>("Lookup").model!!.params)

        val missing = modelLookup()
        missing.run()
        // A null model as input takes the NOT_FOUND branch without a new request, and the node's
        // model stays null.
        assertEquals(emptyList<WorkflowRequest>(), missing.run(DBLookupNode.input(null)))
        assertTrue("missing" in missing.executedIds())
        assertNull(missing.node<DBLookupNode>("Lookup").model)
    }

    @Test
    fun anSqlQueryNodeSendsItsEvaluatedQueryAndStoresTheResult() {
        val run = workflow(
            ExecuteSqlQueryNode.definition("Query", databaseName = "pricing", query = Expression.toLiquidExpression("SELECT caption FROM products WHERE barcode = {{ Variables.code }}")),
            links = listOf(link("start", "Query"))
        )
        // The query sent is the template's rendered text, with the code put in place of the
        // expression.
        assertEquals(listOf(WorkflowRequest.ExecuteSqlQuery("pricing", "SELECT caption FROM products WHERE barcode = 400638133393")), run.run())
        run.run(ExecuteSqlQueryNode.input("[{\"caption\":\"Ham\"}]"))
        // The result is stored exactly as the app returned it, as JSON text.
        assertEquals("[{\"caption\":\"Ham\"}]", run.node<ExecuteSqlQueryNode>("Query").result)
        assertNotNull(run.startedAt)
    }

    @Test
    fun storeAndAsyncNodesHandOnTheirEvaluatedValuesAndGoOn() {
        // This node is built from raw state JSON rather than a definition helper. Each column
        // pairs a key with a syntax and an expression.
        val run = workflow(
            node("Store", "StoreInDatabase", """{"databaseName":"labels","tableName":"printed",
                "columnNamesWithValues":[{"key":"barcode","syntax":"Liquid","expression":"{{ Variables.code }}"}],
                "onConflictStrategy":"REPLACE"}"""),
            AsyncNode.definition("Reprint", workflowKey = "reprint", workflowVariables = listOf(KeyedExpression("code", "Liquid", "{{ Variables.code }}"))),
            links = listOf(link("start", "Store"), link("Store", "Reprint"))
        )
        // The store request comes first and the async request second, so the store node hands on
        // its request and goes on without blocking.
        assertEquals(listOf(
            WorkflowRequest.StoreInDatabase("labels", "printed", mapOf("barcode" to "400638133393"), null, "REPLACE"),
            WorkflowRequest.RunAsyncWorkflow("reprint", mapOf("code" to "400638133393"))
        ), run.run())
        assertNotNull(run.startedAt)
    }

    @Test
    fun anAwaitActionNodeWaitsAndFollowsTheActionItIsGiven() {
        val run = workflow(
            AwaitActionNode.definition("Await", NodeMetaData("Await")),
            node("print", "Finish"), node("abort", "Finish"),
            links = listOf(link("start", "Await"), link("Await", "print", "Print"), link("Await", "abort", "Abort"))
        )
        // The first run stops at Await with no request, waiting for an action from the app.
        run.run()
        assertEquals(listOf("Await"), run.blockedNodes.map { it.nodeDefinition.id })
        // The action "Abort" is matched against the outcome names, so only the Abort link is
        // followed and print never runs.
        run.run(AwaitActionNode.input("Abort"))
        assertTrue("abort" in run.executedIds())
        assertTrue("print" !in run.executedIds())
    }

    /**
     * A POST with a literal header and Liquid-rendered URL, query parameter and body. The outcomes
     * "True" and "False" lead to ok and failed.
     */
    private fun apiCall() = workflow(
        ApiCallNode.definition("Api", url = Expression.toLiquidExpression("https://pricing.example.invalid/items/{{ Variables.code }}"),
            method = ApiCallNode.Method.POST,
            headers = listOf(KeyedExpression("Authorization", "Literal", "Bearer token")),
            queryParams = listOf(KeyedExpression("barcode", "Liquid", "{{ Variables.code }}")),
            requestContentType = "application/json",
            requestBody = Expression.toLiquidExpression("{\"barcode\":\"{{ Variables.code }}\"}")),
        node("ok", "Finish"), node("failed", "Finish"),
        links = listOf(link("start", "Api"), link("Api", "ok", "True"), link("Api", "failed", "False"))
    )

    @Test
    fun anApiCallSendsTheEvaluatedRequestAndBranchesOnItsResult() {
        val ok = apiCall()
        val request = ok.run().single() as WorkflowRequest.PerformApiCall
        assertEquals("https://pricing.example.invalid/items/400638133393", request.url)
        assertEquals("POST", request.method)
        assertEquals(mapOf("Authorization" to "Bearer token"), request.headers)
        assertEquals(mapOf("barcode" to "400638133393"), request.queryParams)
        assertEquals("{\"barcode\":\"400638133393\"}", request.requestBody)
        // A successful result follows the True outcome.
        ok.run(ApiCallNode.input(ApiCallNode.ApiResult(200, true, response = "{}")))
        assertTrue("ok" in ok.executedIds())

        val failed = apiCall()
        failed.run()
        // A 503 result with isSuccess false follows the False outcome, and the node still stores
        // that result.
        failed.run(ApiCallNode.input(ApiCallNode.ApiResult(503, false, "unavailable", "")))
        assertTrue("failed" in failed.executedIds())
        assertEquals(503, failed.node<ApiCallNode>("Api").apiResult.statusCode)
    }

    @Test
    fun anScpNodeRequestsTheTransferAndBranchesOnItsResult() {
        val run = workflow(
            ScpNode.definition("Copy", host = Expression.toLiteralExpression("files.example.invalid"),
                username = Expression.toLiquidExpression("user-{{ Variables.code }}"),
                password = Expression.toLiteralExpression("secret"),
                remoteFilePath = Expression.toLiteralExpression("/labels/today.json"),
                localFilePath = Expression.toLiteralExpression("labels.json")),
            node("copied", "Finish"), node("failed", "Finish"),
            links = listOf(link("start", "Copy"), link("Copy", "copied", "True"), link("Copy", "failed", "False"))
        )
        val request = run.run().single() as WorkflowRequest.PerformScpOperation
        // The definition gives no port and no operation, so port 22 and DOWNLOAD come from the
        // node's own defaults.
        assertEquals(22, request.port)
        assertEquals("user-400638133393", request.username)
        assertEquals("secret", request.password)
        assertEquals(ScpNode.Operation.DOWNLOAD, request.operation)
        // A successful transfer follows the True outcome.
        run.run(ScpNode.input(ScpNode.ScpResult(true, transferredFilePath = "labels.json", fileSize = 12)))
        assertTrue("copied" in run.executedIds())
    }

    @Test
    fun templatesReadTheBarcodeUtilitiesAndTheTransferAndApiResults() {
        val run = workflow(
            BarcodeUtilsNode.definition("Utils"),
            EvaluateNode.definition("Ean", expression = "{{ Activities.Utils.barcodeUtils.calcEANCheckDigit(Variables.code) }}"),
            links = listOf(link("start", "Utils"), link("Utils", "Ean"))
        )
        run.run()
        // EAN-13 check digit: the digits of 400638133393 are weighted 1,3,1,3 and so on from the
        // left, which sums to 89. Then (10 − 89 mod 10) mod 10 gives 1, and that digit is appended
        // to the code.
        assertEquals("4006381333931", run.node<EvaluateNode>("Ean").value)

        // The keys become the top-level names in the template, so the result objects' fields must
        // be reachable from Liquid.
        val results = mapOf(
            "api" to ApiCallNode.ApiResult(404, false, "not found", ""),
            "scp" to ScpNode.ScpResult(true, transferredFilePath = "a.json", fileSize = 12, fileHash = "ab"),
            "ftp" to FtpNode.FtpResult(true, filesList = listOf("a.json", "b.json")))
        val text = runBlocking {
            // Evaluates directly with the default registry, with no workflow involved. The last
            // argument asks for a String result.
            EvaluatorRegistry.default.getEvaluator("Liquid").evaluate<String>(Expression<String>("Liquid",
                "{{ api.statusCode }} {{ api.isSuccess }} {{ api.error }}|{{ scp.transferredFilePath }} {{ scp.fileSize }} {{ scp.fileHash }}|{{ ftp.filesList | join: ',' }}|{{ scp.toJson() }}"),
                results, typeOf<String>())
        }
        assertEquals("404 false not found|a.json 12 ab|a.json,b.json|" +
            "{\"isSuccess\":true,\"transferredFilePath\":\"a.json\",\"fileSize\":12,\"fileHash\":\"ab\"}", text)
    }

    private fun priceChosen(rule: PricingSchemeRule, dateScheme: PricingDateScheme, printBeforeDays: Int): String? {
        // Each price's labelTemplateKey is its start date, so the chosen price can be told apart
        // by that key alone.
        fun price(start: String, end: String) = ProductLookupNode.Price("EUR", 3.0, 2.5, discountRate = null,
            startDate = start, endDate = end, order = null, printLabel = true, labelTemplateKey = start)
        // Two prices, 1 to 9 March and 12 to 31 March, leave a gap around the reference date of 10
        // March.
        val product = ProductLookupNode.Product("p-1", "Ham", null, null, "400638133393", null, null, null, false,
            listOf(price("2026-03-01", "2026-03-09"), price("2026-03-12", "2026-03-31")), emptyList())
        val run = workflow(
            EvaluateProductPriceNode.definition("Price", NodeMetaData("Price"),
                Expression.toLiteralExpression(LanveTiaWorkflowDI.globalJson.encodeToString(ProductLookupNode.Product.serializer(), product))),
            links = listOf(link("start", "Price"))
        ) {
            // The app factory's variables replace the test's own. The pricing scheme is then set
            // with the reference date, and print-before is switched on only when printBeforeDays
            // is positive.
            it.copy(variables = LanveTiaWorkflowFactory.createDefinition().variables)
                .withPricingScheme(rule, dateScheme, printBeforeDays > 0, printBeforeDays, LocalDate(2026, 3, 10))
        }
        run.run()
        // Null when the scheme chooses no price.
        return run.node<EvaluateProductPriceNode>("Price").selectedPrice?.labelTemplateKey
    }

    @Test
    fun thePricingSchemeChoosesThePriceByItsDatesAndTheDaysThatMayBePrintedBefore() {
        // On 10 March, with only a start-date rule and current pricing, the price from 1 March has
        // started and is chosen.
        assertEquals("2026-03-01", priceChosen(PricingSchemeRule.START_DATE_RESTRICTION, PricingDateScheme.CURRENT_PRICING, 0))
        // With future pricing and 3 days allowed, 12 March is 2 days ahead, within the 3 days, so
        // that price is chosen.
        assertEquals("2026-03-12", priceChosen(PricingSchemeRule.START_DATE_RESTRICTION, PricingDateScheme.FUTURE_PRICING, 3))
        // If end dates count too, the first price ended on 9 March and the second has not started,
        // so none is chosen.
        assertEquals(null, priceChosen(PricingSchemeRule.START_AND_END_DATE_RESTRICTION, PricingDateScheme.CURRENT_PRICING, 0))
        // With 2 days allowed, 12 March is exactly 2 days ahead and is still chosen, so that
        // boundary counts as inside.
        assertEquals("2026-03-12", priceChosen(PricingSchemeRule.START_AND_END_DATE_RESTRICTION, PricingDateScheme.FUTURE_PRICING, 2))
    }
}
