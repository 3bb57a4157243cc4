/*
 * Coroutine exception handler that only prints the uncaught throwable's stack trace; it is
 * registered under the CoroutineExceptionHandler key so a coroutine context can carry it.
 */
package com.bridabex.goops.manager

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

//Coroutines Error handler
class CoroutineErrorLogger : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key
) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
