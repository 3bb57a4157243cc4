/*
 * Callback for a Void result that accepts the value and does nothing.
 */
package com.bridabex.goops.views.fragments

internal object VoidResultIgnorer : (Void?) -> Unit {
    override operator fun invoke(result: Void?) {}
}
