/*
 * A named, described severity; each instance gets a fresh random UUID key unless one is passed.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

data class TaskSeverity(
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    val name: String,
    @Expose
    val desc: String) : SyncEntity()
