/*
 * Wraps a one-argument function as a LiveData Observer that calls it on each change. Equality and
 * hash code follow the wrapped function, so two adapters around the same function compare equal.
 */
package com.bridabex.goops.checklist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val handler: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = handler

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }
}
