/*
 * Describes a time window as a numeric limit plus start and end Dates.
 */
package com.bridabex.checklist.businesslogic.interfaces

import java.util.Date

interface ITimeConstraint {

    val timeLimit: Long

    val startDate: Date

    val endDate: Date
}
