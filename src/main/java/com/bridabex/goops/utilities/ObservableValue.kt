package com.bridabex.goops.utilities

import io.reactivex.subjects.BehaviorSubject

// Holds a value and publishes each update through [subject].
class ObservableValue<T : Any>(private val defaultValue: T) {
    /**
     * BehaviorSubject replays its latest value, so a new subscriber gets defaultValue or the last
     * set value at once.
     */
    val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)

    private var value: T = defaultValue

    fun setValue(value: T) {
        this.value = value
        this.subject.onNext(value)
    }
}
