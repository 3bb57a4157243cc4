/*
 * Coroutine exception handler that is registered under the key it is given. It prints each
 * uncaught exception's stack trace to standard error and sends it nowhere else.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StackTraceExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
