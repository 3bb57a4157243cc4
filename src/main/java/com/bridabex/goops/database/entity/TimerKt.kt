/*
 * Derives a timer's elapsed seconds and names its status codes.
 */
package com.bridabex.goops.database.entity

val Timer.actualDuration: Int
    get() = ((this.endDate.time - this.startDate.time) / 1000).toInt()

const val Started = 0
const val Finished = 1
const val Acknowledged = 2
