/*
 * Coroutine exception handler that prints the stack trace of each exception it is given. The
 * caller supplies the context key, and coroutines can only look the handler up in a context under
 * CoroutineExceptionHandler's Key.
 */
package com.bridabex.goops.checklist

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StackTraceExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
