/*
 * Holds a user key, a task key, a days string and an optional start time, keyed by a new random
 * UUID unless one is passed. It has no userKeyDash field.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.UUID

import org.threeten.bp.LocalTime

data class TaskUserAssignmentChanges (
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    var userKey:String = "",
    @Expose
    var taskKey:String = "",
    @Expose
    var days:String = "",
    @Expose
    var startTime: LocalTime? = null
): SyncEntity()
