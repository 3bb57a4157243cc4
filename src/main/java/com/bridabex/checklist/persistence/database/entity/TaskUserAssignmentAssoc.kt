/*
 * Links a user key to a task key with a days string and an optional start time. Each instance
 * built without a key gets a new random UUID string.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.UUID

import org.threeten.bp.LocalTime

/**
 * key is read-only after construction. userKeyDash and startTime default to null, and the other
 * strings default to empty.
 */
data class TaskUserAssignmentAssoc (
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    var userKey:String = "",
    @Expose
    var taskKey:String = "",
    @Expose
    var days:String = "",
    @Expose
    var userKeyDash:String? = null,
    @Expose
    var startTime: LocalTime? = null
): SyncEntity()
