/*
 * Holds the functions that make up a flow: input to initial state, state and event to FlowResult,
 * feedback streams and rendering.
 */
package app.flow

import io.reactivex.Observable

data class FlowDefinition(
  private val id: (Any) -> Any,
  val initialState: (Any) -> Any,
  val stepper: (Any, Any) -> FlowResult,
  val feedbacks: List<(ObservableSchedulerContext<Any>) -> Observable<Any>>,
  val render: (Any, ChildCollector) -> Any
) {
  override fun toString(): String =
    "Flow(id=$id, initialState=$initialState, stepper=$stepper, feedbacks=$feedbacks, render=$render)"
}
