/*
 * A load is in progress, failed with an untyped error, or loaded with untyped data.
 */
package com.bridabex.goops.utilities

sealed class LoadState {
    class Loading : LoadState()
    data class Failed(val error: Any?) : LoadState()
    data class Loaded(val data: Any?) : LoadState()
}
