package com.bridabex.goops.views.fragments

// Error handler that ignores the error.
internal object NoOpErrorHandler : (Throwable) -> Unit {
  /**
   * Errors are dropped without logging, so callers see nothing.
   */
  override fun invoke(error: Throwable) {
  }
}
