package com.bridabex.goops.utilities

sealed class LoadState {
    class Loading : LoadState()
    data class Failure(val error: Any?) : LoadState()
    data class Success(val data: Any?) : LoadState()
}
