/*
 * Models one input of a task, linked to the task by taskKey, with every field marked for Gson.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Each new instance gets a random UUID key unless one is given; the JSON name "isRequired" fills
 * isrequired.
 */
data class TaskInput(
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    var taskKey: String,
    @Expose
    var displayOrder: Int = 0,
    @Expose
    var label: String,
    @Expose
    var inputTypeKey: String,
    @Expose
    var type: Int?,
    @Expose
    var unit: Int?,
    @Expose
    var style: Int?,
    @SerializedName("isRequired")
    @Expose
    var isrequired: Boolean = false
) : SyncEntity()
