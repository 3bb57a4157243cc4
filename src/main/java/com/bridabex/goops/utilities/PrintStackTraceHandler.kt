/*
 * Prints the stack trace of any non-null throwable; null is ignored.
 */
package com.bridabex.goops.utilities

object PrintStackTraceHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error?.printStackTrace()
    }
}
