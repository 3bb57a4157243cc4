/*
 * Handler for Void results that does nothing with its argument.
 */
package com.bridabex.goops.utilities

object NoOpVoidHandler : (Void?) -> Unit {
    override fun invoke(v: Void?) = Unit
}
