/*
 * Throwable callback that prints the stack trace and ignores null.
 */
package com.bridabex.goops.views.fragments

internal object StackTracePrinter : (Throwable?) -> Unit {
    override operator fun invoke(result: Throwable?) {
        result?.printStackTrace()
    }
}
