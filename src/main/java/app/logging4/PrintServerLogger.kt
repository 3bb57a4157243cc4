/*
 * Forwards messages to AppLogger, tagging each with a PrintServer-Logs prefix.
 */
package app.logging4

import com.bridabex.goops.subventory.utilities.AppLogger

object PrintServerLogger {
    fun log(message: String) {
        AppLogger.logMessage("PrintServer-Logs: $message")
    }
}
