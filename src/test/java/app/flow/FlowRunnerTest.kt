/*
 * Drives FlowRunner with a definition whose update counts events into an integer state and turns
 * the event "done" into the output "out". The render step hands the test its event sink. Events
 * sent through the sink are handled on the main looper, so each send idles it. The second test
 * checks that a runner keeps a child only while its parent's render lists it, and disposes the
 * child once a render leaves it out.
 */
package app.flow

import android.app.Application
import android.os.Looper
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowRunnerTest {

    @Test
    fun eventsStepTheStateUntilTheOutputWhichReachesOnResultOnce() {
        var collector: ChildCollector? = null
        // The update raises the state by one for any event except "done", which yields an effect
        // in place of a new state.
        val definition = FlowDefinition({ it }, { 0 },
            { state, event -> if (event == "done") FlowResults.effect("out") else FlowResults.state(state as Int + 1) },
            emptyList(), { state, sink -> collector = sink; state })
        val triggers = PublishSubject.create<Any>()
        var renders = 0
        // Counts every emission on the subject handed to the runner as its triggers.
        triggers.subscribe { renders++ }
        val results = mutableListOf<Any>()
        val runner = FlowRunner("input", definition, "counter", triggers) { results += it }
        // Idling after each event lets the runner handle it before the next step or assertion.
        val send = { event: String -> collector!!.sink(event); shadowOf(Looper.getMainLooper()).idle() }

        runner.start()
        shadowOf(Looper.getMainLooper()).idle()
        // The state starts at 0, the value of the second function of the definition.
        assertEquals(0, runner.step())
        send("a")
        send("b")
        // Two events that are not "done" took the state from 0 to 2.
        assertEquals(2, runner.step())
        send("done")
        // A second "done" after the output must not deliver "out" again.
        send("done")

        assertEquals(listOf<Any>("out"), results)
        // The subject was counted two times over the run, as many as the state steps made by "a"
        // and "b".
        assertEquals(2, renders)
        runner.dispose()
    }

    @Test
    fun aChildMissingFromTheNextRenderIsDisposed() {
        // Every event leaves the state as it is, and the render adds no children.
        val idle = FlowDefinition({ it }, { 0 }, { state, _ -> FlowResults.state(state) }, emptyList(), { state, _ -> state })
        val child = FlowRunner("input", idle, "child", PublishSubject.create()) {}
        var withChild = true
        // FlowDefinition supports copy, so only render changes: it lists the child while withChild
        // is true.
        val parent = FlowRunner("input", idle.copy(render = { state, sink -> if (withChild) sink.children += child; state }),
            "parent", PublishSubject.create()) {}
        child.start()

        parent.step()
        assertEquals(false, child.isDisposed)
        withChild = false
        // This render leaves out the child the last render listed.
        parent.step()

        assertEquals(true, child.isDisposed)
    }
}
