/*
 * Drives the workflow engine end to end: each test builds a WorkflowDefinitionVersion from the
 * small node and link helpers, turns it into a WorkflowInstance through WorkflowInstanceFactory,
 * and runs it with a fresh WorkflowRunner inside runBlocking. Before every test Koin is started
 * with the shared module plus a Clock that reads the mutable now field. Timer tests can therefore
 * move time by changing that field and then rerun the same instance. Assertions read the instance
 * afterwards: the executed node ids in order, the startedAt, blockedAt and pausedAt stamps, and
 * the outputs. Koin is stopped after each test so the next one can start it again.
 */
package com.bridabex.workflow.core.runtime

import app.logging.Logger
import app.shared.SharedModule
import app.taskstate.ConnectionDefinition
import app.taskstate.DeviceMetadata
import app.taskstate.NodeDefinition
import app.taskstate.Variable
import app.taskstate.WorkflowDefinitionVersion
import app.taskstate.WorkflowFault
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.toLiquidExpression
import com.bridabex.workflow.core.expression.toLiteralExpression
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import com.bridabex.workflow.nodes.controlflows.IfElseNode
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import logging.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import kotlin.time.Duration.Companion.seconds

class WorkflowRunnerTest {

    /**
     * Time handed to the engine by the Koin Clock; it only moves when a test adds to it, so timer
     * end times are exact to the second.
     */
    private var now = Instant.parse("2026-01-01T08:00:00Z")

    @Before
    fun startKoinAsTheAppDoes() {
        // startKoin fails while a Koin context is already running, which is why
        // stopKoinAfterTheTest must run after every test.
        startKoin {
            modules(SharedModule.module(), module {
                // The Clock reads the test's now field on every call, so later changes to now
                // reach the engine without restarting Koin.
                single<Clock> { object : Clock { override fun now() = this@WorkflowRunnerTest.now } }
                single<Logger> { object : Logger { override val level = LogLevel.Info } }
                single { DeviceMetadata.create("device-1", "Android", "app", "1.0", "1") }
            })
        }
    }

    @After
    fun stopKoinAfterTheTest() {
        // Clears the global Koin context so the next test's startKoin does not clash with this
        // one.
        stopKoin()
    }

    /**
     * Passes the id in both the first and third positions, and parses the state from JSON text,
     * "{}" by default; the type string picks the node implementation.
     */
    private fun node(id: String, type: String, state: String = "{}") =
        NodeDefinition(id, type, id, Json.parseToJsonElement(state))

    // The engine reads a connection backwards: it fires from destinationNodeId to sourceNodeId.
    private fun link(from: String, to: String, outcome: String? = null) = ConnectionDefinition(to, outcome, from)

    /**
     * Wraps the nodes, links and variables in version 1 of "def-1", marked latest and stamped with
     * the current now, then builds "instance-1" from it with an empty JSON input and a fixed
     * title.
     */
    private fun instance(nodes: List<NodeDefinition>, links: List<ConnectionDefinition>, variables: List<Variable> = emptyList()) =
        WorkflowInstanceFactory().createInstance(
            "instance-1",
            WorkflowDefinitionVersion("v1", "def-1", 1, nodeDefinitions = nodes, connections = links, isLatest = true,
                createdDate = now, variables = variables, dynamicDisplays = emptyList()),
            JsonObject(emptyMap()), "title", null, null
        )

    /**
     * A new runner is used per call and runBlocking waits for triggerWorkflow; tests that rerun
     * one instance keep asserting on the instance they built, relying on the runner updating it.
     */
    private fun run(instance: WorkflowInstance) = runBlocking { WorkflowRunner().triggerWorkflow(instance).workflow }

    /**
     * Ids in the order they sit in executedNodes, which the tests treat as the order of execution.
     */
    private fun WorkflowInstance.executedIds() = executedNodes.map { it.nodeDefinition.id }

