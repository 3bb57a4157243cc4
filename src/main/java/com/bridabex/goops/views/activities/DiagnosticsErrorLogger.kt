/*
 * Logs a throwable's message with a diagnostics prefix, or the bare prefix when the message is
 * null.
 */
package com.bridabex.goops.views.activities

import com.bridabex.goops.subventory.utilities.AppLogger

internal object DiagnosticsErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.logMessage("Diagnostics Tool Flow ${throwable.message.orEmpty()}")
    }
}
