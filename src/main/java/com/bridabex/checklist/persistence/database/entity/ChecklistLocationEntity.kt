package com.bridabex.checklist.persistence.database.entity

/**
 * Bus event with the checklist's location check: the fields of onChecklistAction's next action
 * (longitude, latitude, location status, inside the store); a null means unknown.
 */
class ChecklistLocationEntity(
    val longitude: Double? = null,
    val latitude: Double? = null,
    val locationStatus: Int? = null,
    val insideStore: Boolean? = null
)
