package com.bridabex.goops.entity

import java.util.Date

/**
 * One row of the store checklist: the task's text and, once done, who completed it and when.
 * A cleared row has an empty name and no time.
 */
data class ChecklistData(
    val description: String,
    var name: String,
    var time: Date?,
    var complete: Boolean
)