    /**
     * The "check" node compares the flag variable with "on" in Liquid; its True outcome leads to
     * "yes" and False to "no". Example: flag "on" gives start, check, yes.
     */
    private fun ifElseWorkflow(flag: String) = instance(
        listOf(node("start", "Start"),
            IfElseNode.create("check", "check", Expression.toLiquidExpression<Boolean>("{{ Variables.flag == \"on\" }}"), null),
            node("yes", "Finish"), node("no", "Finish")),
        listOf(link("start", "check"), link("check", "yes", "True"), link("check", "no", "False")),
        listOf(Variable("flag", "String", flag, "Flag"))
    )

    @Test
    fun aStartIfElseFinishWorkflowFollowsTheExpressionToTheEnd() {
        val on = run(ifElseWorkflow("on"))
        assertEquals(listOf("start", "check", "yes"), on.executedIds())
        assertNotNull(on.startedAt)
        assertNull(on.blockedAt)

        // With flag "off" the same graph takes the False link and ends at "no".
        assertEquals(listOf("start", "check", "no"), run(ifElseWorkflow("off")).executedIds())
    }

    /**
     * The mode is spliced into the JSON state; the cases are literal true, Liquid 1 < 2 (also
     * true) and literal false, so A and B match and C never does.
     */
    private fun switchWorkflow(mode: String) = instance(
        listOf(node("start", "Start"),
            node("switch", "Switch", """{"mode":"$mode","cases":[
                {"name":"A","condition":{"syntax":"Literal","expression":"true"}},
                {"name":"B","condition":{"syntax":"Liquid","expression":"{{ 1 < 2 }}"}},
                {"name":"C","condition":{"syntax":"Literal","expression":"false"}}]}"""),
            node("a", "Finish"), node("b", "Finish"), node("c", "Finish")),
        listOf(link("start", "switch"), link("switch", "a", "A"), link("switch", "b", "B"), link("switch", "c", "C"))
    )

    @Test
    fun aSwitchTakesTheFirstMatchingCaseOrEveryMatchingCase() {
        // MatchFirst stops at A, the first true case in list order, while MatchAny follows both A
        // and B but still not C.
        assertEquals(listOf("start", "switch", "a"), run(switchWorkflow("MatchFirst")).executedIds())
        assertEquals(listOf("start", "switch", "a", "b"), run(switchWorkflow("MatchAny")).executedIds())
    }

    @Test
    fun aTimerBlocksTheWorkflowUntilItsEndTime() {
        val workflow = instance(
            listOf(node("start", "Start"), node("wait", "TimerEvent", """{"duration":30}"""), node("end", "Finish")),
            listOf(link("start", "wait"), link("wait", "end"))
        )
        // The first run executes start and stops at the timer: wait has not executed and blockedAt
        // is set.
        run(workflow)
        assertEquals(listOf("start"), workflow.executedIds())
        assertNotNull(workflow.blockedAt)

        // One second short of the 30-second duration, the rerun executes nothing new.
        now += 29.seconds
        run(workflow)
        assertNull(workflow.startedAt)

        // Reaching exactly 30 seconds releases the timer, so the rerun executes wait and end and
        // stamps startedAt with the current now.
        now += 1.seconds
        run(workflow)
        assertEquals(listOf("start", "wait", "end"), workflow.executedIds())
        assertEquals(now, workflow.startedAt)
    }

    @Test
    fun aJoinWaitsForBothForkedBranchesBeforeGoingOn() {
        // The fork sends one branch to x, which finishes at once, and the other to a 10-second
        // timer; both branches lead into join.
        val workflow = instance(
            listOf(node("start", "Start"), node("fork", "Fork"), node("x", "Finish"),
                node("wait", "TimerEvent", """{"duration":10}"""), node("join", "Join"), node("end", "Finish")),
            listOf(link("start", "fork"), link("fork", "x"), link("fork", "wait"),
                link("x", "join"), link("wait", "join"), link("join", "end"))
        )
        run(workflow)
        // Only the x branch has arrived after the first run, so join must not have fired.
        assertFalse("join" in workflow.executedIds())

        // Once the timer is due, the wait branch completes and join then end are the last two
        // nodes executed.
        now += 10.seconds
        run(workflow)
        assertEquals(listOf("join", "end"), workflow.executedIds().takeLast(2))
        assertNotNull(workflow.startedAt)
    }

