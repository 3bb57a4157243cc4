/*
 * Checks that FunctionObserverAdapter passes LiveData values to the function it wraps, and that
 * adapters wrapping the same function are equal as observers. Equal adapters are registered only
 * once and can be removed through a new adapter.
 */
package com.bridabex.inventory.repository

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FunctionObserverAdapterTest {

    @Test
    fun aMergedSourceHandsEachValueToTheWrappedFunction() {
        val seen = ArrayList<Any?>()
        val source = MutableLiveData<List<String>>()
        val result = MediatorLiveData<List<String>>()
        // A MediatorLiveData forwards a source only while it has an active observer.
        result.addSource(source, FunctionObserverAdapter { seen.add(it) })
        // The empty observer makes the mediator active, so the source values reach the adapter.
        result.observeForever { }

        source.value = listOf("a")
        source.value = listOf("b", "c")
        assertEquals(listOf(listOf("a"), listOf("b", "c")), seen)
    }

    @Test
    fun twoAdaptersAroundOneFunctionAreOneObserver() {
        val seen = ArrayList<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        val source = MutableLiveData<String>()

        // Two separate adapters wrap the same function object, so the second registration is
        // treated as already present.
        source.observeForever(FunctionObserverAdapter(function))
        source.observeForever(FunctionObserverAdapter(function))
        source.observeForever(FunctionObserverAdapter { seen.add("other $it") })
        source.value = "x"
        // "x" appears once, not twice, which shows that the duplicate adapter was not added.
        assertEquals(listOf("x", "other x"), seen)

        // A freshly made adapter around the same function removes the registered one; the adapter
        // around the other lambda stays.
        source.removeObserver(FunctionObserverAdapter(function))
        source.value = "y"
        assertEquals(listOf("x", "other x", "other y"), seen)
    }
}
