package com.bridabex.goops.entity

/**
 *  This holds the count of prepping/thawing analytics for a specific schedule.
 */
class PreppingThawingScheduleCount(
    var count: Int,
    var scheduleKey: String,
    var createdDate: Long? = 0
)
