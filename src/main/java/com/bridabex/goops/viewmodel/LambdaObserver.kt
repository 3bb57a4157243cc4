/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same lambda instance compare equal.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter holding an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
