package app.flow

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The effects running for the current queries of a feedback loop. A query that appears starts its
 * effect with the query and the stream of its later values; a query that goes away has its effect
 * disposed. The effects' events go to [emitter] on [scheduler].
 */
class EffectsState(
    private val effects: (Any, Observable<Any>) -> Observable<Any>,
    private val scheduler: Scheduler,
    private val emitter: ObservableEmitter<Any>
) {
    private class Running(val values: BehaviorSubject<Any>, val subscription: Disposable)

    private val running = mutableMapOf<QueryKey, Running>()
    private var cancelled = false

    @Synchronized
    fun updateQueries(newQueries: Map<QueryKey, Any>) {
        if (cancelled) return
        running.keys.filter { it !in newQueries }.forEach { running.remove(it)?.subscription?.dispose() }
        newQueries.forEach { (key, query) ->
            val current = running[key]
            if (current != null) {
                current.values.onNext(query)
            } else {
                val values = BehaviorSubject.createDefault(query)
                val subscription = effects(query, values)
                    .observeOn(scheduler)
                    .subscribe({ emitter.onNext(it) }, { emitter.onError(it) })
                running[key] = Running(values, subscription)
            }
        }
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        running.values.forEach { it.subscription.dispose() }
        running.clear()
    }
}
