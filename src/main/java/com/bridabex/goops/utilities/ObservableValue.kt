package com.bridabex.goops.utilities

import io.reactivex.subjects.BehaviorSubject

// Holds a value and publishes each update through [subject].
class ObservableValue(private val defaultValue: Any) {
    /**
     * BehaviorSubject replays its latest value, so a new subscriber gets defaultValue or the last
     * set value at once.
     */
    val subject: BehaviorSubject<Any> = BehaviorSubject.createDefault(defaultValue)

    private var value: Any = defaultValue

    fun setValue(value: Any) {
        this.value = value
        this.subject.onNext(value)
    }
}
