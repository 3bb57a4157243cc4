/*
 * Forwards messages to AppLogger, tagging each with a PrintFlow-Logs prefix.
 */
package app.logging4

import com.bridabex.goops.subventory.utilities.AppLogger

object PrintFlowLogger {
    fun log(message: String) {
        AppLogger.logMessage("PrintFlow-Logs: $message")
    }
}
