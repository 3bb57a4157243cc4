/*
 * Wraps a plain function as a LiveData Observer and passes each changed value to it.
 */
package com.bridabex.goops.views.fragments

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
