/*
 * Wraps a plain function as a LiveData observer. Equality and hash code come from the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package com.bridabex.inventory.repository

internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equal only to another observer that is also a function adapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
