/*
 * Coroutine exception handler that prints each exception it receives, with its suppressed
 * exceptions, to standard output, registered under the key given at construction.
 */
package com.bridabex.goops.labelling.viewmodels

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CoroutineExceptionLogger(errorKey: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(errorKey) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // contentToString prints the suppressed exceptions as a bracketed list, or [] when there
        // are none.
        println("Caught $exception with suppressed ${exception.suppressed.contentToString()}")
    }
}
