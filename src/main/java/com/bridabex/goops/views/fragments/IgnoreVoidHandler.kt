/*
 * Completion callback that accepts a Void result, including null, and does nothing.
 */
package com.bridabex.goops.views.fragments

object IgnoreVoidHandler: (Void?) -> Unit {
    override fun invoke(p1: Void?) {

    }
}
