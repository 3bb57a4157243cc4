/*
 * Broadcasts any object passed to send through one lazily created shared instance. Subscribers of
 * busObservable receive only objects sent after they subscribe.
 */
package com.bridabex.goops.utilities.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MainBus private constructor() {

    private val bus = PublishSubject.create<Any>()

    val busObservable: Observable<Any>
        get() = bus

    fun send(o: Any) {
        bus.onNext(o)
    }

    companion object {
        private var mainBus: MainBus? = null

        /**
         * Creates the instance on first access and never resets it, so after that first call this
         * getter always returns the same non-null bus.
         */
        val instance: MainBus?
            get() {
                if (mainBus == null) {
                    mainBus = MainBus()
                }
                return mainBus
            }
    }

}
