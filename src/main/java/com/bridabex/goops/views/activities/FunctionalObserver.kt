/*
 * Adapts a nullable-value lambda to a LiveData Observer. Equality and hash code come from the
 * wrapped function, so two adapters around the same function instance compare equal. Any Observer
 * that also implements FunctionAdapter can match.
 */
package com.bridabex.goops.views.activities

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionalObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T?) = function(t)

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
