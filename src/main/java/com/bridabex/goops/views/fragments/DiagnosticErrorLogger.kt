package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.utilities.AppLogger

// Logs errors raised by the diagnostics tool flow.
internal object DiagnosticErrorLogger : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    // A null message logs only the prefix.
    AppLogger.logMessage("Diagnostics Tool Flow ${it.message ?: ""}")
  }
}
