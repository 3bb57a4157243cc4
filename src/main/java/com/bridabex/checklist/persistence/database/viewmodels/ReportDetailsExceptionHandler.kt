/*
 * Coroutine exception handler that prints each uncaught exception and its suppressed exceptions to
 * standard output. It then posts the exception's text to viewModel.errors.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReportDetailsExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: EmployeeHealthViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception with suppressed ${exception.suppressed.contentToString()}")
        // Only the exception's string form is passed on, and its stack trace is not included.
        viewModel.errors.postValue(exception.toString())
    }
}
