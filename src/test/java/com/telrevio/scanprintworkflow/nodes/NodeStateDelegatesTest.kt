/*
 * Checks the property delegates that nodes use to read and write their state and output maps. A
 * stored Liquid expression is evaluated against the instance's code variable, a plain JSON value
 * is decoded, a missing value falls back to a default or throws, and writing null removes the key.
 * Each test builds a one-node instance with nodeOfType and wraps the delegates in an anonymous
 * object, so they behave as ordinary properties. Koin is started before and stopped after each
 * test, because the requester checked last is fetched from it.
 */
package com.telrevio.scanprintworkflow.nodes

import app.taskstate.ExpressionDefinition
import app.taskstate.NodeDefinition
import app.taskstate.Variable
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.WorkflowInstanceFactory
import com.bridabex.workflow.core.runtime.models.Node
import com.telrevio.scanprintworkflow.di.WorkflowKoin
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.koin.core.component.KoinComponent
import org.koin.core.context.stopKoin

/**
 * The raw-state and raw-output delegates as the nodes of a workflow instance hold them: stored
 * expressions are evaluated against the workflow's variables, plain values decoded.
 */
class NodeStateDelegatesTest {

    @Before
    fun startKoinAsTheAppDoes() = WorkflowKoin.startKoinAsTheAppDoes()

    @After
    fun stopKoinAfterTheTest() {
        stopKoin()
    }

    /**
     * The only node has the id Target, and the only variable is code, valued 400638133393.
     * instantiateMatchingNodes builds the node object for the given type, and single throws unless
     * exactly one node matches.
     */
    private fun nodeOfType(type: String): Node = WorkflowInstanceFactory().createInstance(
        "instance-1",
        WorkflowDefinitionVersion("v1", "def-1", 1,
            nodeDefinitions = listOf(NodeDefinition("Target", type, "Target", JsonObject(emptyMap()))),
            connections = emptyList(), isLatest = true, createdDate = Clock.System.now(),
            variables = listOf(Variable("code", "String", "400638133393", "Code")), dynamicDisplays = emptyList()),
        JsonObject(emptyMap()), "title", null, null
    ).instantiateMatchingNodes { it.id == "Target" }.single()

    /**
     * Serialises an ExpressionDefinition with Liquid syntax into a JSON element, the form in which
     * a stored expression sits in a node's state or output map.
     */
    private fun liquid(text: String) = Json.encodeToJsonElement(ExpressionDefinition("Liquid", text))

    @Test
    fun rawStateEvaluatesAStoredExpressionFallsBackToThePlainValueAndRequiresAValue() {
        val node = nodeOfType("EvaluateExpressions")
        // The template keeps its quotes, so it renders to a JSON string, "400638133393", which
        // String.serializer decodes to the bare code.
        node.state["code"] = liquid("\"{{ Variables.code }}\"")
        node.state["plain"] = JsonPrimitive("fixed")
        val holder = object {
            // With a null first argument, the key is the property's own name, so this delegate
            // reads and writes state["code"].
            var code: String by RawStateDelegate(null, node.state, node, null, String.serializer(), true)
            val plain: String by RawStateDelegate(null, node.state, node, null, String.serializer(), true)
            val missing: String by RawStateDelegate(null, node.state, node, null, String.serializer(), false)
            // The first argument overrides the key. Nothing is stored under "absent", so the
            // fourth argument, "fallback", is returned instead.
            val defaulted: String by RawStateDelegate("absent", node.state, node, "fallback", String.serializer(), false)
        }
        assertEquals("400638133393", holder.code)
        assertEquals("fixed", holder.plain)
        assertEquals("fallback", holder.defaulted)
        // No value is stored under "missing" and no default is given, so reading throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { holder.missing }

        holder.code = "written"
        // Writing replaces the stored expression with a plain JSON primitive, so later reads
        // return the written text rather than the code.
        assertEquals(JsonPrimitive("written"), node.state["code"])
    }

