package com.bridabex.goops.utilities

import io.reactivex.subjects.BehaviorSubject

class Variable<T : Any>(private val defaultValue: T) {

    /**
     * Current value of variable
     */
    var value: T = defaultValue
        set(value) {
            field = value
            // Every assignment is emitted, even one that repeats the current value.
            observable.onNext(value)
        }

    /**
     * Observe new changes in variable
     */
    val observable = BehaviorSubject.createDefault(value)

}
