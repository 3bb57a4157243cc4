/*
 * Builds feedback functions that turn a context's state stream into event streams for the flow
 * loop.
 */
package app.flow

import io.reactivex.Observable

object RxFlowFactory {

  fun bindObservables(bindings: (BindingsBuilder, Observable<out Any>) ->
  Unit): (ObservableSchedulerContext<Any>) -> Observable<Any> = { context: ObservableSchedulerContext<Any> ->
    Observable.using<Any, Bindings>(
      {
        // The bindings callback runs on each subscription, so every subscriber gets its own source
        // subscriptions and its own Bindings.
        val builder = BindingsBuilder()
        bindings(builder, context.source)
        Bindings(
          observables = builder.observables,
          disposables = builder.disposables
        )
      },
      {
        // concatWith never keeps the feedback open after every bound observable completes, so
        // teardown happens only when the subscriber disposes.
        Observable.merge(it.observables).concatWith(Observable.never())
      },
      {
        it.dispose()
      }
    )
  }

  fun queryWithEffects(
    query: (Any) -> Any?,
    effects: (Any) -> Observable<Any>
  ): (ObservableSchedulerContext<Any>) -> Observable<Any> {
    return distinctQueryLoop(query, { q1, q2 -> q1 == q2 }, effects)
  }

  fun distinctQueryLoop(
    query: (Any) -> Any?,
    areEqual: (Any, Any) -> Boolean,
    effects: (Any) -> Observable<Any>
  ): (ObservableSchedulerContext<Any>) -> Observable<Any> {
    // A null query yields an empty map, otherwise one entry keyed by QueryKey with the given
    // equality; effects receive only that query value and ignore the second stream argument.
    return feedbackLoop(
      { state ->
        query(state)?.let { listOf(QueryKey(it, areEqual) to it) }?.toMap() ?: mapOf()
      },
      { initialQuery, _ ->
        effects(initialQuery)
      }
    )
  }

  fun feedbackLoop(
    queries: (Any) -> Map<QueryKey, Any>,
    effects: (Any, Observable<Any>) -> Observable<Any>
  ): (ObservableSchedulerContext<Any>) -> Observable<Any> =
    { stateContext ->
      Observable.create { emitter ->

        val effectsState = EffectsState(effects, stateContext.scheduler, emitter)
        // Errors and completion of the state stream are passed straight to the emitter.
        val queriesSubscription = stateContext.source.map { state -> queries(state) }
          .subscribe({ newQueries -> effectsState.updateQueries(newQueries) },
              { emitter.onError(it) },
              { emitter.onComplete() })
        // Cancelling stops running effects before the state subscription is dropped.
        emitter.setCancellable {
          effectsState.cancel()
          queriesSubscription.dispose()
        }
      }
  }
}
