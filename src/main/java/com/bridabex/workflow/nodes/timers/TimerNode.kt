/*
 * A workflow node that holds execution until a configured number of seconds has passed since it
 * was first triggered. The first trigger records start and expected end times in persisted node
 * state and blocks. Later triggers compare the injected clock with the stored end time, blocking
 * until it is reached and then returning the done outcome.
 */
package com.bridabex.workflow.nodes.timers

import com.bridabex.utils.InstantSerializer
import com.bridabex.utils.LogConfig
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.state
import com.bridabex.workflow.core.runtime.models.stateOrNull
import korlibs.template.dynamic.DynamicType
import logging.LogLevel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.doneOutcome
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

class TimerNode(override val nodeProperties: NodeProperties) :
    Node, KoinComponent, DynamicType<TimerNode> by nodeDynamicType({}) {

    // Number of seconds to wait, read from node state.
    val duration: Int by state()
    var startTime: Instant? by stateOrNull(serializer = InstantSerializer)
    var expectedEndTime: Instant? by stateOrNull(serializer = InstantSerializer)

    private val clock: Clock by inject()

    override suspend fun trigger(context: WorkflowExecutionContext): NodeAction {
        // Both timestamps must be present; if either is null, the timer starts again from the
        // current time.
        if (startTime != null && expectedEndTime != null) {
            val now = clock.now()
            return when {
                // The timer blocks only while the time is strictly before the end, so a trigger
                // exactly at the end time completes.
                now < expectedEndTime!! -> blockedAction()
                else -> doneOutcome()
            }
        } else {
            if (LogLevel.Info <= LogConfig.level) {
                LogConfig.logger.log("[WE] " + "[$type] duration: $duration seconds")
            }
            startTime = clock.now()
            // For example, a duration of 30 started at 12:00:00 gives an end time of 12:00:30.
            expectedEndTime = clock.now() + duration.seconds

            return blockedAction()
        }
    }

    // Registers this node under the "TimerEvent" type, built through the constructor from its
    // properties.
    companion object : NodeBuilder by NodeBuilder.create("TimerEvent", ::TimerNode)
}
