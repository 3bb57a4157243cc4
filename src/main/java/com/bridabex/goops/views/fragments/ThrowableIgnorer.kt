/*
 * Throwable callback that discards whatever error or null it receives.
 */
package com.bridabex.goops.views.fragments

internal object ThrowableIgnorer : (Throwable?) -> Unit {
    override operator fun invoke(result: Throwable?) {}
}
