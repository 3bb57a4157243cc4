/*
 * Error handler that prints a stack trace only for non-null errors.
 */
package com.bridabex.goops.utilities

object PrintStackTraceConsumer : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            error.printStackTrace()
        }
    }
}
