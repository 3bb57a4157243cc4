package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

/** Links a [TaskRecurrence] to a session by their keys. */
data class TaskRecurrenceSession(
    @Expose
    val key: String,
    @Expose
    val taskRecurrenceKey: String,
    @Expose
    val sessionKey: String,
) : NomeSyncEntity()
