/*
 * Connects the checklist module's LoggingProvider to the host app. Plain messages and screen
 * events go to AppLogger, and checklist log entries go to Utilities, with no state or processing
 * added.
 */
package app.integration

import com.bridabex.checklist.integration.LoggingProvider
import com.bridabex.checklist.persistence.database.entity.ChecklistLog
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities

class ChecklistLoggingProvider : LoggingProvider {
    override fun log(message: String) {
        AppLogger.logMessage(message)
    }
    override fun logLine(initialMessage: String, screenName: String, additionalInfo: String) {
        AppLogger.logScreenEvent(initialMessage, screenName, additionalInfo)
    }

    override fun logLineChecklist(checklistLog: ChecklistLog) {
        Utilities.logChecklistMessage(checklistLog)
    }
}
