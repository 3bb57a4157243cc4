/*
 * Error callback that only prints the throwable's stack trace to standard error.
 */
package com.bridabex.goops.checklist

internal object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
