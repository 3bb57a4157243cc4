/*
 * Runs a suspending call on a given dispatcher and returns its outcome as an ApiResult value, so
 * callers branch on the result type instead of catching exceptions. The sealed ApiResult has four
 * cases: one success that carries the value and three kinds of failure.
 */
package com.bridabex.inventory.service

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class ApiUtils {
    sealed class ApiResult<out T> {
        data class Success<out T>(val value: T) : ApiResult<T>()
        data class GenericError(val code: Int?, val exception: Throwable) :
            ApiResult<Nothing>()

        data class NetworkError(val exception: IOException) : ApiResult<Nothing>()
        data class CancellationError(val exception: CancellationException) : ApiResult<Nothing>()
    }

    companion object {
        suspend fun <T> safeApiCall(
            dispatcher: CoroutineDispatcher,
            apiCall: suspend () -> T
        ): ApiResult<T> {
            // Exceptions thrown by apiCall are caught inside withContext, so this outer catch only
            // sees a CancellationException that escapes withContext itself.
            return try {
                withContext(dispatcher) {
                    try {
                        ApiResult.Success(apiCall.invoke())

                    } catch (throwable: Throwable) {
                        when (throwable) {
                            is IOException -> ApiResult.NetworkError(throwable)
                            else -> {
                                // The code is always null here, because a thrown exception carries
                                // no HTTP status.
                                ApiResult.GenericError(null, throwable)

                            }
                        }
                    }
                }
            } catch (exception: CancellationException) {
                ApiResult.CancellationError(exception)
            }
        }
    }
}
