package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.UUID

/**
 * TaskComplexity is the complexity a [Task] refers to by its complexity key.
 */
data class TaskComplexity(
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    var name: String,
    @Expose
    var desc: String
) : SyncEntity()
