/*
 * Forwards messages to AppLogger, tagging each with a CoR-Logs prefix.
 */
package app.logging4

import com.bridabex.goops.subventory.utilities.AppLogger

object CorLogger {
    fun log(message: String) {
        AppLogger.logMessage("CoR-Logs: $message")
    }
}
