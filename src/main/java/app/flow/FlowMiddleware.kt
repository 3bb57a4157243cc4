/*
 * Adapts untyped event transformers and reducers so they run over FlowState and FlowEvent. Each
 * public function only delegates to its private builder. The transformer builder unwraps states on
 * the way in and wraps events on the way out. The reducer builder unwraps both before calling the
 * supplied reducer.
 */
package app.flow

import io.reactivex.Observable

internal fun eventTransformer(eventTransform: (ObservableSchedulerContext<Any>) -> Observable<Any>): (ObservableSchedulerContext<FlowState>) -> Observable<FlowEvent> {
    return buildEventTransformer(eventTransform)
}

internal fun reducer(reducer: (Any?, Any) -> FlowResult): (FlowState, FlowEvent) -> FlowState {
    return buildReducer(reducer)
}

// Hands the plain state stream to the transformer and wraps every emitted event.
private fun buildEventTransformer(eventTransform: (ObservableSchedulerContext<Any>) -> Observable<Any>): (ObservableSchedulerContext<FlowState>) -> Observable<FlowEvent> {
    return { flowStateObservableSchedulerContext ->
        val observableEvents = eventTransform(
                ObservableSchedulerContext(
                        flowStateObservableSchedulerContext.source.map<Any> { it.state },
                        flowStateObservableSchedulerContext.scheduler))
        observableEvents.map { event -> FlowEvent.StandardEvent(event) }
    }
}

private fun buildReducer(reducer: (Any?, Any) -> FlowResult): (FlowState, FlowEvent) -> FlowState {
    return { flowState, flowEvent ->
        when (flowEvent) {
            is FlowEvent.StandardEvent<*> -> when (val result = reducer(flowState.state, flowEvent.event)) {
                is FlowResult.StateChange -> flowState.copy(state = result.state)
                is FlowResult.OutputChange -> flowState.copy(flowOutput = result.flowOutput)
            }
        }
    }
}
