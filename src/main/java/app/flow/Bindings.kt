package app.flow

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * What a bindings feedback holds while it is subscribed: the observables whose events it merges
 * into the loop, and the subscriptions that end when it is disposed.
 */
class Bindings(val observables: List<Observable<out Any>>, val disposables: List<Disposable>) {

    fun dispose() {
        disposables.forEach { it.dispose() }
    }
}
