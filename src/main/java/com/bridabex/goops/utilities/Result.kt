/*
 * Holds either a success value of type T or a Throwable. Failure extends Result<Nothing>, so it
 * fits any Result<T>.
 */
package com.bridabex.goops.utilities

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val error: Throwable) : Result<Nothing>()
}
