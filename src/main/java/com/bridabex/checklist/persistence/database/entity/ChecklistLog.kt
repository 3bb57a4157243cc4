package com.bridabex.checklist.persistence.database.entity

/**
 * One checklist log entry, handed to the host's logging provider; logSingleLine = true logs the
 * message alone.
 */
data class ChecklistLog(
    val message: String,
    val screenName: String,
    val additionalInfo: String?,
    val logSingleLine: Boolean? = false
)
