/*
 * Describes one input belonging to a task meta execution, linked by taskMetaExecKey and optionally
 * by taskInputKey.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

/**
 * label and inputType have no defaults, so every construction must supply them, while key defaults
 * to an empty string rather than a UUID.
 */
data class TaskInputMetaExec(
    @Expose
    var key: String = "",

    @Expose
    var taskMetaExecKey: String = "",

    @Expose
    var displayOrder: Int = 0,

    @Expose
    var label: String,

    @Expose
    var inputType: String,

    @Expose
    var taskInputKey: String?,

    @Expose
    var type: Int? = null,

    @Expose
    var unit: Int? = null,

    @Expose
    var style: Int? = null,

    @Expose
    var isRequired: Boolean? = false) : SyncEntity()
