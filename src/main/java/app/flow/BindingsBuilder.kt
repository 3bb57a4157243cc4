package app.flow

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Collects the event observables and the state subscriptions of one bindings feedback.
 */
class BindingsBuilder {
    val observables = mutableListOf<Observable<out Any>>()
    val disposables = mutableListOf<Disposable>()

    fun addObservables(observables: List<Observable<out Any>>) {
        this.observables.addAll(observables)
    }

    fun addDisposables(disposables: List<Disposable>) {
        this.disposables.addAll(disposables)
    }
}
