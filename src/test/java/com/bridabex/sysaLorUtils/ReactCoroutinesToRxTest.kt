/*
 * Turns a SysaLor.WithQuery feedback into an Rx feedback with toRx and drives it with a
 * BehaviorSubject of states on the trampoline scheduler, checking when the effect runs.
 */
package com.bridabex.sysaLorUtils

import android.os.Looper
import app.flow.ObservableSchedulerContext
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReactCoroutinesToRxTest {

    @Test
    fun theEffectRunsOnceForEachNewQueryAndANullQueryRunsNone() {
        val states = BehaviorSubject.createDefault<Any>("idle")
        // The state idle maps to a null query; every other state maps to load plus the state.
        val feedback = SysaLor.WithQuery(
            query = { state -> if (state == "idle") null else "load:$state" },
            effects = { query -> "done($query)" }
        ).toRx()

        val events = feedback(ObservableSchedulerContext(states, Schedulers.trampoline())).test()
        shadowOf(Looper.getMainLooper()).idle()
        events.assertNoValues()

        // The repeated a yields the same query, so the effect runs for a and for b only.
        for (state in listOf("a", "a", "b")) {
            states.onNext(state)
            shadowOf(Looper.getMainLooper()).idle()
        }
        events.assertValues("done(load:a)", "done(load:b)")
    }
}