    @Test
    fun aJoinAlsoWaitsForATimerFurtherUpAnEarlierBranch() {
        // The timer sits one step before the join (wait, then mid, then join) while x reaches join
        // directly; x alone must still not fire the join.
        val workflow = instance(
            listOf(node("start", "Start"), node("fork", "Fork"), node("x", "Finish"), node("wait", "TimerEvent", """{"duration":10}"""),
                node("mid", "Finish"), node("join", "Join"), node("end", "Finish")),
            listOf(link("start", "fork"), link("fork", "x"), link("fork", "wait"), link("wait", "mid"),
                link("mid", "join"), link("x", "join"), link("join", "end"))
        )
        run(workflow)
        assertFalse("join" in workflow.executedIds())
    }

    @Test
    fun aJoinAnyWithALoopBehindItCompletes() {
        // Node a is a literal-true IfElse, so it always takes True to the join; the False path a,
        // b, a is a loop that is never taken, and the join-any must not wait on it.
        val workflow = instance(
            listOf(node("start", "Start"), IfElseNode.create("a", "a", Expression.toLiteralExpression<Boolean>("true"), null),
                node("b", "Finish"), node("join", "Join", """{"isJoinAny":true}"""), node("end", "Finish")),
            listOf(link("start", "a"), link("a", "join", "True"), link("a", "b", "False"), link("b", "a"), link("join", "end"))
        )
        run(workflow)
        assertEquals(listOf("start", "a", "join", "end"), workflow.executedIds())
    }

    @Test
    fun aWorkflowThatKeepsLoopingIsStoppedAsFaulted() {
        // Both IfElse nodes always take False, so a and b hand over to each other forever and the
        // runner must stop this itself.
        val never = Expression.toLiteralExpression<Boolean>("false")
        val workflow = instance(
            listOf(node("start", "Start"), IfElseNode.create("a", "a", never, null), IfElseNode.create("b", "b", never, null)),
            listOf(link("start", "a"), link("a", "b", "False"), link("b", "a", "False"))
        )
        run(workflow)
        // The loop fault must be the only output; any further output added when a loop is stopped
        // would fail single().
        assertEquals("InfiniteLoop", (workflow.outputs!!.single() as WorkflowFault).type)
        assertNotNull(workflow.pausedAt)
        assertNull(workflow.startedAt)
    }

    @Test
    fun anUnregisteredNodeTypeCannotBeCreated() {
        // The lambda covers both building and running the instance, so the error may come from
        // either; only the message prefix is checked, leaving room for detail after the type name.
        val error = assertThrows(IllegalStateException::class.java) { run(instance(listOf(node("x", "Teleport")), emptyList())) }
        assertTrue(error.message!!.startsWith("Cannot create this type of node: Teleport"))
    }

    @Test
    fun aLoopIsARepeatingRunOfMoreThanThreeExecutedNodes() {
        // An empty instance is enough, since only the execution context is used.
        val workflow = instance(emptyList(), emptyList())
        // Each call builds a fresh context, adds one executed Start node per id with its index as
        // the sequence, then asks CycleDetector about the last node added.
        fun loops(vararg ids: String): Boolean {
            val context = WorkflowExecutionContext(NodeInputs.empty(), workflow, null, WorkflowRunner())
            ids.forEachIndexed { sequence, id ->
                val executed = NodeFactory().createNode(node(id, "Start"), sequence, null, emptyList())
                executed.executionStatus = Node.ExecutionStatus.Executed
                context.addPendingNode(executed)
            }
            return CycleDetector().detectLoop(context.pendingNodes.last(), context)
        }
        // Three rounds of A, B: a repeating run of six executed nodes.
        assertTrue(loops("A", "B", "A", "B", "A", "B"))
        // A leading S does not hide the A, B, A, B run after it.
        assertTrue(loops("S", "A", "B", "A", "B"))
        // Four distinct ids never repeat, so no loop.
        assertFalse(loops("A", "B", "C", "D"))
        // Three executed nodes are not enough, even when all have the same id.
        assertFalse(loops("A", "A", "A"))
    }
}
