/*
 * Throwable handler that ignores its argument, null included, and returns Unit.
 */
package com.bridabex.goops.views.activities

internal object NoOpThrowableHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) = Unit
}
