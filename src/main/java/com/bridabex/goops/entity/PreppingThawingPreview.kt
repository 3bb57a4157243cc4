package com.bridabex.goops.entity

import java.util.Date

/**
 * One row of the prepping/thawing schedule preview: a settings item on one weekday (1..7, 0 when
 * the row shares the day of the row above), with its time, activity, name and product count.
 */
data class PreppingThawingPreview(
    val index: Int,
    var date: Int,
    val time: String?,
    val activity: String?,
    val description: String?,
    val quantity: String
) {
    var timeObject: Date? = null
}
