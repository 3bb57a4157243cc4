/*
 * Declares private start and end dates, both starting null, and a time limit that starts at
 * Long.MAX_VALUE.
 */
package com.bridabex.checklist.businesslogic.model

import java.util.Date

class TimeConstraint(startDate: Date, endDate: Date) {
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var timeLimit: Long = java.lang.Long.MAX_VALUE

}
