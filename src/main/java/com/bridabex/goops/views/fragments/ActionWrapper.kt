/*
 * Wraps a no-argument lambda as a function object whose invoke runs it once per call.
 */
package com.bridabex.goops.views.fragments

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
