/*
 * Holds a time limit; the constructor sets timeLimit to Long.MAX_VALUE and leaves both dates null.
 */
package com.bridabex.checklistapp.base

import java.util.Date

class TimeConstraint {

    private var startDate: Date? = null
    private var endDate: Date? = null
    private var timeLimit: Long = 0L

    constructor(startDate: Date, endDate: Date) {
        this.timeLimit = java.lang.Long.MAX_VALUE
    }

}
