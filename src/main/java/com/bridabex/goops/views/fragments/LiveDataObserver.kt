package com.bridabex.goops.views.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer that forwards every value to [function]; two observers
 * are equal when they wrap the same function.
 */
internal class LiveDataObserver(
  private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

  /**
   * Any FunctionAdapter observer wrapping the same function is equal, so a new wrapper instance
   * can remove an existing observer.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Kept consistent with equals, which compares only the delegate.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
