/*
 * Wraps a throwable in Result.Failure, returned typed as Any.
 */
package com.bridabex.utils

internal fun createFailure(exception: Throwable): Any = Result.Failure(exception)
