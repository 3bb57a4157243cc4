/*
 * Coroutine exception handler that prints each uncaught exception and its suppressed exceptions to
 * standard output. It then forwards the exception's text to viewModel.errors.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SaveReportExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: EmployeeHealthViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception with suppressed ${exception.suppressed.contentToString()}")
        // Only the string form is posted, so anything reading errors sees the class name and
        // message but no stack trace.
        viewModel.errors.postValue(exception.toString())
    }
}
