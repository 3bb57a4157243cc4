package app.flow

/**
 * The results a flow's stepper returns: [state] moves to a new state; [effect] hands the flow its
 * output, which ends it.
 */
object FlowResults {
    fun state(state: Any): FlowResult = FlowResult.StateChange(state)

    fun effect(effect: Any): FlowResult = FlowResult.OutputChange(effect)
}
