package com.bridabex.goops.entity

import java.util.Date

/**
 * One row of the prepping and thawing schedule preview: a schedule item on one day of the week
 * (1..7, or 0 once only the day's first row keeps its day), its time text, activity, name and
 * product count. timeObject is the parsed time the rows of a day are ordered by.
 */
class PreppingThawingPreview(
    val index: Int,
    var date: Int,
    val time: String?,
    val activity: String?,
    val description: String?,
    val quantity: String
) {
    var timeObject: Date? = null
}
