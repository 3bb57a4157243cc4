/*
 * Pairs a required id with an optional count that defaults to null.
 */
package com.bridabex.goops.database.kiosk

data class DynamicCustomFieldCount(
    var id: String,
    var count: Long? = null
)
