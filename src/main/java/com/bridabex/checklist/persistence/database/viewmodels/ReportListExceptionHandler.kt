/*
 * Handles uncaught coroutine exceptions by printing each one with its suppressed list to standard
 * output and posting its text to viewModel.errors.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReportListExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: EmployeeHealthViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception with suppressed ${exception.suppressed.contentToString()}")
        // Observers receive only toString of the exception, which gives its class name and message
        // and no stack trace.
        viewModel.errors.postValue(exception.toString())
    }
}
