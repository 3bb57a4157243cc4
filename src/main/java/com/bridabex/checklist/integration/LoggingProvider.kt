/*
 * Declares three ways to log: a plain message, a screen-tagged line, or a ChecklistLog record.
 */
package com.bridabex.checklist.integration

import com.bridabex.checklist.persistence.database.entity.ChecklistLog

interface LoggingProvider {

    fun log(message: String)

    fun logLine(initialMessage: String, screenName: String, additionalInfo: String)

    fun logLineChecklist(checklistLog: ChecklistLog)

}
