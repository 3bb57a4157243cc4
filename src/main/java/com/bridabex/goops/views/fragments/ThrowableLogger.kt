/*
 * Prints a given throwable's stack trace; a null argument does nothing.
 */
package com.bridabex.goops.views.fragments

internal object ThrowableLogger : (Throwable?) -> Unit {
    override operator fun invoke(result: Throwable?) {
        result?.printStackTrace()
    }
}
