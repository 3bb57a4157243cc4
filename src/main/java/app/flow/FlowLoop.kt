package app.flow

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.ReplaySubject

/**
 * The state loop a flow runs on: every event the feedbacks emit is reduced into the state on
 * [scheduler], and each state, the initial one first, is handed back to the feedbacks.
 */
internal object FlowLoop {
  fun run(
    observables: Observables,
    initialState: FlowState,
    reduce: (FlowState, FlowEvent) -> FlowState,
    scheduler: Scheduler,
    feedbacks: List<(ObservableSchedulerContext<FlowState>) -> Observable<out Any>>
  ): Observable<FlowState> = Observable.defer {
    val states = ReplaySubject.createWithSize<FlowState>(1)
    val context = ObservableSchedulerContext(states, scheduler)
    Observable.merge(feedbacks.map { it(context) })
      .observeOn(scheduler)
      .map { it as FlowEvent }
      .scan(initialState, reduce)
      .doOnNext { states.onNext(it) }
  }
}
