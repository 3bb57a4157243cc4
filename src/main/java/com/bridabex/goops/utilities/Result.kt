package com.bridabex.goops.utilities

sealed class Result {
    data class Success(val data: Any?) : Result()
    data class Failure(val error: Throwable) : Result()
}
