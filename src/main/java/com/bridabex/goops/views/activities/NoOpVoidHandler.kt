/*
 * Void-result handler that ignores its argument and returns Unit, doing nothing.
 */
package com.bridabex.goops.views.activities

internal object NoOpVoidHandler : (Void?) -> Unit {
    override fun invoke(result: Void?) = Unit
}
