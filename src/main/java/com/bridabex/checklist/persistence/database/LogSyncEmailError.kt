/*
 * Handles an exception by printing its stack trace, then logging a fixed message if a module
 * instance and logging provider exist.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.ChecklistModule

internal object LogSyncEmailError : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        exception.printStackTrace()
        ChecklistModule.instance?.loggingProvider?.log(
            "Error in sending email in case of Nome Checklist Sync exception"
        )
    }
}
