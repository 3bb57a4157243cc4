package com.bridabex.goops.utilities

import org.junit.Assert.assertEquals
import org.junit.Test

class ToObservableTest {

    @Test
    fun eachCallbackValueIsEmittedAndTheArgumentsArePassedOn() {
        val lookup = toObservable<String, Int, String> { name, times, callback ->
            repeat(times) { callback("$name$it") }
        }
        lookup("scan", 2).test().assertValues("scan0", "scan1").assertNotComplete()

        var calls = 0
        val source = toObservable<Int> { callback -> calls++; callback(calls) }()
        source.test().assertValue(1)
        source.test().assertValue(2)
        assertEquals(2, calls)
    }
}
