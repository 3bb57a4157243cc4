package app.flow

/**
 * What one step of a flow gives: a new state, or the flow's output, which ends the flow.
 */
sealed class FlowResult {
    data class StateChange(val state: Any?) : FlowResult()

    data class OutputChange(val flowOutput: Any?) : FlowResult()
}
