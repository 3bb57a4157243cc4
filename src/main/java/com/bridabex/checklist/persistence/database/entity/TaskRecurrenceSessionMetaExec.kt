/*
 * Holds four string keys that tie a task recurrence session to its task recurrence and session,
 * each marked @Expose for Gson.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

data class TaskRecurrenceSessionMetaExec(
    @Expose
    val key: String,
    @Expose
    val taskRecurrenceSessionKey: String,
    @Expose
    val taskRecurrenceKey: String,
    @Expose
    val sessionKey: String
) : SyncEntity()
