/*
 * Callback for Void results that ignores its argument and returns Unit.
 */
package com.bridabex.goops.utilities

object NoOpVoidConsumer : (Void?) -> Unit {
    override fun invoke(v: Void?) = Unit
}
