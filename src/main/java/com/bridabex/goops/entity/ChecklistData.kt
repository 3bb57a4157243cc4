package com.bridabex.goops.entity

import java.util.Date

/**
 * One row of the store checklist: the task's text and, once done, who completed it and when.
 * A row starts, and is cleared back to, not complete with no time.
 */
data class ChecklistData(
    val description: String,
    var name: String,
    var time: Date? = null,
    var complete: Boolean = false
)
