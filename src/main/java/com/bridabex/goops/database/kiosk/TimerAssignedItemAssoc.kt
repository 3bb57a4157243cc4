/*
 * Links a timer key to an item, with an optional size and a removal flag that defaults to false.
 */
package com.bridabex.goops.database.kiosk

data class TimerAssignedItemAssoc(
    var id: String,
    var timerKey: String,
    var itemKey: String,
    var variantParentId: String,
    var sizeKey: String? = null,
    var isRemoved: Boolean = false
)