    @Test
    fun rawStateOrNullStoresAnExpressionAndSettingNullRemovesTheKey() {
        val node = nodeOfType("EvaluateExpressions")
        val holder = object {
            // The key is given as "query", and "none" is the value read while the key is absent.
            var query: Any? by RawStateOrNullDelegate("query", node.state, "none", node, null, false)
        }
        assertEquals("none", holder.query)
        val expression = Expression<String>("Liquid", "{{ Variables.code }}")
        holder.query = expression
        // With the last argument false, the stored Expression comes back as an Expression holding
        // its template text, not as the rendered code.
        assertEquals("{{ Variables.code }}", (holder.query as Expression<*>).expression)

        holder.query = null
        // Assigning null removes the key rather than storing a JSON null, so the default "none"
        // applies again.
        assertNull(node.state["query"])
        assertEquals("none", holder.query)
    }

    @Test
    fun rawOutputEvaluatesIntoAMapAndRawOutputOrNullRemovesOnNull() {
        val node = nodeOfType("EvaluateExpressions")
        // This template renders to a JSON object, which is decoded into the map read below.
        node.output["values"] = liquid("{\"code\": \"{{ Variables.code }}\"}")
        val holder = object {
            var values: Map<String, String> by RawOutputDelegate(null, node.output, node, null, null, true)
            // The key comes from the property name, "scanned", which is not in the output until it
            // is assigned.
            var scanned: String? by RawOutputOrNullDelegate(null, node.output, null, node, String.serializer(), false)
        }
        assertEquals(mapOf("code" to "400638133393"), holder.values)

        holder.scanned = "4006"
        assertEquals("4006", holder.scanned)
        holder.scanned = null
        assertNull(node.output["scanned"])
    }

    @Test
    fun theScpAndFtpExpressionDelegatesKeepAWrittenExpressionAndDropItOnNull() {
        val scp = nodeOfType("ScpNode")
        val ftp = nodeOfType("FtpNode")
        val holder = object {
            // Each delegate keys its map by its property name. remotePath is stored in the SCP
            // node's state and localPath in the FTP node's state.
            var remotePath: Expression<String>? by ScpNodeRawStateOrNullDelegate1(null, scp.state, null, scp, null, false)
            var localPath: Expression<String>? by FtpNodeRawStateOrNullDelegate1(null, ftp.state, null, ftp, null, false)
        }
        holder.remotePath = Expression("Liquid", "/labels/{{ Variables.code }}")
        holder.localPath = Expression("Literal", "/sdcard/label.zpl")
        assertEquals("/labels/{{ Variables.code }}", holder.remotePath?.expression)
        assertEquals("/sdcard/label.zpl", holder.localPath?.expression)

        holder.remotePath = null
        holder.localPath = null
        // Null removed the key itself, so nothing is left under "remotePath".
        assertNull(scp.state["remotePath"])
        assertNull(holder.localPath)
    }

    @Test
    fun anApiCallNodeRawOutputReadsAndWritesItsOutputUnderTheGivenName() {
        // The cast succeeds only because the factory builds an ApiCallNode for the type
        // "ApiCallNode".
        val node = nodeOfType("ApiCallNode") as ApiCallNode
        val result = ApiCallNode.ApiResult(200, true, response = "ok")
        val holder = object {
            // propertyName makes this property share the output key of the node's own apiResult,
            // so a write through either is seen by the other.
            var stored: ApiCallNode.ApiResult by node.rawOutputDelegate(propertyName = "apiResult")
            // This delegate is keyed "missing", which nothing has written, so reading it throws.
            val missing: ApiCallNode.ApiResult by node.rawOutputDelegate()
        }
        holder.stored = result
        assertEquals(result, node.apiResult)
        assertEquals(result, holder.stored)
        assertThrows(IllegalStateException::class.java) { holder.missing }
    }

    @Test
    fun anApiCallNodeRawOutputEvaluatesAStoredExpressionWithTheGivenSerializer() {
        val node = nodeOfType("ApiCallNode") as ApiCallNode
        node.output["code"] = liquid("\"{{ Variables.code }}\"")
        val holder = object {
            // With evaluateOnRead, the stored template is rendered, and the given serializer
            // decodes the quoted result.
            val code: String by node.rawOutputDelegate(serializer = String.serializer(), evaluateOnRead = true)
        }
        assertEquals("400638133393", holder.code)
    }

    @Test
    fun theInjectedRequesterProviderReturnsTheRequesterBoundInKoin() {
        val component = object : KoinComponent {}
        val bound = component.getKoin().get<WorkflowExecutionRequester>()
        // assertSame holds only if Koin hands out one shared requester, so the provider's instance
        // is the one the app's code would receive.
        assertSame(bound, InjectedRequesterProvider(component, null, null)())
    }
}
