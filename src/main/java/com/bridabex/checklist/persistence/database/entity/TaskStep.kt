/*
 * One step linked to a task through taskKey, with a duration in minutes; key defaults to a random
 * UUID.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

data class TaskStep(
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    val displayOrder: Int = 0,
    @Expose
    val taskKey: String,
    @Expose
    val desc: String?,
    @Expose
    val durationInMinutes: Int) : SyncEntity()
