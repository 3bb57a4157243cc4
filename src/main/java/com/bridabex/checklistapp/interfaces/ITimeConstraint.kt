/*
 * A time window given by start and end dates, plus a limit held as a Long.
 */
package com.bridabex.checklistapp.interfaces

import java.util.Date

interface ITimeConstraint {
    val startDate: Date
    val endDate: Date
    val timeLimit: Long
}
