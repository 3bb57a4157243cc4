/*
 * Checks that two FunctionObserverAdapter instances wrapping the same function count as the same
 * LiveData observer, so a fresh adapter can remove the one registered earlier.
 */
package com.bridabex.goops.checklist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FunctionObserverAdapterTest {

    @Test
    fun aNewAdapterAroundTheSameHandlerRemovesTheObserver() {
        val seen = ArrayList<Any?>()
        val handler: (Any?) -> Unit = { seen.add(it) }
        val source = MutableLiveData<String>()

        source.observeForever(FunctionObserverAdapter(handler))
        source.value = "a"
        // Removal here depends on the new adapter equalling the registered one; if it did not, "b"
        // would reach seen and hasObservers would stay true.
        source.removeObserver(FunctionObserverAdapter(handler))
        source.value = "b"

        assertEquals(listOf("a"), seen)
        assertFalse(source.hasObservers())
    }
}
